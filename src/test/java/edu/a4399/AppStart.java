/*
 * Drives the whole app under Robolectric as one long scripted run in which nothing is asserted.
 * Each step posts work to the main looper, and pass advances that looper's clock so the posted and
 * delayed tasks run in order. The script first takes LogoActivity through its permission request
 * and wait. It then opens the game activity with the intent LogoActivity started and calls Comm as
 * the game would: sign-in, pay, phone binding, each ad type and one interstitial per network.
 */
package edu.a4399;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import edu.Cb;
import edu.Ka;
import edu.Kb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The README's start command (not a test): under Robolectric it does the host's part. It launches
 * LogoActivity as the launcher does, answers the permission request as a user would, lets time
 * pass until the game activity opens, then plays the game's scripts. The log goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Sends Robolectric's captured log to stdout, so the run reads as a trace.
        ShadowLog.stream = System.out;
        host("the launcher starts LogoActivity");
        Activity logo = Robolectric.buildActivity(LogoActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();

        ShadowActivity.PermissionsRequest asked = shadowOf(logo).getLastRequestedPermission();
        // Robolectric records the permission request as a started activity, so it is taken off the
        // queue here before the game's start is looked for.
        host("the system's permission dialog opens: " + shadowOf(logo).getNextStartedActivity().getAction());
        host("the user grants " + String.join(", ", asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not deliver the result itself, so the run calls the callback with every
        // permission granted.
        logo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        Intent game = null;
        // Advances one second at a time, up to 30, and stops at the first started activity,
        // reporting how long LogoActivity waited.
        for (int second = 1; game == null && second <= 30; second++) {
            pass(1000);
            game = shadowOf(logo).getNextStartedActivity();
            if (game != null) {
                host("after " + second + " s LogoActivity opens " + game.getComponent().getClassName());
            }
        }
        Activity unity = Robolectric.buildActivity(UnityPlayerActivity.class, game).setup().get();

        host("the game's scripts start");
        Comm.unityInit(unity);
        host("Comm.isLogin() = " + Comm.isLogin());
        pass(1000);
        host("Comm.isLogin() = " + Comm.isLogin());
        Comm.pay("gold_100", 600, "100 gold");
        pass(1000);
        new Comm().onBindPhoneClicked(null);
        pass(1000);
        new Comm().onCheckBindPhoneClicked(null);
        pass(1000);

        Kb kb = new Kb(new Cb() {
            @Override
            public void callback() {
                host("the ad's done callback runs");
            }
        });
        for (String type : new String[]{"video", "fullvideo", "native"}) {
            Comm.initAD(type);
            pass(1000);
            Comm.createTask(type, kb, null).callback();
            pass(4000);
        }
        Comm.closeNativeAd();
        Comm.createTask("banner", kb, null).callback();
        pass(1000);
        Comm.closeBanner();
        pass(1000);
        for (String position : new String[]{"inter_gdt", "inter_ks", "inter_mintegral"}) {
            host("interstitial through " + position);
            // Points the interstitial config at another position before initAD, so that each round
            // loads through a different network's adapter.
            Ka.c.put("inter_pos_id", position);
            Comm.initAD("interstitial");
            pass(1000);
            Comm.createTask("interstitial", kb, null).callback();
            pass(4000);
        }
        host("done; Comm.exit() would end the process, so the start leaves it out");
    }

    private static void host(String what) {
        System.out.println("---- " + what);
    }

    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
