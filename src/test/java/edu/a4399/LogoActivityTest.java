/*
 * Checks LogoActivity, the launch screen: it asks for permissions, shows a splash ad, then after a
 * fixed wait starts UnityPlayerActivity and finishes. Time is moved with GameTestBase.pass, so the
 * tests pin when each step happens: the splash is shown at once, dismissed within 3 s, and the
 * game is started only after a further 5 s. Other tests cover a start with no splash id, a failed
 * ad union init, a second instance and the back key.
 */
package edu.a4399;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.SEND_SMS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayerActivity;

import edu.Ka;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
    private static final String[] PERMISSIONS = {RECEIVE_SMS, SEND_SMS, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};

    @Test
    public void asksThePermissionsThenShowsTheSplashThenOpensTheGame() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(logo).getLastRequestedPermission();
        assertEquals(Set.of(PERMISSIONS), Set.of(asked.requestedPermissions));
        // Taken off the started-activity queue so that the later checks see only the game's start.
        shadowOf(logo).getNextStartedActivity(); // the system's permission dialog

        // A fresh int array is all zeros, which is the value of PERMISSION_GRANTED, so every
        // permission is answered as granted.
        logo.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[4]);
        GameTestBase.pass(0);
        assertTrue(GameTestBase.logged("splash onSplashExposure"));
        GameTestBase.pass(3000);
        assertTrue(GameTestBase.logged("splash onSplashDismissed"));
        assertTrue(((ViewGroup) logo.getWindow().getDecorView()).getChildAt(0) instanceof LinearLayout);
        // The end of the splash does not open the game; the fixed wait still has to run.
        assertNull(shadowOf(logo).getNextStartedActivity());

        GameTestBase.pass(5000);
        assertGameOpened(shadowOf(logo).getNextStartedActivity());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void withoutSplashIdOpensTheGameAfterFiveSeconds() {
        Ka.c.remove("splash_pos_id");
        // Granted up front, so no request is made and the wait starts at creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The wait is exactly 5000 ms: nothing at 4900, and the game at 5000.
        GameTestBase.pass(4900);
        assertNull(shadowOf(logo).getNextStartedActivity());
        GameTestBase.pass(100);
        assertGameOpened(shadowOf(logo).getNextStartedActivity());
    }

    @Test
    public void adUnionInitFailureStillOpensTheGame() {
        // An app id with no positions makes AdUnionSDK.init fail; the wait still ends in the game.
        Ka.c.put("a4399_appId", "app_without_positions");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        GameTestBase.pass(5000);
        assertGameOpened(shadowOf(logo).getNextStartedActivity());
    }

    @Test
    public void finishesWhenNotItsTasksRoot() {
        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class);
        // Set before setup, so that onCreate already sees a non-root activity and finishes before
        // asking for permissions.
        shadowOf(controller.get()).setIsTaskRoot(false);
        LogoActivity logo = controller.setup().get();
        assertTrue(logo.isFinishing());
        assertNull(shadowOf(logo).getLastRequestedPermission());
    }

    @Test
    public void swallowsTheBackKey() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        logo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        logo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Both halves of the back press are consumed, so the activity does not finish.
        assertFalse(logo.isFinishing());
    }

    private static void assertGameOpened(Intent started) {
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
    }
}
