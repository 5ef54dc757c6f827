package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.bkb.zzds.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {

    /**
     * JUnit builds a new test object for each test, so every test starts with a fresh activity
     * whose launch work has already run.
     */
    private AppActivity activity = Robolectric.setupActivity(AppActivity.class);

    @After
    public void reset() {
        // Both are static and outlive the test; without this, a failing load or the flag would
        // carry into the tests that run later.
        ATSDK.loadErrorCode = null;
        TopOn.IS_BaiBao = false;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The banner container, the first view TopOn adds to the content. */
    private FrameLayout bannerContainer() {
        return (FrameLayout) content().getChildAt(0);
    }

    /** The splash container, inflated from topon_splash. */
    private FrameLayout splashContainer() {
        return (FrameLayout) content().getChildAt(1);
    }

    /**
     * Messages of one tag, oldest first, so comparing whole lists checks both which calls came and
     * their order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchLoadsEveryAdAndShowsTheSplash() {
        assertNotNull(activity.topOn);
        assertTrue(logs("ATSDK").contains("init appId=YOUR_TOPON_APP_ID appKey=YOUR_TOPON_APP_KEY"));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(bannerContainer().getChildAt(0) instanceof ATBannerView);
        // The two children are the stub's ad bar and its close control, which the stub adds only
        // when a load fills.
        assertEquals(2, ((ViewGroup) bannerContainer().getChildAt(0)).getChildCount());
        assertTrue(logs("ATInterstitial").contains("load b618b295f8e5ed"));
        assertTrue(logs("ATRewardVideoAd").contains("load b618b2960083b2"));
        TextView skip = splashContainer().findViewById(R.id.toponTextView);
        // The stub puts its ad panel at index 0, under the layout's skip text, so two children
        // mean a splash is shown.
        assertEquals(2, splashContainer().getChildCount());
        assertEquals(skip, splashContainer().getChildAt(1));
        assertTrue(logs("ATSplashAd").contains("show b618b2961694a4"));
    }

    @Test
    public void bannerGoesOnCloseAndHideAndComesBackOnShow() {
        ((ViewGroup) bannerContainer().getChildAt(0)).getChildAt(1).performClick();
        assertEquals(0, bannerContainer().getChildCount());
        activity.topOn.showBannerAd();
        assertEquals(1, bannerContainer().getChildCount());
        activity.topOn.hideBannerAd();
        assertEquals(0, bannerContainer().getChildCount());
        activity.topOn.showBannerAd();
        ATBannerView banner = (ATBannerView) bannerContainer().getChildAt(0);
        // The banner gets the full screen width in pixels, and two children show that a fresh load
        // filled.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);
        assertEquals(2, banner.getChildCount());
    }

    @Test
    public void splashGoesOnSkipCountdownAndNoFillAndGetsPixelSizes() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // As entry 0, setLocalExtra comes before any load or show of the splash, and the sizes are
        // raw pixels.
        assertEquals("setLocalExtra {key_width=" + dm.widthPixels + ", key_height=" + dm.heightPixels + "}",
                logs("ATSplashAd").get(0));
        View skip = splashContainer().findViewById(R.id.toponTextView);
        skip.performClick();
        assertEquals(1, splashContainer().getChildCount());
        assertEquals(View.GONE, skip.getVisibility());
        activity.topOn.showSplashAd();
        assertEquals(2, splashContainer().getChildCount());
        // Running the main looper past the stub's countdown fires its dismiss, which TopOn handles
        // like a skip.
        ShadowLooper.idleMainLooper(ATSplashAd.COUNTDOWN_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(1, splashContainer().getChildCount());
        ATSDK.loadErrorCode = "4001";
        activity.topOn.showSplashAd();
        assertEquals(1, splashContainer().getChildCount());
        ATSDK.loadErrorCode = null;
        activity.topOn.showSplashAd();
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(1, splashContainer().getChildCount());
    }

    @Test
    public void interstitialShowsAReadyAdElseOnlyLoads() {
        ATSDK.loadErrorCode = "4001";
        activity.topOn.showInterstitialAd();
        ATSDK.loadErrorCode = null;
        activity.topOn.showFullScreenVideoAd();
        activity.topOn.initFullScreenVideoAd(true);
        String id = " b618b295f8e5ed";
        // Trace: the launch load fills; the first show plays that ad and a load follows, which
        // fails under the error code; with nothing ready, showFullScreenVideoAd only loads;
        // initFullScreenVideoAd(true) then shows that ad, and another load follows.
        assertEquals(Arrays.asList("load" + id, "show" + id, "load" + id, "load" + id, "show" + id, "load" + id),
                logs("ATInterstitial"));
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
    }

    @Test
    public void rewardSendsScriptEvents() {
        activity.topOn.showRewardAd();
        ATSDK.loadErrorCode = "4001";
        activity.topOn.showRewardAd();
        activity.topOn.showRewardAd();
        ATSDK.loadErrorCode = "4004";
        activity.topOn.showRewardAd();
        String success = "evalString cc.PlatformTools.java2JsEvent(\"playADSuccess\")";
        String failed = "evalString cc.PlatformTools.java2JsEvent(\"playADFailed\")";
        // Four calls give five scripts, so some call sends two; the error code set at each call
        // decides which events come.
        assertEquals(Arrays.asList(success, success, failed, success, failed), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void adsShownAndClickedAreTracked() {
        ((ViewGroup) bannerContainer().getChildAt(0)).getChildAt(0).performClick();
        splashContainer().getChildAt(0).performClick();
        activity.topOn.showInterstitialAd();
        activity.topOn.showRewardAd();
        // Both launch shows come first, then the two clicks, then one show each for the
        // interstitial and the reward; "1" is the success flag TopOn passes.
        assertEquals(Arrays.asList("setAdShow standin b618b295f2aa3b 1", "setAdShow standin b618b2961694a4 1",
                "setAdClick standin b618b295f2aa3b", "setAdClick standin b618b2961694a4",
                "setAdShow standin b618b295f8e5ed 1", "setAdShow standin b618b2960083b2 1"), logs("Tracking"));
    }

    @Test
    public void baiBaoBuildsEachAdOnItsFirstShow() {
        // The field's activity was already set up without the flag, so its launch logs are dropped
        // first.
        ShadowLog.clear();
        // This must be set before the new activity is created, since TopOn decides during onCreate
        // what to build.
        TopOn.IS_BaiBao = true;
        activity = Robolectric.setupActivity(AppActivity.class);
        assertEquals(1, content().getChildCount());
        assertEquals(0, bannerContainer().getChildCount());
        assertTrue(logs("ATInterstitial").isEmpty() && logs("ATRewardVideoAd").isEmpty() && logs("ATSplashAd").isEmpty());
        activity.topOn.showBannerAd();
        activity.topOn.showInterstitialAd();
        activity.topOn.showRewardAd();
        activity.topOn.showSplashAd();
        assertEquals(1, bannerContainer().getChildCount());
        // One load and no show: the first call only builds and loads the ad, since nothing is
        // ready yet.
        assertEquals(Arrays.asList("load b618b295f8e5ed"), logs("ATInterstitial"));
        assertEquals(Arrays.asList("load b618b2960083b2"), logs("ATRewardVideoAd"));
        assertEquals(2, splashContainer().getChildCount());
    }
}
