/*
 * Declares one argument-free init hook for setting up SDK methods.
 */
package com.lanmera.cqgame.sdk.bask;

public interface BaseSDKMethodsInterface {
    void init();
}
