/*
 * Wraps the SDK's MBInterstitialVideoHandler. Each load() builds a new handler, attaches a
 * listener and starts a request. The inherited closed flag decides whether load results reach the
 * caller. load() sets it false, and the close callback sets it true after it has started the next
 * request. Show runs on the main thread, with the handler's existence as its only check.
 */
package com.elvatix.adunion.interstitial.adapter;

import android.app.Activity;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.stats.AdStats;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.ThreadUtils;

public class MintegralInterstitialAdapter extends BaseInterstitialAdapter {
    /**
     * Replaced on every load(). The close callback reloads this same handler rather than building
     * a new one.
     */
    private MBInterstitialVideoHandler mbHandler;

    @Override
    public void load(Activity activity, final AdPosition position, OnAuInterstitialAdListener listener) {
        adListener.setListener(listener);
        adListener.setAdPosition(position);
        if (ClassUtils.isClassMissing("com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler")) {
            adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", ErrorMessages.classNotFound("com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler")));
            return;
        }
        // Reset so the load results of this new handler are passed to the caller.
        closed.set(false);
        // Takes the position's placementId and its positionId as the SDK's unit id.
        mbHandler = new MBInterstitialVideoHandler(activity, position.placementId, position.positionId);
        //设置广告事件监听
        mbHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(String placementId, String unitId) {
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                //视频广告内容素材加载成功
                if (closed.get()) {
                    return;
                }
                adListener.onInterstitialLoaded();
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                //视频广告内容素材加载失败，errorMsg是错误信息
                if (closed.get()) {
                    return;
                }
                adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", errorMsg));
            }

            @Override
            public void onAdShow() {
                //视频广告展示
                AdStats.reportShow(position, "3");
            }

            @Override
            public void onAdClose(boolean rewardinfo) {
                //视频广告关闭
                adListener.onInterstitialClosed();

                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the existing handler. closed is set only after this call
                        // returns, so a result arriving later is filtered out.
                        mbHandler.load();
                        AdStats.reportRequest(position, "3");
                        closed.set(true);
                    }
                });
            }

            @Override
            public void onShowFail(String errorMsg) {
                //视频广告播放失败，errorMsg是错误信息
                adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", errorMsg));

            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                //视频广告被点击
                adListener.onInterstitialClicked();

            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                //视频播放完毕
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
            }

            @Override
            public void onAdCloseWithIVReward(boolean converted, int rewardAmount) {
            }
        });
        // First request and its statistic. Later requests come from the close callback.
        mbHandler.load();
        AdStats.reportRequest(position, "3");
    }

    @Override
    public void show() {
        if (ClassUtils.isClassMissing("com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler")) {
            adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", ErrorMessages.classNotFound("com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler")));
            return;
        }
        // A non-null handler only means load() ran. Whether an ad is actually loaded is left to
        // the SDK's show().
        if (mbHandler != null) {
            // Posted, so the show happens after this method returns, on the main thread.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mbHandler.show();
                }
            });
        } else {
            adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", "AD not ready now!"));
        }
    }

    @Override
    public void destroy() {
    }
}
