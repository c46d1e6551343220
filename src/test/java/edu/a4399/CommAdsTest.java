/*
 * Checks each ad type through Comm.createTask on the game screen: the returned task either loads
 * or shows, and the shared done counter shows when the game's done callback ran. Ad results arrive
 * on the main looper, so pass moves time on before views, readiness or the counter are checked.
 */
package edu.a4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import edu.Cb;
import edu.Ka;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class CommAdsTest extends GameTestBase {

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerIsPlacedByTheConfigAndClosesOrFails() {
        Comm.unityInit(game);
        Comm.createTask("banner", kb, null).callback();
        pass(0);
        // The banner container is the newest child of the content view, and its first child holds
        // the ad placed by config; xhdpi fixes the density for these sizes.
        ViewGroup container = (ViewGroup) content().getChildAt(content().getChildCount() - 1);
        ViewGroup bannerIn = (ViewGroup) container.getChildAt(0);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) bannerIn.getLayoutParams();
        assertEquals(640, place.width);
        assertEquals(16, place.bottomMargin);
        assertEquals(81, place.gravity);
        assertEquals(1, bannerIn.getChildCount());
        Comm.closeBanner();
        assertNull(container.getParent());
        assertEquals(0, done);

        // Without a banner position the task gives up and runs the done callback at once.
        Ka.c.remove("banner_pos_id");
        Comm.createTask("banner", kb, null).callback();
        pass(0);
        assertEquals(1, done);
    }

    @Test
    public void rewardVideoShowsOnceLoadedAndACompletedViewRunsTheDoneCallback() {
        Comm.unityInit(game);
        Cb task = Comm.createTask("video", kb, null);
        // The first run only loads; the second run shows the loaded video, and its completed view
        // runs the done callback.
        task.callback();
        pass(5000);
        assertTrue(Ka.isReady("video"));
        assertEquals(0, done);
        task.callback();
        pass(5000);
        assertEquals(1, done);
    }

    @Test
    public void fullScreenVideoRunsTheDoneCallbackUnlessSkippedAndIsNotReadyAfterAFailedLoad() {
        Comm.unityInit(game);
        Cb task = Comm.createTask("fullvideo", kb, null);
        Comm.initAD("fullvideo");
        pass(0);
        task.callback();
        pass(5000);
        assertEquals(1, done);

        Comm.initAD("fullvideo");
        pass(0);
        task.callback();
        content().getChildAt(content().getChildCount() - 1).performClick(); // the player skips
        pass(5000);
        // A skipped play leaves the count unchanged.
        assertEquals(1, done);

        // An empty position id makes the load fail, leaving fullvideo not ready.
        Ka.c.put("fullvideo_pos_id", "");
        Comm.initAD("fullvideo");
        pass(0);
        assertFalse(Ka.isReady("fullvideo"));
    }

    @Test
    public void nativeAdShowsInItsFrameAndItsCloseButtonLoadsTheNext() {
        Comm.unityInit(game);
        int views = content().getChildCount();
        Cb task = Comm.createTask("native", kb, null);
        task.callback();
        pass(0);
        // The first run only loads and adds no view; the second run adds the frame at index views.
        assertEquals(views, content().getChildCount());
        task.callback();
        ViewGroup frame = (ViewGroup) content().getChildAt(views);
        assertEquals(300, frame.getChildAt(0).getLayoutParams().width);
        assertEquals(180, frame.getChildAt(0).getLayoutParams().height);

        frame.getChildAt(1).performClick(); // the close button
        assertNull(frame.getParent());
        // Closing drops readiness at once, and the reload that follows makes it ready again on the
        // next looper pass.
        assertFalse(Ka.isReady("native"));
        pass(0);
        assertTrue(Ka.isReady("native"));
    }

    @Test
    public void unknownTaskTypeGivesNull() {
        assertNull(Comm.createTask("splash", kb, null));
    }
}
