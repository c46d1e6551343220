package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for the account and payment service (a sign-in and billing service isn't rebuilt). It
 * answers later on the main thread, never inside the call: a login signs a player in; a recharge
 * answers unpaid (606 while nobody is signed in, 402 otherwise) unless a test's own call sets
 * {@link #rechargeSucceedsForTest}; the quit question is answered yes; the phone of the signed-in
 * player is bound and reported.
 */
public class OperateCenter {
    private static OperateCenter instance;
    /** Only a test's own call sets this; the stand-in never takes a payment otherwise. */
    public static boolean rechargeSucceedsForTest;

    private OperateCenterConfig config;
    private OnInitGloabListener initListener;
    private User user;

    public static OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void setSupportExcess(boolean supportExcess) {
        config.supportExcess = supportExcess;
    }

    public void init(Context context, final OnInitGloabListener listener) {
        initListener = listener;
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished(user != null, user);
            }
        });
    }

    public void login(Activity activity, final OnLoginFinishedListener listener) {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    user = new User("player");
                }
                listener.onLoginFinished(true, 200, user);
            }
        });
    }

    /** The player logs out from the user center: the least that lets a test bring it about. */
    public void logoutFromUserCenter() {
        user = null;
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                initListener.onUserAccountLogout(true);
            }
        });
    }

    public void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                listener.onQuitGame(true);
            }
        });
    }

    public void recharge(Activity activity, final int fee, final String mark, final String productName, final OnRechargeFinishedListener listener) {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    listener.onRechargeFinished(false, 606, "not signed in");
                } else if (rechargeSucceedsForTest) {
                    listener.onRechargeFinished(true, 200, "paid " + fee + " for " + productName + ", order " + mark);
                } else {
                    listener.onRechargeFinished(false, 402, "unpaid: " + fee + " for " + productName);
                }
            }
        });
    }

    public void bindPhone(Activity activity, final OnPhoneBindResultListener listener) {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    listener.onPhoneBindResult(606, "not signed in");
                } else {
                    user.phoneBound = true;
                    listener.onPhoneBindResult(200, "phone bound");
                }
            }
        });
    }

    public void checkBindPhoneState(final OnCheckPhoneBindStateListener listener) {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                listener.onCheckPhoneBindState(200, user != null && user.phoneBound ? "phone is bound" : "phone is not bound");
            }
        });
    }

    public interface OnInitGloabListener {
        void onInitFinished(boolean isLogin, User user);

        void onUserAccountLogout(boolean fromUserCenter);

        void onSwitchUserAccountFinished(boolean fromUserCenter, User user);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User user);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String msg);
    }

    public interface OnPhoneBindResultListener {
        void onPhoneBindResult(int resultCode, String msg);
    }

    public interface OnCheckPhoneBindStateListener {
        void onCheckPhoneBindState(int resultCode, String msg);
    }
}
