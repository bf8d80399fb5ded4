/*
 * Robolectric tests that drive the ad banner on the launched home screen. Each test resets the
 * static BannerState, attaches a fresh AdBanner to the home activity, triggers a change and reads
 * the URL that the banner's WebView loaded last. The WebView is reached through a static field of
 * AdBanner and the state is static too, so every test must reset them before building its banner.
 * Teardown withdraws window focus and kills the banner before the next test runs.
 */
package com.cynefen.ziaratashura;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cynefen.ziaratashura.Activities.HomeActivity;
import com.prirovio.Banner.AdBanner;
import com.prirovio.data.BannerItem;
import com.prirovio.data.BannerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest extends AppTestBase {
    private AdBanner banner;

    @Before
    public void placeBanner() throws Exception {
        // These static fields are shared by every banner instance, so each test starts with the
        // banner enabled, an empty list, no current index and no active banners.
        BannerState.bannerEnabled = true;
        BannerState.banners = new ArrayList<>();
        BannerState.currentIndex = -1;
        BannerState.activeBannerCount = 0;
        HomeActivity home = start(launcherIntent());
        banner = new AdBanner(home);
        home.addContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @After
    public void killBanner() {
        banner.onWindowFocusChanged(false);
        banner.killBanner();
    }

    private static WebView webView() {
        return AdBanner.coolBanner_base.webView;
    }

    /**
     * Idles the main looper after the change so that anything queued there runs before the
     * WebView's last loaded URL is read; the result is null if nothing was loaded.
     */
    private String changeAd() {
        banner.changeAd();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView()).getLastLoadedUrl();
    }

    @Test
    public void showsTheBannersInTurn() throws Exception {
        BannerState.banners.add(new BannerItem("1", "https://ads.test/one", null, 30));
        BannerState.banners.add(new BannerItem("2", "https://ads.test/two", null, 30));

        // with window focus the banner's own polling thread asks for the first banner
        banner.onWindowFocusChanged(true);
        assertSame(AdBanner.coolBanner_base, banner.getChildAt(0));
        // The polling thread runs outside the main looper, so the test waits up to 100 rounds of
        // 50 ms (about five seconds), idling the looper each round, until some URL has been
        // loaded.
        for (int wait = 0; wait < 100 && shadowOf(webView()).getLastLoadedUrl() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://ads.test/one", shadowOf(webView()).getLastLoadedUrl());

        // the page gets no native object: the banner hands the page's text to the bridge itself
        assertNull(shadowOf(webView()).getJavascriptInterface("pandora"));
        // Finishing the page makes the banner evaluate script on it. The test answers with the
        // JSON string "ad text", and the expected logged length of 7 shows that the surrounding
        // quotes were stripped, since 9 would include them.
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), "about:blank");
        shadowOf(webView()).getLastEvaluatedJavascriptCallback().onReceiveValue("\"ad text\"");
        assertTrue(ShadowLog.getLogsForTag("Pandora").stream().anyMatch(log -> log.msg.endsWith("page text length 7")));

        // After the first banner, each change moves on one place and wraps after the last: with
        // two banners the order is one, two, one.
        assertEquals("https://ads.test/two", changeAd());
        assertEquals("https://ads.test/one", changeAd());
    }

    @Test
    public void aBannerWithALocalFileIsLoadedFromIt() throws Exception {
        BannerState.banners.add(new BannerItem("1", "https://ads.test/one", "one", 30));
        File local = new File(BannerState.getLocalPath("one.html"));
        local.getParentFile().mkdirs();
        local.createNewFile();

        assertEquals("file://" + local.getPath(), changeAd());
    }

    @Test
    public void withNoBannersTheWebViewIsHidden() {
        // With an empty list, a change leaves the WebView invisible rather than loading anything.
        changeAd();
        assertEquals(View.INVISIBLE, webView().getVisibility());
    }
}
