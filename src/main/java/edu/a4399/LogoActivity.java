/*
 * A splash screen that gates entry to the Unity game activity. onCreate builds a hidden logo
 * layout and shows a blank frame, then checks four runtime permissions or requests them.
 * fetchSplashAd either skips the ad or starts the ad SDK and loads a splash ad into the window's
 * decor view. Each path ends in next(), which uses the shared mCanJump flag to decide whether to
 * proceed. When it proceeds, it shows the logo layout and, if Ka.isGoMain() allows, starts
 * UnityPlayerActivity after txtTime milliseconds.
 */
package edu.a4399;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatix.adunion.AdUnionParams;
import com.elvatix.adunion.AdUnionSDK;
import com.elvatix.adunion.AdUnionSplash;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.unity3d.player.UnityPlayerActivity;

import edu.Ka;

import java.io.IOException;
import java.io.InputStream;

public class LogoActivity extends Activity {
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private Boolean isNext = false;
    /**
     * Delay in milliseconds before the Unity activity is launched. It is static, so a 5000 set by
     * any skip path in fetchSplashAd stays in effect for later instances in the same process.
     */
    private static int txtTime = 3000;

    /**
     * Built in onCreate but only attached to the screen in next(), after any ad views have been
     * removed.
     */
    private LinearLayout txtLayout;
    /**
     * Gate read by next(): every shown caller sets it to true before calling next(), and next()
     * clears it when it proceeds.
     */
    private boolean mCanJump = false;
    /**
     * Set only when all four permissions are held, and read only by the log line in onResume.
     */
    private boolean isPermissionsDone = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window flags and the no-title feature are set before setContentView, because a
        // window feature cannot be requested after content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设定视图
        txtLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        txtLayout.setLayoutParams(params);
        txtLayout.setOrientation(LinearLayout.VERTICAL);
        txtLayout.setGravity(Gravity.CENTER);

        // The literal is the receiver of equals, so a missing "pay_on" value skips the logo
        // instead of throwing.
        if ("yes".equals(Ka.c.get("pay_on"))) {
            ImageView imgView = new ImageView(this);
            // A missing or unreadable asset yields null, and the ImageView then shows nothing.
            Bitmap logo = getImageFromAssetsFile("logo.png", this);
            imgView.setImageBitmap(logo);
            txtLayout.addView(imgView);
        }

        TextView tw = new TextView(this);
        tw.setText("");
        tw.setTextSize(18);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        tw.setLayoutParams(params1);
        tw.setGravity(Gravity.CENTER);
        tw.setTextColor(Color.BLACK);

        TextView tw2 = new TextView(this);
        tw2.setText("");
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tw2.setLayoutParams(params2);
        tw2.setGravity(Gravity.CENTER);
        tw2.setTextColor(Color.BLACK);

        txtLayout.addView(tw);
        txtLayout.addView(tw2);

        // Only an empty frame is shown at first; the text layout appears later, in next().
        setContentView(new FrameLayout(this));

        // When this check fails, onCreate stops before asking for permissions, so no ad is fetched
        // and next() is not reached from here.
        if (!Ka.isMain(this)) {
            return;
        }

