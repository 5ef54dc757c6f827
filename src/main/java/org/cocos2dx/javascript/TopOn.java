/*
 * Wraps the AnyThink ad SDK for a Cocos2d-x activity. The constructor starts the SDK, measures the
 * screen and puts a bottom-anchored container over the game for banners. Unless IS_BaiBao is set,
 * it then prepares banner, interstitial and rewarded ads and starts a splash. Each ad kind lives
 * in one field that its init method builds lazily; every show method calls that same init method
 * with show set to true, which displays a ready ad or starts a load. Shows and clicks go to
 * ReYunTracking, and rewarded outcomes go to script code through Jsni.java2JsEvent as
 * playADSuccess or playADFailed.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TopOn {

    public static String TDappID = "YOUR_TALKINGDATA_APP_ID";
    public static String TDChanel = "好游快爆";
    /**
     * When true, the constructor stops after the SDK and container setup, and no ad is prepared
     * until a show or init method is called from outside.
     */
    public static boolean IS_BaiBao = false;
    public static String jsFunctionName = "cc.PlatformTools.java2JsEvent";
    private final String appId = "YOUR_TOPON_APP_ID";
    private final String appKey = "YOUR_TOPON_APP_KEY";
    /**
     * Placement ids given to the SDK objects, one per ad kind; they are passed unchanged to the
     * SDK.
     */
    private final String bannerId = "b618b295f2aa3b";

    private final String interstitialId = "b618b295f8e5ed";
    private final String rewardId = "b618b2960083b2";
    private final String splashId = "b618b2961694a4";
    private final String fullScreenId = "";

    private Cocos2dxActivity activity;
    /**
     * Full screen size in pixels, read once in the constructor; it is used only as the splash ad's
     * size hints.
     */
    private int expressViewWidth;
    private int expressViewHeight;
    /**
     * Full-width container at the bottom centre of the window, with wrap-content height; banner
     * views are added here.
     */
    private FrameLayout mExpressContainer;

    private View bannerView;
    private View splashView;
    /**
     * Built on the first initInterstitialAd call and kept for the life of this object, so its
     * listener is registered only once.
     */
    private ATInterstitial mInterstitialAd;
    private ATRewardVideoAd mRewardVideoAd;
    private final String TAG = "TopOn";
    private ATSplashAd splashAd;
    /**
     * Full-screen host for the splash ad and its skip control; it is inflated once and stays
     * attached after each splash ends.
     */
    private FrameLayout mSplashContainer;
    private final boolean countDownSplash = false;
    /**
     * Non-null while a banner view exists; hideBannerAd detaches the view and sets this back to
     * null.
     */
    private ATBannerView mBannerView;

    public TopOn(final Cocos2dxActivity activity) {
        this.activity = activity;
        // 初始化SDK
        ATSDK.init(activity, appId, appKey);
        ATSDK.setNetworkLogDebug(true);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        // The default display's metrics give the full window size here, before any ad view exists.
        wm.getDefaultDisplay().getMetrics(dm);
        expressViewWidth = dm.widthPixels;
        expressViewHeight = dm.heightPixels;
        mExpressContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;

        // addContentView adds the container above the existing content instead of replacing it, so
        // banners draw over the game view.
        activity.addContentView(mExpressContainer, params);

        if (!TopOn.IS_BaiBao) {
            initBannerAd(false);
            initInterstitialAd(false);
            initRewardAd(false);
            // At startup only the splash is asked to show; the other kinds only load, so a later
            // show call can display at once.
            initSplashAd(true);
        }

    }

    /**
     * Removes the banner from its current parent, then drops the reference, so the next
     * initBannerAd creates and attaches a new view; with no banner up it only sets the field to
     * null.
     */
    public void hideBannerAd() {
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = null;
    }

    public void initBannerAd(boolean show) {
        // The banner view is created and attached when none is up. hideBannerAd lets go of it, so a
        // later showBannerAd builds and attaches a new one.
        if (mBannerView == null) {
            mBannerView = new ATBannerView(activity);
            mBannerView.setPlacementId(bannerId);
            // The view is added first and then given its own params, which replace the container
            // defaults with full screen width and wrap height.
            mExpressContainer.addView(mBannerView);
            // Width is read from resources at call time, so a banner built after a rotation uses
            // the current width instead of expressViewWidth.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            mBannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    //on Load success
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    //on load failed
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());

                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                    // Clicks are reported with the SDK's ad source id and placement id; the same
                    // pair is sent for every ad kind.
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());

                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                    String mNetworkType, mNetworkFirmId, mNetworkPlacementId;
                    double mEcpm;
                    String mPrecision;
                    String mCurrencyType;
                    mNetworkType = entity.getAdsourceId();
                    mNetworkFirmId = entity.getNetworkFirmId() + "";
                    mNetworkPlacementId = entity.getNetworkPlacementId();
                    mEcpm = entity.getEcpm();                       //Ecpm Info
                    mPrecision = entity.getEcpmPrecision();         //Ecpm Precision
                    mCurrencyType = entity.getCurrency();           //Ecpm Currency

                    // Every ad kind reports a show with the literal "1" as its third argument.
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");

                }

                @Override
                public void onBannerClose(ATAdInfo entity) {
                    // A user close runs hideBannerAd, so the next showBannerAd builds a fresh
                    // banner instead of reloading the removed one.
                    hideBannerAd();

                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {
                    //on Banner auto refreshed
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    //Banner failed to refresh automatically
                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());

                }
            });

        }
        // loadAd runs on every call, also when the banner already exists, so each showBannerAd
        // requests a new ad into the same view.
        mBannerView.loadAd();

    }

    public void showBannerAd() {
        this.initBannerAd(true);
    }

    /**
     * Full-screen video requests go through the interstitial placement and share its object and
     * callbacks.
     */
    public void initFullScreenVideoAd(boolean show) {
        this.initInterstitialAd(show);

    }

    public void hideFullScreenVideoAd() {
    }

    /**
     * Builds the interstitial once, then shows it if it is ready and show is true, or starts a
     * load otherwise; a show request on an ad that is not ready only loads and sends no event to
     * script.
     */
    public void initInterstitialAd(boolean show) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, interstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {

                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());

                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());

                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    String mNetworkType, mNetworkFirmId, mNetworkPlacementId;
                    double mEcpm;
                    String mPrecision;
                    String mCurrencyType;
                    mNetworkType = entity.getAdsourceId();
                    mNetworkFirmId = entity.getNetworkFirmId() + "";
                    mNetworkPlacementId = entity.getNetworkPlacementId();
                    mEcpm = entity.getEcpm();
                    mPrecision = entity.getEcpmPrecision();
                    mCurrencyType = entity.getCurrency();
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                    Log.v(null, "ReYunTracking.setAdShow");

                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    // Reloading after each close keeps one ad buffered, so the next
                    // showInterstitialAd usually finds isAdReady true.
                    mInterstitialAd.load();

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    Log.v(null, "onInterstitialAdVideoStart");

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());

                }

            });

        }
        // Example: a show request while a load is still running takes the else branch, calls load
        // again and shows nothing; the caller has to ask again later.
        if (mInterstitialAd.isAdReady()) {
            if (show) {
                mInterstitialAd.show(activity);
            } else {
                Log.v(TAG, "ad is ready");
            }

        } else {
            mInterstitialAd.load();
            Log.v(TAG, "mInterstitialAd is NOT ready");

        }
    }

    public void showInterstitialAd() {
        this.initInterstitialAd(true);
    }

    public void showFullScreenVideoAd() {
        this.initInterstitialAd(true);
    }

    public void showRewardAd() {
        this.initRewardAd(true);
    }

    /**
     * Same ready-or-load pattern as the interstitial, except that a show request on an ad that is
     * not ready also sends playADFailed to script.
     */
    public void initRewardAd(boolean show) {
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(activity, rewardId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {

                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // A load failure with code 4004 is sent to script as playADSuccess, the same
                    // event onReward sends; any other code is only logged.
                    if (adError.getCode().equals("4004")) {
                        Jsni.java2JsEvent("playADSuccess");
                    }

                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    String mNetworkType, mNetworkFirmId, mNetworkPlacementId;
                    double mEcpm;
                    String mPrecision;
                    String mCurrencyType;
                    mNetworkType = entity.getAdsourceId();
                    mNetworkFirmId = entity.getNetworkFirmId() + "";
                    mNetworkPlacementId = entity.getNetworkPlacementId();
                    mEcpm = entity.getEcpm();
                    mPrecision = entity.getEcpmPrecision();
                    mCurrencyType = entity.getCurrency();
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());

                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // Reloads after each close so the next showRewardAd can play without waiting.
                    mRewardVideoAd.load();

                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());

                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // The reward event is sent only from here and from the 4004 load failure;
                    // closing the ad sends nothing, so script hears nothing if no reward was
                    // granted.
                    Jsni.java2JsEvent("playADSuccess");
                }
            });

        }
        if (mRewardVideoAd.isAdReady()) {
            if (show) {
                mRewardVideoAd.show(activity);
            } else {
                Log.v(TAG, "ad is ready");
            }

        } else {
            mRewardVideoAd.load();
            if (show) {
                // Example: showRewardAd straight after startup, before any fill, starts a load,
                // sends playADFailed, and a later call can then succeed.
                Jsni.java2JsEvent("playADFailed");
            }

        }

    }

    public void hideRewardAd() {
    }

    /**
     * Does nothing while a splash object exists, so showSplashAd only starts a new splash after
     * hideSplashAd has destroyed the last one; the show flag does not change the outcome.
     */
    public void initSplashAd(boolean show) {
        if (splashAd == null) {

            // The container is inflated and added to the content view only once. hideSplashAd takes
            // the ad out of it and hides the skip control, so the same container is reused.
            if (mSplashContainer == null) {
                mSplashContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.topon_splash, null);
                View tv = mSplashContainer.findViewById(R.id.toponTextView);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideSplashAd();
                    }
                });


                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                activity.addContentView(mSplashContainer, params);
            }
            // Makes the skip control visible again, since hideSplashAd leaves it GONE after each
            // splash.
            mSplashContainer.findViewById(R.id.toponTextView).setVisibility(View.VISIBLE);

            splashAd = new ATSplashAd(activity, splashId, null, new ATSplashAdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows as soon as the load finishes, so a splash reaches the screen without
                    // any further call from the game.
                    splashAd.show(activity, mSplashContainer);

                }

                @Override
                public void onNoAdError(AdError adError) {
                    Log.i(TAG, adError.getPlatformMSG());
                    Log.i(TAG, adError.getCode());
                    Log.i(TAG, adError.getDesc());
                    // A no-fill result runs the same teardown as a dismiss, which resets the
                    // container and allows another splash.
                    hideSplashAd();

                }

                @Override
                public void onAdShow(ATAdInfo entity) {
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");

                }

                @Override
                public void onAdClick(ATAdInfo entity) {
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());

                }

                @Override
                public void onAdDismiss(ATAdInfo entity) {

                    hideSplashAd();


                }
            }, 5000);


            // The screen size stored in the constructor is handed to the SDK under key_width and
            // key_height.
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", expressViewWidth);
            localMap.put("key_height", expressViewHeight);

            splashAd.setLocalExtra(localMap);
            // Checked right after the object is created: if an ad is already ready it is shown
            // here; otherwise loadAd starts and onAdLoaded shows it.
            if (splashAd.isAdReady()) {
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(activity, mSplashContainer); //Display Ad
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd(); //Load Ad
            }
            ATSplashAd.checkSplashDefaultConfigList(activity, splashId, null);


        }


    }

    public void showSplashAd() {
        this.initSplashAd(true);
    }

    /**
     * Called from dismiss, no-fill and the skip control. Both steps check for null, so repeated
     * calls change nothing more. The skip control is put back, hidden, for the next splash.
     */
    public void hideSplashAd() {
        if (mSplashContainer != null) {
            View skip = mSplashContainer.findViewById(R.id.toponTextView);
            // The skip view is found before removeAllViews and added back after it, so only the
            // ad's views are cleared and the skip control from the layout is kept.
            mSplashContainer.removeAllViews();
            mSplashContainer.addView(skip);
            skip.setVisibility(View.GONE);
        }
        if (splashAd != null) {
            // onDestory releases the SDK object, and setting splashAd to null lets initSplashAd
            // create a new one.
            splashAd.onDestory();
            splashAd = null;
        }

    }
}
