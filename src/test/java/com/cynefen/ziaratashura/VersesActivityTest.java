/*
 * Robolectric tests of the verses screen: paged loading of its list, the tavassol prayer's first
 * row, the player's order of play, the player's response to the activity life cycle, and the
 * collapsing header. A create listener installed before each test captures the MediaPlayer the
 * activity makes, so its data source and state can be checked. AppTestBase registers every bundled
 * sound with a length of SOUND_MS (600 ms), so advancing the looper by that amount ends a verse.
 * Rows are looked up by adapter position after a short idle.
 */
package com.cynefen.ziaratashura;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynefen.ziaratashura.Activities.HomeActivity;
import com.cynefen.ziaratashura.Activities.VersesActivity;
import com.cynefen.ziaratashura.Catch.DatabaseAdapter;
import com.cynefen.ziaratashura.Entities.Doa;
import com.cynefen.ziaratashura.Others.AppConfig;
import com.cynefen.ziaratashura.Others.SharedManager;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersesActivityTest extends AppTestBase {
    private MediaPlayer player;

    @Before
    public void keepPlayer() {
        // The listener keeps only the last MediaPlayer created, so player always refers to the one
        // the activity made most recently.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    private VersesActivity openFirstPrayer() throws Exception {
        HomeActivity home = start(launcherIntent());
        home.findViewById(R.id.img_start).performClick();
        return start(shadowOf(home).getNextStartedActivity());
    }

    private static View row(VersesActivity activity, int position) {
        // A 10 ms idle lets pending layout run first; a position with no bound holder yields null,
        // and the lookup then fails with a NullPointerException.
        idle(10);
        RecyclerView recycler = activity.findViewById(R.id.versesRecycler);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int count(VersesActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.versesRecycler)).getAdapter().getItemCount();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void scrollToBottom(VersesActivity activity) {
        NestedScrollView scroll = activity.findViewById(R.id.versesNestedScroll);
        // Scrolling to the content's measured height puts the view at its bottom, which is where
        // the screen loads its next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        idle(10);
    }

    /** The cursors that DatabaseAdapter opened and did not close. */
    private static long openCursors() {
        // Robolectric's CloseGuard records an error for each tracked resource that is not closed;
        // only errors whose stack contains a DatabaseAdapter frame are counted, so leaks elsewhere
        // do not affect the check.
        return ShadowCloseGuard.getErrors().stream().filter(error -> Arrays.stream(error.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(DatabaseAdapter.class.getName()))).count();
    }

    @Test
    public void readsFirstPageOfNumberedVerses() throws Exception {
        VersesActivity activity = openFirstPrayer();

        assertEquals("زیارت عاشورا", ((TextView) activity.findViewById(R.id.txtTitle_verses_toolbar)).getText().toString());
        // The first page holds 10 of the prayer's 14 rows, numbered from 1, so position 9 carries
        // number 10.
        assertEquals(10, count(activity));
        View first = row(activity, 0);
        assertEquals("1", text(first, R.id.txtNumber_verses_row));
        assertEquals("بِسْمِ اللَّهِ الرَّحْمٰنِ الرَّحِيمِ", text(first, R.id.txtAr_verse_row));
        assertEquals("به نام خداوند بخشندهٔ مهربان", text(first, R.id.txtFa_verse_row));
        assertEquals("10", text(row(activity, 9), R.id.txtNumber_verses_row));
    }

    @Test
    public void scrollingToTheBottomLoadsTheRestAndTheClosingRow() throws Exception {
        VersesActivity activity = openFirstPrayer();

        scrollToBottom(activity);
        // Reaching the bottom loads the remaining four rows, 14 in all. The last is a closing row
        // whose number and Persian text are hidden while row 12 keeps its number, and tapping it
        // leaves the player hidden.
        assertEquals(14, count(activity));
        View closing = row(activity, 13);
        assertEquals(View.INVISIBLE, closing.findViewById(R.id.lNumber_verses_row).getVisibility());
        assertEquals(View.INVISIBLE, closing.findViewById(R.id.txtFa_verse_row).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 12).findViewById(R.id.lNumber_verses_row).getVisibility());
        closing.findViewById(R.id.card_verse_row).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lPlayer).getVisibility());

        // the short page ended the loading: scrolling up and down again loads nothing
        ((NestedScrollView) activity.findViewById(R.id.versesNestedScroll)).scrollTo(0, 0);
        scrollToBottom(activity);
        assertEquals(14, count(activity));
        // No cursor that DatabaseAdapter opened may remain unclosed after both loads.
        assertEquals(0, openCursors());
    }

    @Test
    public void tavassolKeepsItsFirstRowAsTheRepeatedPhrase() throws Exception {
        // Tavassol is the second entry of the database's list and is passed to the screen
        // directly, bypassing home. The database is opened only around the read.
        DatabaseAdapter db = DatabaseAdapter.getInstance(context);
        db.openDatabase();
        Doa tavassol = db.getDoasList().get(1);
        db.closeDatabase();
        Intent intent = new Intent(context, VersesActivity.class).putExtra(AppConfig.flag_doa, tavassol);
        VersesActivity activity = start(intent);

        // Opening the screen stores the prayer's repeated phrase. The first row shows an opening
        // line, then the Arabic comma U+060C, then that phrase, and its Persian text has the same
        // shape.
        assertEquals("يا وَجِيهاً عِنْدَ اللَّهِ", new SharedManager(context).getRepeatedArText());
        assertEquals(5, count(activity));
        View first = row(activity, 0);
        assertEquals("1", text(first, R.id.txtNumber_verses_row));
        assertEquals("يا اَبَا الْقاسِمِ\u060cيا وَجِيهاً عِنْدَ اللَّهِ", text(first, R.id.txtAr_verse_row));
        assertEquals("ای اباالقاسم\u060cای آبرومند نزد خدا", text(first, R.id.txtFa_verse_row));
        View closing = row(activity, 4);
        assertEquals(View.INVISIBLE, closing.findViewById(R.id.lNumber_verses_row).getVisibility());
        assertEquals("اِلٰهِي بِحَقِّهِمْ", text(closing, R.id.txtAr_verse_row));

        // its recitations are t1.mp3 ... t4.mp3, one for each row between the phrase and the closing row
        activity.findViewById(R.id.imgFab_play).performClick();
        // The counter shows the current recitation over the total, here the first of four, with
        // t1.mp3 loaded.
        assertEquals("1/4", ((TextView) activity.findViewById(R.id.txtCounterVersesPlayer)).getText().toString());
        assertEquals(sound("t1.mp3"), shadowOf(player).getDataSource());
        // the closing row has no recitation: a tap on it plays nothing
        closing.findViewById(R.id.card_verse_row).performClick();
        assertEquals("1/4", ((TextView) activity.findViewById(R.id.txtCounterVersesPlayer)).getText().toString());
    }

    private void assertPlaying(VersesActivity activity, int verse) throws Exception {
        // The ashura prayer has 13 recitations, ashura1.mp3 to ashura13.mp3. Verse n is marked on
        // row n-1, so verse 5 is the row at position 4.
        assertEquals(verse + "/13", ((TextView) activity.findViewById(R.id.txtCounterVersesPlayer)).getText().toString());
        assertEquals(sound("ashura" + verse + ".mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, row(activity, verse - 1).findViewById(R.id.lSelectedVerse).getVisibility());
    }

    @Test
    public void playerPlaysTheVersesInTurn() throws Exception {
        VersesActivity activity = openFirstPrayer();
        activity.findViewById(R.id.imgFab_play).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lPlayer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgFab_play).getVisibility());
        // Play hides the floating button, shows the player and starts verse 1.
        assertPlaying(activity, 1);

        // Previous on the first verse stays on verse 1 instead of wrapping; next and previous
        // otherwise step by one.
        activity.findViewById(R.id.lPrevPlayer).performClick();
        assertPlaying(activity, 1);
        activity.findViewById(R.id.lNextPlayer).performClick();
        assertPlaying(activity, 2);
        activity.findViewById(R.id.lPrevPlayer).performClick();
        assertPlaying(activity, 1);

        // the end of a verse plays the next one
        idle(SOUND_MS);
        assertPlaying(activity, 2);

        // The play/pause button pauses the player, and a second press resumes the same verse.
        activity.findViewById(R.id.imgPlayPausePlayer).performClick();
        assertFalse(player.isPlaying());
        activity.findViewById(R.id.imgPlayPausePlayer).performClick();
        assertPlaying(activity, 2);

        // a tap on a row plays that verse
        row(activity, 4).findViewById(R.id.card_verse_row).performClick();
        assertPlaying(activity, 5);

        // dragging the seek bar to 50% moves to the middle of the verse
        SeekBar seekBar = activity.findViewById(R.id.seekBarTimerPlay);
        // The seek bar callbacks are called directly around setProgress, as a drag would call
        // them; 50 out of 100 on a 600 ms sound is expected to land at 300 ms.
        activity.onStartTrackingTouch(seekBar);
        seekBar.setProgress(50);
        activity.onStopTrackingTouch(seekBar);
        idle(0);
        assertEquals(SOUND_MS / 2, player.getCurrentPosition());

        // Closing the player stops it, rewinds it to 0, hides the player and brings back the
        // floating play button.
        activity.findViewById(R.id.lClosePlayer).performClick();
        idle(0);
        assertFalse(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
        assertEquals(View.GONE, activity.findViewById(R.id.lPlayer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgFab_play).getVisibility());
    }

    @Test
    public void afterTheLastVersePlaybackStopsAndStartsOverOnPlay() throws Exception {
        VersesActivity activity = openFirstPrayer();
        activity.findViewById(R.id.imgFab_play).performClick();
        // Twelve next clicks from verse 1 reach the last verse, 13.
        for (int i = 1; i < 13; i++) activity.findViewById(R.id.lNextPlayer).performClick();
        assertPlaying(activity, 13);

        // When the last verse ends nothing follows and playback stops; pressing play then starts
        // again from verse 1.
        idle(SOUND_MS);
        assertFalse(player.isPlaying());

        activity.findViewById(R.id.imgPlayPausePlayer).performClick();
        assertPlaying(activity, 1);
    }

    @Test
    public void leavingTheScreenPausesAndClosingItReleasesThePlayer() throws Exception {
        HomeActivity home = start(launcherIntent());
        home.findViewById(R.id.img_start).performClick();
        // The activity is built with an ActivityController rather than start, so the test itself
        // can step it through pause, stop and destroy.
        ActivityController<VersesActivity> controller =
                Robolectric.buildActivity(VersesActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.imgFab_play).performClick();
        assertTrue(player.isPlaying());

        // Pausing the activity pauses the sound; stopping and destroying it releases the player,
        // which leaves it in the END state.
        controller.pause();
        assertFalse(player.isPlaying());

        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void collapsingTheHeaderShowsTheTitle() throws Exception {
        VersesActivity activity = openFirstPrayer();
        AppBarLayout appBar = activity.findViewById(R.id.appBar_verses_activity);
        View title = activity.findViewById(R.id.txtTitle_verses_toolbar);
        // The toolbar title is gone while the header is expanded.
        assertEquals(View.GONE, title.getVisibility());

        // The header is collapsed without animation, and a 100 ms idle lets the screen respond so
        // the title shows; expanding it hides the title again.
        appBar.setExpanded(false, false);
        idle(100);
        assertEquals(View.VISIBLE, title.getVisibility());

        appBar.setExpanded(true, false);
        idle(100);
        assertEquals(View.GONE, title.getVisibility());
    }
}