        checkAndRequestPermissions();
    }

    private void fetchSplashAd(Activity activity) {
        // Each of the three skip branches sets mCanJump to true first, so the single next() call
        // proceeds at once, with the longer 5000 ms delay.
        if (!Ka.AD_OPEN) {
            mCanJump = true;
            txtTime = 5000;
            Ka.logi("====> AD_OPEN closed!!!");
            next();
            return;
        }

        if (Ka.c.get("a4399_appId") == null || Ka.c.get("a4399_appId").toString().trim().length() <= 0) {
            Ka.logi("====> 无appId,跳过广告初化" );
            mCanJump = true;
            txtTime = 5000;
            next();
            return;
        }

        // Unlike the appId check, this one does not trim, so an id made only of spaces passes and
        // is sent to the SDK.
        if (Ka.c.get("splash_pos_id") == null || Ka.c.get("splash_pos_id").toString().equals("")) {
            mCanJump = true;
            txtTime = 5000;
            Ka.logi("====> No SplashAd!!!" );
            next();
            return;
        }

        Ka.logi("====> fetchSplashAd!!!" + Ka.c.get("screenOrientation") + ", pos:" + Ka.c.get("splash_pos_id").toString());
        try {
            String appId = (String) Ka.c.get("a4399_appId");
            // A non-String appId fails this cast, and the catch below still moves on through
            // next().
            AdUnionParams adUnionParams = new AdUnionParams.Builder(appId)
                    // 是否开启调试
                    .setDebug(false)
                    .build();

            // 这里初始化SDK
            AdUnionSDK.init(this, adUnionParams, new OnAuInitListener() {
                @Override
                public void onSucceed() {
                    Ka.logi("====> AdUnionSDK.init onSucceed");
                    AdUnionSplash splash = new AdUnionSplash();
                    ViewGroup container = (ViewGroup) getWindow().getDecorView();

                    //dump view
                    int curSize = container.getChildCount();
                    // The count is taken before the loop and index 0 is removed each time, so
                    // shrinking the child list does not end the loop early. For example, with 2
                    // children the loop runs twice and leaves the decor view empty for the ad.
                    for (int i = 0; i < curSize; ++i) {
                        View child = container.getChildAt(0);
                        container.removeView(child);
                    }

                    splash.loadSplashAd(LogoActivity.this, container, Ka.c.get("splash_pos_id").toString(), new OnAuSplashAdListener() {
                        // Exposure and click only arm the gate; navigation waits for dismissal or
                        // failure.
                        @Override
                        public void onSplashExposure() {
                            Ka.logi( "====> splash onSplashExposure");
                            mCanJump = true;
                        }

                        @Override
                        public void onSplashDismissed() {
                            Ka.logi("====> splash onSplashDismissed");
                            mCanJump = true;
                            next();
                        }

                        @Override
                        public void onSplashLoadFailed(String errorMsg) {
                            Ka.loge("====> splash onSplashLoadFailed:" + errorMsg);
                            mCanJump = true;
                            next();
                        }

                        @Override
                        public void onSplashClicked() {
                            Ka.logi("====> splash onSplashClicked");
                            mCanJump = true;
                        }
                    });


                }

                @Override
                public void onFailed(String errorMsg) {
                    Ka.loge("====> AdUnionSDK.init onFailed:" + errorMsg);
                    mCanJump = true;
                    next();
                }
            });
        }catch (Exception e){
            // Any exception thrown while starting the SDK still leads to next(), so the user is
            // not left on a blank screen.
            e.printStackTrace();
            mCanJump = true;
            next();
        }
    }

    // 检查和申请权限
    private void checkAndRequestPermissions() {
        // When all permissions are already held, the ad flow starts at once; otherwise it starts
        // from onRequestPermissionsResult.
        if (hasNecessaryPermissionsGranted()) {
           fetchSplashAd(this);
        } else {
            ActivityCompat.requestPermissions(this,new String[]{
                            Manifest.permission.RECEIVE_SMS,
                            Manifest.permission.SEND_SMS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS_CODE);
        }
    }

    // 判断是否缺少权限
    private boolean hasNecessaryPermissionsGranted() {
        // Checks stop at the first permission that is missing. isPermissionsDone is set only after
        // all four pass.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        isPermissionsDone = true;
        return true;
    }

    /**
     * Returns null if the asset cannot be opened; the IOException is only printed.
     */
    public static Bitmap getImageFromAssetsFile(String fileName,Activity activity){
        Bitmap image = null;
        AssetManager am = activity.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // The grant results are not inspected, so the ad flow runs whether or not the user granted
        // anything.
        fetchSplashAd(this);
    }

    /**
     * Replaces the window content with the logo layout and schedules the switch to the game. Shown
     * callers set mCanJump to true first. After a call that proceeds, the flag is false, so a
     * second call only sets it back to true and returns; a third call would proceed again.
     */
    public void next() {
        Ka.logi("====> next, mCanJump:" + mCanJump);
        if (!mCanJump) {
            mCanJump = true;
            return;
        }
        mCanJump = false;

        ViewGroup container = (ViewGroup) getWindow().getDecorView();

        //dump view
        int curSize = container.getChildCount();
        // This is the same capture-then-remove-index-0 loop used before loading the ad; here it
        // clears the ad views.
        for (int i = 0; i < curSize; ++i) {
            View child = container.getChildAt(0);
            container.removeView(child);
        }
        container.addView(txtLayout);

        if (Ka.isGoMain()) {
            // The Handler is bound to the looper of the thread that calls next().
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Intent it = new Intent(LogoActivity.this, UnityPlayerActivity.class);
                    // CLEAR_TASK together with NEW_TASK replaces the whole task, so the game
                    // cannot be left with Back to return to this screen.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LogoActivity.this.startActivity(it);
                    LogoActivity.this.finish();
                    return false;
                }
            });
            // The delay is 3000 ms by default, or 5000 ms if a skip path in fetchSplashAd ran.
            handler.sendEmptyMessageDelayed(0, txtTime);
        } else {
            Ka.alert(this, "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so that the splash cannot be dismissed by them;
        // all other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Ka.logi("====> onResume mCanJump:" + mCanJump + isPermissionsDone);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Ka.logi("====> onPause");
    }
}
