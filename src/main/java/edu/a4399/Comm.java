/*
 * Connects a game host to the OperateCenter SDK for login, recharge, phone binding and quit, and
 * to the AdUnion SDK for banner, interstitial, reward video, full-screen video and native ads.
 * Nearly all state is static and shared. unityInit must run first because it stores the activity
 * that every other method uses for UI-thread work, and it only sets up the SDK when the pay_on
 * config value is "yes". Each ad kind follows the same pattern: a load method builds a fresh ad
 * object and reports readiness through Ka.setReady, and a show method displays a ready ad or
 * starts a load. createTask wraps these show methods in Cb callbacks, and ad listeners call the
 * Kb's done callback when a flow ends.
 */
package edu.a4399;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.elvatix.adunion.AdUnionBanner;
import com.elvatix.adunion.AdUnionFullScreenVideo;
import com.elvatix.adunion.AdUnionInterstitial;
import com.elvatix.adunion.AdUnionNative;
import com.elvatix.adunion.AdUnionRewardVideo;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.elvatix.adunion.model.NativeAdSize;

import edu.Cb;
import edu.Ka;
import edu.Kb;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Random;

/**
 * Every member is static except the two phone-binding handlers, which need an instance but still
 * read the static activity and SDK fields.
 */
public class Comm {

	/**
	 * Set by unityInit and used by almost every method to reach the UI thread; until then it is
	 * null, which only exit guards against.
	 */
	private static Activity mainActivity;
	/**
	 * Set from the SDK init result and from a successful login; isLogin reports it as a string.
	 */
	private static boolean isLoginOK = false;
	/**
	 * Set when the user account logs out, so that exit finishes at once instead of asking the SDK
	 * whether to quit.
	 */
	private static boolean forceExit = false;
	/**
	 * Stays null when pay_on is not "yes", and exit sets it back to null after asking to quit.
	 */
	private static OperateCenter mOpeCenter;
	
	/**
	 * White frame holding the native ad view and its close button; it is null whenever no native
	 * ad is on screen.
	 */
	private static FrameLayout nativeContainer;
    /**
     * Most recently loaded native ad view; while it is null, showNativeAd starts a load instead of
     * showing.
     */
    private static View adInsertView;
    /**
     * Full-screen overlay that holds the banner; each showBanner call detaches the old one and
     * creates a new one.
     */
    private static FrameLayout mBannerContainer;
	private static AdUnionNative mNativeAd;
	
	private static AdUnionRewardVideo mRewardVideoAd;
	private static AdUnionFullScreenVideo fullVideoAd;

	private static AdUnionBanner mBannerAd;
    private static AdUnionInterstitial mInterstitialAd;
	
	/**
	 * Close button size in dp, converted by dpToPx; at density 3.0 it becomes 36 px.
	 */
	private static final int close_size = 12;
    /**
     * Recreated on every native show, so it always belongs to the current container.
     */
    private static Button button_close;

	/**
	 * Empty hook; nothing is set up at application level.
	 */
	public static final void appInit(Application ctx) {
	}

	/**
	 * Always returns true, whatever the state.
	 */
	public static final  boolean isGoMain() {
		return true;
	}

