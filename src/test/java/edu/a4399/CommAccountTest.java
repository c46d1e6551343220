/*
 * Checks Comm's account flows on the game screen against the OperateCenter account service used in
 * tests. Results come back on the main looper, so each call is followed by pass(0) before its
 * toast, log or flag is checked. Exit runs inside trapExit, which turns the process end into a
 * SecurityException so that its timing can be asserted.
 */
package edu.a4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.m4399.operate.OperateCenter;

import edu.Ka;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class CommAccountTest extends GameTestBase {

    @Test
    public void signInOpensTheLoginUntilItAnswers() {
        Comm.unityInit(game);
        assertEquals("false", Comm.isLogin());
        // isLogin answers as a string; the login completes only when the main looper runs.
        pass(0);
        assertEquals("true", Comm.isLogin());
    }

    @Test
    public void payToastsEveryOutcomeAndSendsTheProductOnSuccess() {
        Comm.unityInit(game);
        Comm.pay("gold", 650, "Gold");
        pass(0);
        // The first pay comes before sign-in, so it fails with 606, while the log shows a login
        // finishing with success.
        assertEquals("606: not signed in", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("pay onLoginFinished,success:true"));

        Comm.pay("gold", 650, "Gold");
        pass(0);
        // Now signed in but with the recharge not set to succeed, pay reports 402; the price 650
        // appears as 6, and no product is sent.
        assertEquals("402: unpaid: 6 for Gold", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("OnBuySuccess"));

        OperateCenter.rechargeSucceedsForTest = true;
        Comm.pay("gold", 650, "Gold");
        pass(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("200: paid 6 for Gold"));
        assertTrue(logged("GameManager.OnBuySuccess(Gold)"));
    }

    @Test
    public void exitAsksTheAccountServiceAndEndsOnItsYes() {
        Comm.exit();
        assertTrue(logged("[exit]unityInit not finished."));

        Comm.unityInit(game);
        pass(0);
        trapExit(() -> {
            Comm.exit();
            assertFalse(game.isFinishing());
            // Exit only asks at first; the exit itself runs on the next looper pass, which the
            // trap turns into this exception, and by then the game is finishing.
            assertThrows(SecurityException.class, () -> pass(0));
            assertTrue(game.isFinishing());
        });
    }

    @Test
    public void exitEndsAtOnceAfterALogout() {
        Comm.unityInit(game);
        pass(0);
        trapExit(() -> {
            OperateCenter.getInstance().logoutFromUserCenter();
            assertThrows(SecurityException.class, () -> pass(0));
            // After a logout the looper pass already exits, and Comm.exit then exits straight away
            // without asking.
            assertThrows(SecurityException.class, Comm::exit);
        });
    }

    @Test
    public void withPayOffNoAccountServiceIsSetUpAndExitEndsAtOnce() {
        Ka.c.put("pay_on", "no");
        Comm.unityInit(game);
        // With pay_on set to no, exit ends the process at once, without any looper pass.
        trapExit(() -> assertThrows(SecurityException.class, Comm::exit));
        assertTrue(game.isFinishing());
    }

    @Test
    public void phoneBindingToastsEachAnswer() {
        Comm.unityInit(game);
        pass(0);
        new Comm().onCheckBindPhoneClicked(null);
        pass(0);
        assertEquals("phone is not bound", ShadowToast.getTextOfLatestToast());
        new Comm().onBindPhoneClicked(null);
        pass(0);
        assertEquals("phone bound", ShadowToast.getTextOfLatestToast());
        new Comm().onCheckBindPhoneClicked(null);
        pass(0);
        assertEquals("phone is bound", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the body with System.exit turned into a SecurityException, so that the test JVM lives. */
    @SuppressWarnings("removal")
    private static void trapExit(Runnable body) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other check is allowed, so the old manager can be put back in finally; only
            // exit is refused.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            body.run();
        } finally {
            System.setSecurityManager(before);
        }
    }
}
