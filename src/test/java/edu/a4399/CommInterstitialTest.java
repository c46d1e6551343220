/*
 * Checks interstitials end to end: the position table from AdUnionSDK, Comm's interstitial task
 * and each network adapter. Before each test the ad union and Comm are started, and one looper
 * pass delivers both starts. A test points inter_pos_id at a position in the table, loads with
 * initAD, shows through the task and counts the done callback.
 */
package edu.a4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvatix.adunion.AdUnionInterstitial;
import com.elvatix.adunion.AdUnionParams;
import com.elvatix.adunion.AdUnionSDK;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

import edu.Cb;
import edu.Ka;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class CommInterstitialTest extends GameTestBase {

    @Before
    public void startAdUnion() {
        // The app id comes from the config, so this reads the same table entry that the app itself
        // uses.
        AdUnionSDK.init(game, new AdUnionParams.Builder((String) Ka.c.get("a4399_appId")).build(), new OnAuInitListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String errorMsg) {
                // init answers on the main looper, so a failure surfaces during the pass(0) below
                // and fails the setup.
                throw new AssertionError(errorMsg);
            }
        });
        Comm.unityInit(game);
        pass(0);
    }

    /** Loads, shows and closes one interstitial of the position, through its network's adapter. */
    private void showOnce(String position) {
        Ka.c.put("inter_pos_id", position);
        Comm.initAD("interstitial");
        pass(0);
        assertTrue(Ka.isReady("interstitial"));
        Comm.createTask("interstitial", kb, null).callback();
        pass(5000);
        assertEquals(1, done);
    }

    @Test
    public void gdtShowsAndLoadsTheNext() {
        showOnce("inter_gdt");
        assertFalse(ShadowLog.getLogsForTag("GdtInterstitial").isEmpty());
        assertTrue(Ka.isReady("interstitial"));
        // Two requests: the first load and the reload started after the shown ad closed.
        assertEquals(2, ShadowLog.getLogsForTag("AdStats").stream().filter(log -> log.msg.startsWith("request")).count());
    }

    @Test
    public void gdtShowsFromItsLoadedCallback() {
        final AdUnionInterstitial[] ad = new AdUnionInterstitial[1];
        ad[0] = new AdUnionInterstitial(game, "inter_gdt", new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                // ad[0] is assigned only after the constructor returns; this works because the
                // loaded callback comes later, during pass.
                ad[0].show();
            }

            @Override
            public void onInterstitialLoadFailed(String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onInterstitialClicked() {
            }

            @Override
            public void onInterstitialClosed() {
                done++;
            }
        });
        pass(5000);
        assertEquals(1, done);
    }

    @Test
    public void ksShowsAndLoadsTheNext() {
        showOnce("inter_ks");
        assertFalse(ShadowLog.getLogsForTag("KsInterstitialAdapter").isEmpty());
        assertTrue(Ka.isReady("interstitial"));
    }

    @Test
    public void mintegralShowsAndItsReloadDoesNotReachTheListener() {
        showOnce("inter_mintegral");
        // Unlike gdt and ks, the reload after showing never marks the interstitial ready again.
        assertFalse(Ka.isReady("interstitial"));
    }

    @Test
    public void showBeforeTheLoadOnlyLoads() {
        // With no initAD first, the task loads instead of showing, so nothing closes and done
        // stays 0.
        Comm.createTask("interstitial", kb, null).callback();
        pass(5000);
        assertTrue(Ka.isReady("interstitial"));
        assertEquals(0, done);
    }

    @Test
    public void positionMissingFromTheTableFailsToLoad() {
        Ka.c.put("inter_pos_id", "inter_none");
        Comm.initAD("interstitial");
        pass(0);
        assertFalse(Ka.isReady("interstitial"));
        assertTrue(logged("inter onInterstitialLoadFailed"));
    }

    @Test
    public void gdtAnswersNotReadyToASecondShowOfTheSameAd() {
        Comm.initAD("interstitial");
        pass(0);
        Cb task = Comm.createTask("interstitial", kb, null);
        task.callback();
        // The second show comes before the first ad has closed and is answered with the not-ready
        // log.
        task.callback();
        assertTrue(logged("AD not ready now!"));
        pass(5000);
        assertEquals(1, done);
    }
}
