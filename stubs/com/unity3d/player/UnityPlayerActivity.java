package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import standin.Placeholder;

/**
 * Stand-in for the Unity engine's game activity (the engine isn't rebuilt): a plain game screen.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a placeholder word screen, unlike Unity, whose activity creates and runs its
        // player view.
        setContentView(Placeholder.view(this, "GAME", 0xFF1B5E20));
    }
}
