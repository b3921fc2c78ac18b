package com.cocos.lib;

/**
 * Stand-in for the game engine's helper: with no engine there is no game thread, so a task for
 * it runs at once on the caller's thread.
 */
public class CocosHelper {
    private CocosHelper() { }

    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
