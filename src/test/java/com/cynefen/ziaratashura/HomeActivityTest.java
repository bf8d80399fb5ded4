/*
 * Robolectric tests of the home screen, each launched through the app's launcher intent. They
 * cover the start button, the side drawer and its items, the rate and privacy icons, the exit
 * dialog shown on back, and the ad areas. Results are read from the next started intent that the
 * shadow activity records, from the dialogs Robolectric tracks, and from log lines under the ad
 * library's tag whose message starts with "display", which adRequests gathers in order. Timed
 * behaviour is driven by advancing the main looper's clock by set amounts instead of waiting.
 */
package com.cynefen.ziaratashura;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cynefen.ziaratashura.Activities.HomeActivity;
import com.cynefen.ziaratashura.Activities.SettingActivity;
import com.cynefen.ziaratashura.Activities.VersesActivity;
import com.cynefen.ziaratashura.Entities.Doa;
import com.cynefen.ziaratashura.Others.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

    @Test
    public void launcherOpensHomeAndStartButtonOpensFirstPrayer() throws Exception {
        HomeActivity home = start(launcherIntent());
        // Launching home alone must leave the prayers database copied into the app's data folder,
        // which AppTestBase creates beforehand.
        assertTrue(new File("/data/data/com.cynefen.ziaratashura/databases/data_prayers.db").isFile());

        home.findViewById(R.id.img_start).performClick();

        Intent verses = shadowOf(home).getNextStartedActivity();
        assertEquals(VersesActivity.class.getName(), verses.getComponent().getClassName());
        // The chosen prayer arrives as a serialized Doa extra; the first prayer is expected to be
        // the one stored in tbl_ashura, with 14 verses.
        Doa doa = (Doa) verses.getSerializableExtra(AppConfig.flag_doa);
        assertEquals("tbl_ashura", doa.getTblname());
        assertEquals(14, doa.getCount_verses());
    }

    /**
     * The expected data URIs: the store page built from the package name, and the privacy page
     * address.
     */
    private static final Uri STORE = Uri.parse("market://details?id=com.cynefen.ziaratashura");
    private static final Uri PRIVACY = Uri.parse("https://example.com/privacy");

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws the screen for a second, as a device does while the drawer slides. */
    private static void frames(HomeActivity home) {
        // Sixty frames of 16 ms advance the clock by about 960 ms, and the whole window is drawn
        // into a 320 by 480 bitmap after each step so the drawer's slide can run to its end.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void assertViews(HomeActivity home, Uri uri) {
        // Consumes the next started intent, so each call checks one launch in order; if nothing
        // was started, the null intent fails the test with a NullPointerException.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
    }

    private static void pressBack(HomeActivity home) {
        // A back press is sent as a down event followed by an up event, then the looper runs its
        // due tasks so the effects of the key handling appear.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    private static List<String> adRequests() {
        List<String> asked = new ArrayList<>();
        // Only messages that start with "display" are counted, so other lines under the same tag
        // do not disturb the expected sequence.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Pandora"))
            if (item.msg.startsWith("display")) asked.add(item.msg);
        return asked;
    }

    @Test
    public void sideMenuOpensFromTheMenuButtonAndItsItemsWork() throws Exception {
        HomeActivity home = start(launcherIntent());
        DrawerLayout drawer = home.findViewById(R.id.drawer_home_activity);

        home.findViewById(R.id.lMenuHomeActivity).performClick();
        frames(home);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        home.findViewById(R.id.lCloseDrawer).performClick();
        frames(home);
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        int[] items = {R.id.rlSettingsDrawer, R.id.rlRateDrawer, R.id.rlPrivacyDrawer};
        // Each item is tried from a freshly opened drawer and must close it. Settings starts
        // SettingActivity, while rate and privacy send ACTION_VIEW intents for their pages.
        for (int item : items) {
            home.findViewById(R.id.lMenuHomeActivity).performClick();
            frames(home);
            home.findViewById(item).performClick();
            frames(home);
            assertFalse(drawer.isDrawerOpen(Gravity.END));
            if (item == R.id.rlSettingsDrawer)
                assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            else assertViews(home, item == R.id.rlRateDrawer ? STORE : PRIVACY);
        }
    }

    @Test
    public void rateAndPrivacyIconsOpenTheirPages() throws Exception {
        HomeActivity home = start(launcherIntent());
        home.findViewById(R.id.imgIconRate).performClick();
        assertViews(home, STORE);
        home.findViewById(R.id.imgIconPrivacy).performClick();
        assertViews(home, PRIVACY);
    }

    @Test
    public void exitDialogButtonsLeaveTheApp() throws Exception {
        HomeActivity home = start(launcherIntent());
        pressBack(home);
        // The first back press does not finish the activity but shows the exit dialog. That
        // dialog's cancel-labelled button finishes it, and leaving this way makes exactly one
        // end-splash ad request.
        assertFalse(home.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.lTxtCancelDialog).performClick();
        assertTrue(home.isFinishing());
        assertEquals(List.of("displayEndSplash"), adRequests());

        home = start(launcherIntent());
        pressBack(home);
        // The rate button both opens the store page and finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.lTxtRateDialog).performClick();
        assertViews(home, STORE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithinFiveSecondsOfCancellingLeavesAtOnce() throws Exception {
        HomeActivity home = start(launcherIntent());
        pressBack(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the exit dialog opens a short window: a back press 4000 ms later finishes at
        // once, and the latest tracked dialog is still the cancelled one, so no new dialog was
        // shown.
        dialog.cancel();
        idle(4000);
        pressBack(home);
        assertTrue(home.isFinishing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        home = start(launcherIntent());
        pressBack(home);
        ShadowDialog.getLatestDialog().cancel();
        // At 5000 ms the window has passed. ShadowDialog.reset clears the tracked dialogs, so the
        // showing dialog found afterwards must have been opened by this back press.
        idle(5000);
        ShadowDialog.reset();
        pressBack(home);
        assertFalse(home.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adAreasAskForEndSplashAndAppListInTurn() throws Exception {
        HomeActivity home = start(launcherIntent());
        // Clicks on the ad area alternate the kind of request: three clicks give end splash, app
        // list, end splash.
        home.findViewById(R.id.lAdHomeActivity).performClick();
        home.findViewById(R.id.lAdHomeActivity).performClick();
        home.findViewById(R.id.lAdHomeActivity).performClick();
        assertEquals(List.of("displayEndSplash", "displayAppList", "displayEndSplash"), adRequests());

        // the turn is kept between screens, and the start button asks too
        home.findViewById(R.id.imgIcoSettings).performClick();
        // Settings is started from the recorded intent, so its ad-area click makes the fourth
        // request (app list), and the home start button then makes the fifth (end splash).
        SettingActivity settings = start(shadowOf(home).getNextStartedActivity());
        settings.findViewById(R.id.lAd_verses_activity).performClick();
        home.findViewById(R.id.img_start).performClick();
        assertEquals(List.of("displayEndSplash", "displayAppList", "displayEndSplash", "displayAppList", "displayEndSplash"),
                adRequests());
    }
}
