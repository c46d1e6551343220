package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: logs the message that the game's object would receive.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs the call here, unlike Unity, which delivers the message to that method on the
        // named game object.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
