/*
 * Common setup for the Comm tests: before each test, reflection wipes the static state of Comm and
 * OperateCenter, and a fresh game activity is set up. Helpers advance the main looper, search the
 * captured log and fetch the content view that ads are added to.
 */
package edu.a4399;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import cn.m4399.operate.OperateCenter;

import com.unity3d.player.UnityPlayerActivity;

import edu.Cb;
import edu.Kb;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

/** Each test starts as a fresh process would: Comm and the account service unset, the game screen open. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Activity game;
    /**
     * Counts runs of kb's done callback; each test starts at 0.
     */
    protected int done;
    protected final Kb kb = new Kb(new Cb() {
        @Override
        public void callback() {
            done++;
        }
    });

    @Before
    public void openGame() throws IllegalAccessException {
        for (Class<?> type : new Class<?>[]{Comm.class, OperateCenter.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // Only non-final statics are reset: booleans go to false and all other fields
                    // to null.
                    field.set(null, field.getType() == boolean.class ? false : null);
                }
            }
        }
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task due within ms, delayed ones included, by moving the looper's
     * clock forward.
     */
    protected static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    protected ViewGroup content() {
        return game.findViewById(android.R.id.content);
    }
}
