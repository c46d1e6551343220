/*
 * Loads the position table once at init and serves lookups afterwards. init reads and parses the
 * asset on the calling thread, replaces the shared positions map only when every entry parsed,
 * then posts success or the error text to the main thread. getPosition reads that map, so a lookup
 * made before a successful init finds nothing.
 */
package com.elvatix.adunion;

import android.content.Context;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Starts the ad union: reads the app's ad positions from assets/adunion_positions.json, in place of
 * the union's server. The file maps each app id to its union position ids, and each of those to its
 * network, the network's position id and the placement id.
 */
public class AdUnionSDK {
    private static final String POSITIONS_FILE = "adunion_positions.json";
    /**
     * Null until a successful init; it is replaced whole and never edited in place.
     */
    private static HashMap<String, AdPosition> positions;

    public static void init(Context context, AdUnionParams params, final OnAuInitListener listener) {
        LogUtils.log("AdUnionSDK", "init appId=" + params.appId + ", debug=" + params.debug);
        String error = null;
        try (InputStream is = context.getAssets().open(POSITIONS_FILE)) {
            // Only the app id's object matters; for example
            // {"app1":{"inter_gdt":{"network":"gdt","position_id":"p1"}}} yields one position for
            // app1, with optString giving an empty placement id.
            JSONObject app = new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject(params.appId);
            if (app == null) {
                error = "no ad positions for app " + params.appId;
            } else {
                HashMap<String, AdPosition> read = new HashMap<>();
                for (Iterator<String> ids = app.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    JSONObject position = app.getJSONObject(id);
                    // A missing network or position_id makes getString throw, which lands in the
                    // catch before positions is touched.
                    read.put(id, new AdPosition(position.getString("network"), position.getString("position_id"), position.optString("placement_id")));
                }
                positions = read;
            }
        } catch (IOException | JSONException e) {
            error = POSITIONS_FILE + " unreadable: " + e;
        }
        // Copied to a final local so that the anonymous Runnable can capture it.
        final String failure = error;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    listener.onSucceed();
                } else {
                    listener.onFailed(failure);
                }
            }
        });
    }

    /** The position of the union position id, or null when the SDK isn't started or lacks it. */
    static AdPosition getPosition(String positionId) {
        return positions == null ? null : positions.get(positionId);
    }
}
