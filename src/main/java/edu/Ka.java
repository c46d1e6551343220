/*
 * Loads the game shell's configuration when the process starts and offers static helpers to the
 * rest of the app. onCreate keeps the Application for toasts, flattens config.json into the shared
 * map c, then hands off to Comm.appInit. The ready map records per ad type whether an ad is
 * loaded. The remaining helpers forward to Android's log, toast and dialog APIs, to Comm and to
 * UnityPlayer.
 */
package edu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import edu.a4399.Comm;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The shell's Application and its shared helpers: the config map {@link #c} loaded from
 * assets/config.json (string values; a nested object becomes a HashMap), the ready flag of each ad
 * type, the log, toasts, and the hand-ons to Comm and to the engine.
 */
public class Ka extends Application {
    private static final String TAG = "Ka";
    private static final String CONFIG_FILE = "config.json";

    public static HashMap<String, Object> c = new HashMap<>();
    /** Ads are on unless the game sets this off. */
    public static boolean AD_OPEN = true;

    /**
     * Keyed by ad type, such as "video" or "interstitial"; an absent type reads as not ready.
     */
    private static final HashMap<String, Boolean> ready = new HashMap<>();
    private static Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because toast needs it; a toast before onCreate has no context.
        app = this;
        try (InputStream is = getAssets().open(CONFIG_FILE)) {
            c = toMap(new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            // On failure c keeps its earlier content, which is empty on a fresh start, and startup
            // goes on.
            loge("====> config " + CONFIG_FILE + " unreadable: " + e);
        }
        Comm.appInit(this);
    }

    private static HashMap<String, Object> toMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            // Non-object values become strings and objects recurse; for example
            // {"a":1,"b":{"c":true}} becomes a="1" and b={c="true"}, and an array becomes its JSON
            // text.
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : String.valueOf(value));
        }
        return map;
    }

    public static void logi(String msg) {
        Log.i(TAG, msg);
    }

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }

    public static void toast(String msg) {
        logi("====> toast: " + msg);
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setReady(String type, boolean isReady) {
        ready.put(type, isReady);
    }

    public static boolean isReady(String type) {
        // Boolean.TRUE.equals avoids unboxing a missing entry, so an unknown type gives false.
        return Boolean.TRUE.equals(ready.get(type));
    }

    public static void exit() {
        Comm.exit();
    }

    public static boolean isGoMain() {
        return Comm.isGoMain();
    }

    public static void unitySendMessage(String obj, String fn, String msg) {
        UnityPlayer.UnitySendMessage(obj, fn, msg);
    }

    /** True when the activity is its task's root; otherwise the activity is finished. */
    public static boolean isMain(Activity activity) {
        if (activity.isTaskRoot()) {
            return true;
        }
        activity.finish();
        return false;
    }

    public static void alert(Activity activity, String msg) {
        new AlertDialog.Builder(activity).setMessage(msg).show();
    }
}
