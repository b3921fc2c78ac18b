package com.cocos.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game engine's script bridge. Java registers one listener per event name; the
 * script's side (a launcher or a test, as there is no script engine here) sends events to those
 * listeners with dispatchEventToNative, and receives what Java dispatches to script through the
 * ScriptSide it sets.
 */
public class JsbBridgeWrapper {
    /** Java's side of an event sent from script. */
    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    /** The script's side of an event that Java dispatches; arg is null when none was given. */
    public interface ScriptSide {
        void onNativeEvent(String eventName, String arg);
    }

    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();
    private final Map<String, OnScriptEventListener> listeners = new HashMap<>();
    private ScriptSide scriptSide;

    private JsbBridgeWrapper() { }

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }

    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        // A second listener for the same name replaces the first here. The engine's
        // JsbBridgeWrapper keeps every listener added for a name and calls each of them.
        listeners.put(eventName, listener);
    }

    public void dispatchEventToScript(String eventName, String arg) {
        if (scriptSide != null) {
            scriptSide.onNativeEvent(eventName, arg);
        }
    }

    public void dispatchEventToScript(String eventName) {
        dispatchEventToScript(eventName, null);
    }

    /** Called by the script's side. Returns false when Java registered no listener for the name. */
    public boolean dispatchEventToNative(String eventName, String arg) {
        OnScriptEventListener listener = listeners.get(eventName);
        if (listener == null) {
            return false;
        }
        listener.onScriptEvent(arg);
        return true;
    }

    public void setScriptSide(ScriptSide side) {
        scriptSide = side;
    }
}
