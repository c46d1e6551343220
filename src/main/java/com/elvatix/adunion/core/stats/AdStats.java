/*
 * Each report only writes an Info log under the AdStats tag, naming the ad type and the position
 * in its network:positionId form. Tests count these lines, such as the request lines, to see how
 * many loads ran.
 */
package com.elvatix.adunion.core.stats;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.library.util.LogUtils;

/**
 * The union's ad statistics. Its server isn't here, so each report goes to the log.
 */
public class AdStats {
    private static final String TAG = "AdStats";

    public static void reportShow(AdPosition position, String type) {
        LogUtils.log(TAG, "show type=" + type + " position=" + position);
    }

    public static void reportRequest(AdPosition position, String type) {
        LogUtils.log(TAG, "request type=" + type + " position=" + position);
    }
}