	// 初始化，必接
	public static final void unityInit(Activity activity) {
		// The activity is stored before the pay_on check, so the ad methods still have a context
		// when the SDK part is switched off.
		mainActivity = activity;
		
	    // The literal comes first, so a missing pay_on entry counts as "off" instead of throwing.
	    if(!"yes".equals(Ka.c.get("pay_on")) )  {
	        Ka.logi("====> pay_on is off");
	        return;
	    }
		mOpeCenter = OperateCenter.getInstance();
		// Orientation is landscape for "landscape" and portrait for any other value. The
		// "screenOrientation" and "a4399_game_key" entries must be present, since toString() is
		// called on them.
		OperateCenterConfig opeConfig = new OperateCenterConfig.Builder(activity)
				.setDebugEnabled(false)
				.setOrientation(Ka.c.get("screenOrientation").toString().equals("landscape") ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				.setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
				.setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
				.setSupportExcess(false)
				.setGameKey(Ka.c.get("a4399_game_key").toString()).build();
		// The config has to be attached before init so the SDK starts with the orientation and
		// game key built above.
		mOpeCenter.setConfig(opeConfig);
		Ka.logi("====> opeConfig:"+ opeConfig.toString() );
		mOpeCenter.init(activity, new OperateCenter.OnInitGloabListener() {
			@Override
			public void onInitFinished(boolean isLogin, User user) {
			    Ka.logi("====> unityInit onInitFinished,isLogin:"+isLogin);
				// Calling isLogin here starts the SDK login flow when init reports no logged-in
				// user; its return value is ignored.
				isLoginOK = isLogin;
				isLogin();
			}

			@Override
			public void onUserAccountLogout(boolean fromUserCenter) {
			    Ka.logi("====> onUserAccountLogout ,fromUserCenter:"+fromUserCenter);
				// Setting the flag before Ka.exit means any later exit() call finishes the
				// activity directly.
				forceExit = true;
				Ka.exit();
			}

			@Override
			public void onSwitchUserAccountFinished(boolean fromUserCenter, User user) {
			    Ka.logi("====> onSwitchUserAccountFinished Account: "+user.toString());
			}
		});
	}

	// 是否登录，必接 - reserve
	public static final String isLogin() {
		// The result is returned as the string "true" or "false", not a boolean.
		if(isLoginOK) {
			return "true";
		} else {
			// The login runs asynchronously on the UI thread, so this call always returns "false".
			// Only a later call sees "true" after success, and a failed login leaves the flag
			// unchanged.
			mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOpeCenter.login(mainActivity, new OperateCenter.OnLoginFinishedListener() {
                        @Override
                        public void onLoginFinished(boolean success, int resultCode, User user) {
                            Ka.logi("====> isLogin,success:"+success +","+ resultCode);
                            if (success) {
                                isLoginOK = true;
                            }
                        }
                    });
                }
            });
		    return "false";
		}
	}

	// exit，必接
	public static final void exit() {
	    // Runs before unityInit has stored an activity, so there is nothing to finish.
	    if (mainActivity == null) {
	        Ka.loge("[exit]unityInit not finished.");
            return;
        }
	    
		// A forced exit or a missing SDK finishes at once. Otherwise the SDK decides, through its
		// quit callback, whether to finish.
		if (forceExit) {
		    mainActivity.finish();
			System.exit(0);
		}
		else if (mOpeCenter != null) {
			// The quit question is asynchronous; the app only finishes if the callback reports
			// shouldQuit.
			mOpeCenter.shouldQuitGame(mainActivity, new OperateCenter.OnQuitGameListener() {

				@Override
				public void onQuitGame(boolean shouldQuit) {
					if (shouldQuit) {
						mainActivity.finish();
						System.exit(0);
					}
				}
			});
			// Clearing the SDK reference right after asking means a second exit() call takes the
			// else branch and finishes immediately.
			mOpeCenter = null;
		} else {
		    mainActivity.finish();
			System.exit(0);
		}
	}

	// 购买付费点，必接
	public static final void pay(final String feeCode, final int amount,
			final String productName) {
	    // Success is sent to the object and function names configured under buy_succ_object and
	    // buy_succ_fn.
	    payWithSuc(feeCode,amount,productName,(String)Ka.c.get("buy_succ_object"),(String) Ka.c.get("buy_succ_fn"));
	}

	public static final void payWithSuc(final String feeCode, final int amount,
            final String productName, final String sucObj,final String sucFn) {
	    Ka.logi("===> pay:"+feeCode+","+amount+","+productName);
	    mOpeCenter.setSupportExcess(false);
	    // The order id is "a_", the current milliseconds, then a digit from 0 to 4. For example,
	    // 12345 ms with digit 3 gives "a_123453", so two orders in the same millisecond can
	    // collide.
	    final String mark = "a_"+ System.currentTimeMillis() + (new Random().nextInt(5)) ; // 订单号：时间戳加随机数
        // The amount comes in hundredths and integer division truncates: 650 gives 6 and 99 gives
        // 0.
        final int fee = amount / 100;

	    mainActivity.runOnUiThread(new Runnable() {
		    public void run() {
				try {
	                mOpeCenter.recharge(mainActivity, fee, mark, productName,
	                        new OperateCenter.OnRechargeFinishedListener() {
	                            @Override
	                            public void onRechargeFinished(boolean success, int resultCode, String msg) {
	                                Ka.logi("====> Pay: ["+success + ", " + resultCode + ", " + msg+"]");
	                                if (success) {
	                                    // The product name is passed as the message argument, so
	                                    // the receiver learns which item was bought.
	                                    Ka.unitySendMessage(sucObj, sucFn, productName);
	                                } else if (resultCode == 606) {
	                                    mOpeCenter.login(mainActivity, new OperateCenter.OnLoginFinishedListener() {
	                                        @Override
	                                        public void onLoginFinished(boolean success, int resultCode, User user) {
	                                            Ka.logi("====> pay onLoginFinished,success:"+success +","+ resultCode);
	                                        }
	                                    });
	                                }
	                                // The toast shows for every outcome, including success, as the
	                                // code followed by the SDK message.
	                                Ka.toast(resultCode + ": " + msg);
	                            }
	                        });
	            } catch (Exception e) {
	                e.printStackTrace();
	                Ka.toast("支付失败!");
	            }
		    }
		});
	}
	
    /**
     * Uses the static SDK field, so it needs unityInit with pay_on "yes" to have run first.
     */
    public void onBindPhoneClicked(View view) {
        mOpeCenter.bindPhone(mainActivity, new OperateCenter.OnPhoneBindResultListener() {
            @Override
            public void onPhoneBindResult(int resultCode, String msg) {
                Ka.logi("====> bindPhone resultCode="+resultCode +",msg="+msg);
                Ka.toast(msg);
            }
        });
    }
    /**
     * Only shows and logs the SDK's answer; no local state records whether a phone is bound.
     */
    public void onCheckBindPhoneClicked(View view) {
        mOpeCenter.checkBindPhoneState(new OperateCenter.OnCheckPhoneBindStateListener() {
            @Override
            public void onCheckPhoneBindState(int resultCode, String msg) {
                Ka.logi("====> check bindPhone resultCode="+resultCode +",msg="+msg);
                Ka.toast(msg);
            }
        });
    }
    
    // ---------------------
    // Ads
    // ---------------------
	public static final void initAD(String type) {
	    Ka.logi("===> initAD:" + type);
        // Only these four kinds are preloaded. "banner" and any unknown type do nothing here,
        // because banners load when they are shown.
        if(type.equals("interstitial")) {
            initInterstitialAd();
        }else
        if(type.equals("video")) {
            initVideo();
        }else
        if(type.equals("fullvideo")) {
            loadFullVideoAd();
        }else
        if(type.equals("native")) {
            initNativeAd();
        }	    
	}
	
	/**
	 * Empty hook, whatever its arguments.
	 */
	public static void onShowKds(String adsType, int kId,String para,String backupType) {
	}
	
	/**
	 * Each task just defers the matching show call until callback() runs. An unknown kind logs an
	 * error and returns null, so callers must handle null.
	 */
	public static final Cb createTask(String kType, final Kb kb, HashMap kdConf) {
        Cb task = null;
        if (kType.equals("interstitial")) {
            task = new Cb() {
                public void  callback() {
                    showInterstitialAd(kb);
                }
            };
        } else if (kType.equals("banner")) {
            task = new Cb() {
                public void callback() {
                    showBanner(kb);
                }
            };
        } else if (kType.equals("video")) {
            task = new Cb() {
                public void callback() {
                    showVideo(kb);
                }
            };
        } else if (kType.equals("fullvideo")) {
            task = new Cb() {
                public void callback() {
                    showFullVideo(kb);
                }
            };
        } else if (kType.equals("native")) {
            task = new Cb() {
                public void callback() {
                    showNativeAd(kb);
                }
            };
        }
        else {
            Ka.loge("===> [ERR!!!!!!]kdInitsPara ERROR!");
        }

        return task;
    }
	
	public static int dpToPx(int dp) {
        // Multiplies by the screen density and rounds: 12 dp at density 2.75 gives 33 px.
        DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
        return Math.round(dp * dm.density);
    }
    
	//-----------------
    //Banner 支持多尺寸
    //-----------------
	
	public static final void showBanner(final Kb kb) {
	    // Recorded so closeBanner can tell whether a banner was ever shown.
	    bannerKb = kb;
	    mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The previous overlay is detached first, so repeated shows do not stack banners.
                if(mBannerContainer != null) {
                    ViewGroup bannerParent = (ViewGroup) mBannerContainer.getParent();
                    if (bannerParent != null) {
                        bannerParent.removeView(mBannerContainer);
                    }
                }
                mBannerContainer = new FrameLayout(mainActivity);
                FrameLayout.LayoutParams containerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                // The overlay covers the whole content area, and the inner frame is positioned
                // inside it by gravity and margins.
                mainActivity.addContentView(mBannerContainer, containerLayout);

                final FrameLayout bannerIn = new FrameLayout(mainActivity);
                FrameLayout.LayoutParams bannerInLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // 尺寸
                if(Ka.c.containsKey("banner_width")) {
                    // banner_width is a dp string; zero or a negative value keeps the wrap-content
                    // width, and a non-numeric value throws.
                    int bannerWidth = Integer.parseInt((String )Ka.c.get("banner_width"));
                    if( bannerWidth > 0) {
                        bannerInLayout = new FrameLayout.LayoutParams(dpToPx(bannerWidth),FrameLayout.LayoutParams.WRAP_CONTENT);
                    }
                }

                // margins
                if(Ka.c.containsKey("banner_margins")) {
                    // Margin keys "0" to "3" map to left, top, right and bottom in dp, and missing
                    // keys stay 0. For example, {"3":"10"} gives only a 10 dp bottom margin.
                    int bannerMargins[] = {0,0,0,0};
                    HashMap all = (HashMap)Ka.c.get("banner_margins");
                    for (int i = 0; i < bannerMargins.length; i++) {
                        if(all.get(String.valueOf(i)) != null) {
                            bannerMargins[i] = Integer.parseInt(all.get(String.valueOf(i)).toString());
                        }
                    }
                    bannerInLayout.setMargins(dpToPx(bannerMargins[0]),dpToPx(bannerMargins[1]),dpToPx(bannerMargins[2]),dpToPx(bannerMargins[3]));
                }

                // gravity
                int bannerInGravity = Gravity.CENTER_HORIZONTAL;
                if(Ka.c.containsKey("banner_gravity")) {
                    // A configured value replaces the default completely, so it must include any
                    // horizontal bits it still needs.
                    bannerInGravity = Integer.parseInt((String)Ka.c.get("banner_gravity"));
                }
                // The config gives the raw Gravity bit value, so 81 would be
                // BOTTOM | CENTER_HORIZONTAL (0x50 | 0x01).
                bannerInLayout.gravity = bannerInGravity;
                Ka.logi("===> banner gravity:" + bannerInLayout.gravity) ;

                // The inner frame is added to the overlay before the ad loads; the loaded banner
                // view goes into it later.
                mBannerContainer.addView(bannerIn,bannerInLayout);

                // ad
                Ka.logi("===> banner_pos_id:" + Ka.c.get("banner_pos_id"));
                
                // A new banner object is created on every show, and it replaces the field's
                // previous one.
                mBannerAd = new AdUnionBanner( mainActivity,  (String)Ka.c.get("banner_pos_id"),new OnAuBannerAdListener() {


                    @Override
                    public void onBannerLoaded(View bannerView) {
                        Ka.logi("===> banner onBannerLoaded");
                        Ka.setReady("banner",true);

                        // A view can only have one parent, so the loaded view is detached from any
                        // earlier one before it is added.
                        ViewGroup bannerViewParent = (ViewGroup) bannerView.getParent();
                        if (bannerViewParent!=null) {
                            bannerViewParent.removeView(bannerView);
                        }
                        bannerIn.addView(bannerView);
                    }

                    @Override
                    public void onBannerFailed(String message) {
                        Ka.loge("===> banner onBannerFailed:" + message);
                        // On failure the done callback still runs, so the caller goes on even
                        // though no banner showed.
                        kb.getDoneCallback().callback();
                        Ka.setReady("banner",false);
                    }

                    @Override
                    public void onBannerClicked() {
                        Ka.logi("===> banner onBannerClicked");
                    }

                    @Override
                    public void onBannerClosed() {
                        Ka.logi("===> banner onBannerClosed");
                        kb.getDoneCallback().callback();
                        Ka.setReady("banner",false);
                        // Only the inner frame is removed; the empty overlay stays until the next
                        // show or closeBanner.
                        mBannerContainer.removeView(bannerIn);
                    }

                });
                if(mBannerAd != null) {
                    mBannerAd.loadAd();
                }

            }
        });
    }
	
	private static Kb bannerKb;
	public static final void closeBanner() {
	    // Does nothing until showBanner has run at least once.
	    if(bannerKb == null || mBannerContainer ==null) {
	        return;
	    }
	    mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Removes the whole overlay from the screen; the banner object and bannerKb are
                // left as they are.
                ViewGroup bannerParent = (ViewGroup)mBannerContainer.getParent();
                if (bannerParent != null) {
                    bannerParent.removeView(mBannerContainer);
                }
            }
        });
	}

	
	//---------
	//Video --- Video成功后跳转
	//----------
	
    public static final void initVideo() {
        // Preloading is the same as a plain load; nothing is shown.
        loadVideo();
	}
	
	
	/**
	 * Holds the Kb from the latest showVideo call; its done callback runs when any reward video
	 * completes.
	 */
	private static Kb videoKb ;
    public static final void showVideo(final Kb kb) {
        videoKb = kb;
        // Readiness is checked on the ad object itself, not through Ka.isReady as the interstitial
        // path does.
        if(mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mRewardVideoAd.show();
                }
            });
        } else {
            // When no ad is ready this only starts a load and shows nothing. The caller must call
            // showVideo again once the ad is ready.
            loadVideo();
        }
	}
    
    public static final void loadVideo() {
        // Readiness is cleared before the new object replaces the old one, so a show in between
        // cannot use a stale flag.
        Ka.setReady("video",false);
        Ka.logi("===> loadVideo:"+Ka.c.get("video_pos_id"));
        
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                mRewardVideoAd = new AdUnionRewardVideo(mainActivity, (String)Ka.c.get("video_pos_id"),new OnAuRewardVideoAdListener() {

                    @Override
                    public void onVideoAdLoaded() {
                        Ka.logi("===> video onVideoAdLoaded");
                        Ka.setReady("video",true);
                    }

                    @Override
                    public void onVideoAdShow() {
                        Ka.logi("===> video onVideoAdShow");
                    }

                    @Override
                    public void onVideoAdFailed(String message) {
                        Ka.loge("===> video onVideoAdFailed:" +  message);
                        Ka.setReady("video",false);
                    }

                    @Override
                    public void onVideoAdClicked() {
                        Ka.logi("===> video onVideoAdClicked");
                    }

                    @Override
                    public void onVideoAdClosed() {
                        Ka.logi("===> video onVideoAdClosed");
                    }

                    @Override
                    public void onVideoAdComplete() {
                        Ka.logi("===> video onVideoAdComplete");
                        // The done callback runs on completion, not on close, so closing early
                        // never signals the caller.
                        videoKb.getDoneCallback().callback();
                    }
                });
            }
        });
    }
    
    //-----------------
    //Full Video --- FullV成功后跳转
    //-----------------
    public static final void loadFullVideoAd() {
        // 竖屏为1，否则为2
        int screenOrientation = (String.valueOf(Ka.c.get("screenOrientation")).equals("portrait"))
                ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE;
        // Unlike the other loaders, this builds the ad on the calling thread. A missing
        // "screenOrientation" also yields landscape, because String.valueOf(null) is "null". These
        // are Configuration's orientation values, unlike the ActivityInfo ones used in unityInit.
        fullVideoAd = new AdUnionFullScreenVideo(mainActivity, String.valueOf(Ka.c.get("fullvideo_pos_id")), screenOrientation,new OnAuFullScreenVideoAdListener() {

            @Override
            public void onVideoAdLoaded() {
                Ka.logi("===> fullVideo onVideoAdLoaded");
                // Readiness is set from the SDK callback, not from the constructor.
                Ka.setReady("fullvideo",true);
            }

            @Override
            public void onVideoAdShow() {
                Ka.logi("===> fullVideo onVideoAdShow");
            }

            @Override
            public void onVideoAdFailed(String message) {
                Ka.logi("===> fullVideo onVideoAdFailed:" + message);
                Ka.setReady("fullvideo",false);
            }

            @Override
            public void onAdVideoBarClick() {
                Ka.logi("===> fullVideo onAdVideoBarClick");
            }

            @Override
            public void onVideoAdClosed() {
                Ka.logi("===> fullVideo onVideoAdClosed");
                // Closing clears readiness, so the next show triggers a fresh load.
                Ka.setReady("fullvideo",false);
            }

            @Override
            public void onVideoAdComplete(boolean isSkip) {
                Ka.logi("===> fullVideo onVideoAdComplete:"+isSkip);
                Ka.setReady("fullvideo",false);
                // A skipped video ends without the done callback, so skipping earns no completion.
                if(!isSkip) {
                    fullvideoKb.getDoneCallback().callback();
                }
            }
        });
    }
    
    private static Kb fullvideoKb ;
    public static final void showFullVideo(final Kb kb) {
        fullvideoKb = kb;
        // As with reward video, a show with no ready ad only loads and needs a later call to
        // display.
        if(fullVideoAd != null && fullVideoAd.isReady()) {
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    fullVideoAd.show();
                }
            });
        } else {
            loadFullVideoAd();
        }
    }
    
	
	//------------------------
	// Interstitial -- 初始化和预加载
	//------------------------
	
	public static final void initInterstitialAd() {
	    loadIAd();
	}
	
	private static Kb iadKb ;
	public static void showInterstitialAd(Kb kb) {
		iadKb = kb;
		// Both the shared ready flag and the ad object must be present; the flag is only set by
		// this class's load listener.
		if (Ka.isReady("interstitial") && mInterstitialAd != null) { // 已经load好了
		    mainActivity.runOnUiThread(new Runnable() {
	             public void run() {
			       mInterstitialAd.show();
		        }
		    });
		} else { // 未预加载
			loadIAd();
		}
    }

	// 预加载插屏
	public static void loadIAd() {
        // Cleared before loading, so a show during the load starts another load instead of showing
        // a half-built ad.
        Ka.setReady("interstitial",false);
        Ka.logi("===> loadIAd:"+Ka.c.get("inter_pos_id"));
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
				mInterstitialAd = new AdUnionInterstitial(mainActivity,(String)Ka.c.get("inter_pos_id") ,new OnAuInterstitialAdListener() {

					@Override
					public void onInterstitialLoaded() {
					    Ka.logi("===> inter onInterstitialLoaded");
						Ka.setReady("interstitial",true);
					}

					@Override
					public void onInterstitialLoadFailed( String message) {
					    // Failure leaves the ready flag false and does not retry; the next show
					    // starts a new load.
					    Ka.loge("===> inter onInterstitialLoadFailed" + message);
					}

					@Override
					public void onInterstitialClicked() {
						Ka.logi("===> inter onInterstitialClicked");
					}

					@Override
					public void onInterstitialClosed() {
                        Ka.logi("===> inter onInterstitialClosed");
                        Ka.setReady("interstitial",false);
						iadKb.getDoneCallback().callback(); // 关闭才是完结
					}
			
				});
            }
        });

	}
	
	
	//---------------------
	// Native -- 多尺寸 可关闭
	//----------------------

    public static final void closeNativeAd() {
       // The view removal is posted to the UI thread, while the ready flag below is cleared right
       // away on the calling thread.
       if(nativeContainer!= null) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adInsertView != null) { // close all 
                        nativeContainer.removeView(adInsertView);
                        // Dropping the view means the next show has to load a new native ad first.
                        adInsertView = null;
                    }
                    if (nativeContainer != null && nativeContainer.getParent() != null) {
                        ((ViewGroup) nativeContainer.getParent()).removeView(nativeContainer);
                    }
                    nativeContainer = null;
                }
            });
        }
        Ka.setReady("native", false);
    }

    public static final void initNativeAd() {
        Ka.setReady("native", false);
        // Clears any native ad on screen before loading; the load only prepares a view and never
        // shows it.
        closeNativeAd();
        loadNativeAd(false);
    }

    public static final void showNativeAd(final Kb kb) {
        //1.加载布局 2.展示
        int width = 350;
        int height = 200;
        if (Ka.c.containsKey("native_ad_width")) {
            width = Integer.parseInt(Ka.c.get("native_ad_width").toString());
        }
        if (Ka.c.containsKey("native_ad_height")) {
            height = Integer.parseInt(Ka.c.get("native_ad_height").toString());
        }
        Ka.logi("===> showNativeAd->  w:"+width+" h:"+height);

        // Without a loaded view this only starts a load, so the caller has to show again later.
        if (adInsertView == null) {
            Ka.logi("===> 原生未load ");
            loadNativeAd(false);
            return;
        }
        
        final int width2 = width;
        final int height2 = height;

        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Both detaches are needed, because the ad view may still sit inside the previous
                // container and cannot be added twice.
                if (nativeContainer != null && nativeContainer.getParent() != null) {
                    ((ViewGroup) nativeContainer.getParent()).removeView(nativeContainer);
                }
                if (adInsertView != null && adInsertView.getParent() != null) {
                    ((ViewGroup) adInsertView.getParent()).removeView(adInsertView);
                }

                nativeContainer = new FrameLayout(mainActivity);
                FrameLayout.LayoutParams containerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                containerLayout.gravity = Gravity.CENTER;
                // The ad view is sized in pixels from dp; for example, 350 by 200 dp at density
                // 2.0 gives 700 by 400 px.
                FrameLayout.LayoutParams innerLayout = new FrameLayout.LayoutParams(dpToPx(width2), dpToPx(height2));

                nativeContainer.setBackgroundColor(Color.WHITE);

                nativeContainer.addView(adInsertView, innerLayout);
                button_close = new Button(mainActivity);
                // getImageFromAssetsFile returns null if the asset cannot be opened.
                Bitmap bitmap = getImageFromAssetsFile("close_24x24.png",mainActivity);
                Drawable drawable = new BitmapDrawable(mainActivity.getResources(), bitmap);
                button_close.setBackground(drawable);

                // Added after the ad view with FrameLayout's default top-start gravity, so it sits
                // on top in the top-left corner.
                nativeContainer.addView(button_close, new FrameLayout.LayoutParams(dpToPx(close_size), dpToPx(close_size)));

                button_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing clears the view, and reloading prepares the next one for a later
                        // show.
                        closeNativeAd();
                        loadNativeAd(false);
                    }
                });
                // The container is centered over the activity's content with wrap-content size.
                mainActivity.addContentView(nativeContainer, containerLayout);

            }
        });
    }

    public static void loadNativeAd(boolean isNextId) {
        Ka.setReady("native",false);
        // Calling toString means the native_pos_id entry must be present.
        final String nativePosId = Ka.c.get("native_pos_id").toString();
        Ka.logi("===> loadNativeAd:"+nativePosId );
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                NativeAdSize adSize = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every load replaces the previous native ad object; only the listener sets the
                // view and the readiness.
                mNativeAd = new AdUnionNative(mainActivity, nativePosId, adSize, new AuNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(View nativeAdView) {
                        // A null view clears the stored view, and readiness stays false as set at
                        // the start of the load.
                        boolean isLoad = nativeAdView != null ;
                        if(isLoad) {
                            Ka.setReady("native", true);
                            adInsertView = nativeAdView;
                        } else {
                            adInsertView = null;
                        }
                        Ka.logi("===> onNativeAdLoaded,isLoad:"+isLoad);
                        
                    }

                    @Override
                    public void onNativeAdError(String error) {
                        Ka.loge("====> 加载原生广告失败,"+ error);
                        // An error also removes any native ad on screen; no reload follows.
                        closeNativeAd();
                    }

                    @Override
                    public void onNativeAdExposure() {
                        Ka.loge("====> 原生广告 onNativeAdExposure");
                    }

                    @Override
                    public void onNativeAdClicked() {
                        Ka.loge("====> 原生广告 onNativeAdClicked");
                        // A click closes the ad without reloading, so the next show starts a load.
                        closeNativeAd();
                    }

                    @Override
                    public void onNativeAdClosed() {
                        Ka.loge("====> 原生广告 onNativeAdClosed");
                        closeNativeAd();
                        // Unlike a click, a close reloads at once so a new view is ready for the
                        // next show.
                        loadNativeAd(false);
                    }
                });
            }
        });
    }

	/**
	 * The lifecycle hooks below are all empty and keep no state.
	 */
	public static final void onDestroy(Activity activity) {
	}

	public static final void onStart() {
	}

	public static final void onStop() {
	}

	public static final void onResume(Activity activity) {
	}

	public static final void onPause(Activity activity) {
	}

	public static final void onActivityResult(int requestCode, int resultCode,Intent data) {
	}

	/**
	 * 将assets中的png载入为Bitmap
	 * 
	 * @param fileName assets中的文件名
	 * @param activity 用于获取assets
	 * @return 载入的Bitmap，失败时为null
	 */
	private static Bitmap getImageFromAssetsFile(String fileName, Activity activity) {
		// An IOException from open or close is printed and null is returned; decodeStream can also
		// return null for data it cannot decode.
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

}
