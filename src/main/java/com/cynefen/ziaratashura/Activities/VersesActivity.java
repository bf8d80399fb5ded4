/*
 * Shows the verses of one Doa passed in the launching intent and plays an audio recitation for
 * each verse. Verses come from the database ten rows at a time: the first page loads in onCreate,
 * and later pages load when the NestedScrollView reaches its bottom or playback reaches the last
 * loaded row. Playback opens "sounds/<doa_name><n>.mp3" from assets, where n is the one-based
 * verse number. The static currentIndex ties the player, the highlighted adapter row, and the
 * next, previous and completion handlers together, and verses_count bounds it. The MediaPlayer is
 * created in initialViews and released in onDestroy.
 */
package com.cynefen.ziaratashura.Activities;

import android.animation.ObjectAnimator;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.cynefen.ziaratashura.Adapters.VersesAdapter;
import com.cynefen.ziaratashura.Catch.DatabaseAdapter;
import com.cynefen.ziaratashura.Entities.Doa;
import com.cynefen.ziaratashura.Entities.Verse;
import com.cynefen.ziaratashura.Others.AppConfig;
import com.cynefen.ziaratashura.Others.SharedManager;
import com.cynefen.ziaratashura.Others.Utils;
import com.cynefen.ziaratashura.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The field state, the enum State and showSplashAd are not declared in this class, so they come
 * from the superclass; this class implements the click, app-bar offset, seek-bar, completion and
 * verse-row callbacks itself.
 */
public class VersesActivity extends MainActivity implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener,
        VersesAdapter.OnClickVerses {

    private DatabaseAdapter db;
    private SharedManager shared;
    private static String TAG = VersesActivity.class.getSimpleName();
    private LinearLayout lBackVerses, lAdVerses,
            lPrevPlayer, lNextPlayer, lClosePlayer;
    private AppBarLayout mAppBarVerses;
    private ImageView imgDark_ico, imgFab_play, imgPlayPausePlayer;
    private TextView txtTitle_verses, txtCounterVersesPlayer;
    private Doa mDoa;
    private RecyclerView versesRecycler;
    private VersesAdapter adapter;
    /**
     * Set by onOffsetChanged; setSelectedRow collapses the app bar only while this is true.
     */
    private boolean appBarExpanded = true;
    /**
     * limit is the page size (10); offset is the database row offset of the most recently fetched
     * page.
     */
    private int limit, offset;
    private ArrayList<Verse> mVerses = new ArrayList<>();
    private ArrayList<Verse> moreData = new ArrayList<>();
    /**
     * True while another page may exist. It is cleared before a scroll-triggered fetch, and it
     * stays false after a page shorter than limit, which ends further loading.
     */
    private boolean loading = true;
    private NestedScrollView versesNestedScroll;
    private ProgressBar versesProgress;
    private LinearLayout lPlayer;
    private SeekBar seekBarTimerPlay;
    /**
     * Runs mUpdateTimeTask on the thread that created the activity, so seek-bar updates happen on
     * that thread.
     */
    private Handler mHandler = new Handler();
    private MediaPlayer mediaPlayer;
    private AssetFileDescriptor afd;
    /**
     * currentIndex is the zero-based verse being played, and -1 marks a finished run. Being
     * static, it is shared by every instance, which is why initialViews resets it.
     */
    private static int currentIndex = 0, verses_count;
    /**
     * Prefix of the asset sound file names, set in initialViews.
     */
    private String doa_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verses_layout);

        /** The Following Code is to change the color of the status bar */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.transparent_70));
                // These flags let the layout extend under the now translucent status bar.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        // initialViews must run first, because initialVersesRecycler uses db, mDoa and
        // versesProgress, which it assigns.
        initialViews();
        initialVersesRecycler();

        versesNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The content is at the bottom once scrollY reaches the child's height minus
                    // the viewport height. For example, with a 3000 px child and a 1200 px
                    // viewport this triggers at scrollY 1800 or more, and only while scrolling
                    // down.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        /** HERE We know that we are at Bottom of Screen */
                        if (loading) {
                            // Clearing the flag before fetching stops further scroll events from
                            // starting a second fetch; loadMoreVerse sets it again from the page
                            // size.
                            loading = false;
                            versesProgress.setVisibility(View.VISIBLE);
                            loadMoreVerse();
                            Log.e(TAG, "Last Item Wow !" + offset + " " + mVerses.size());
                        }
                    }
                }
            }
        });
    }

    private void initialViews() {
        /** Initial Variable of this Activity */
        db = DatabaseAdapter.getInstance(VersesActivity.this);
        shared = new SharedManager(VersesActivity.this);
        mediaPlayer = new MediaPlayer();
        // currentIndex is static, so it is reset here so that a new screen starts playback at the
        // first verse.
        currentIndex = 0;
        lBackVerses = findViewById(R.id.lBack_verses_activity);
        txtTitle_verses = findViewById(R.id.txtTitle_verses_toolbar);
        lAdVerses = findViewById(R.id.lAd_verses_activity);
        mAppBarVerses = findViewById(R.id.appBar_verses_activity);
        imgDark_ico = findViewById(R.id.imgDark_ico_verses_activity);
        versesNestedScroll = findViewById(R.id.versesNestedScroll);
        versesRecycler = findViewById(R.id.versesRecycler);
        versesProgress = findViewById(R.id.versesProgress);
        imgFab_play = findViewById(R.id.imgFab_play);
        lPlayer = findViewById(R.id.lPlayer);
        seekBarTimerPlay = findViewById(R.id.seekBarTimerPlay);
        txtCounterVersesPlayer = findViewById(R.id.txtCounterVersesPlayer);
        lPrevPlayer = findViewById(R.id.lPrevPlayer);
        imgPlayPausePlayer = findViewById(R.id.imgPlayPausePlayer);
        lNextPlayer = findViewById(R.id.lNextPlayer);
        lClosePlayer = findViewById(R.id.lClosePlayer);

        /** Get Doa Object from Intent */
        mDoa = (Doa)getIntent().getSerializableExtra(AppConfig.flag_doa);

        txtTitle_verses.setText(mDoa.getName());
        mAppBarVerses.addOnOffsetChangedListener(this);
        seekBarTimerPlay.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);

        lBackVerses.setOnClickListener(VersesActivity.this);
        lAdVerses.setOnClickListener(VersesActivity.this);
        imgFab_play.setOnClickListener(VersesActivity.this);
        lNextPlayer.setOnClickListener(VersesActivity.this);
        lPrevPlayer.setOnClickListener(VersesActivity.this);
        imgPlayPausePlayer.setOnClickListener(VersesActivity.this);
        lClosePlayer.setOnClickListener(VersesActivity.this);

        // The icon is read from the asset path stored on the Doa; if the file cannot be opened,
        // the image is simply left unset.
        try {
            Drawable d = Drawable.createFromStream
                    (getAssets().open(mDoa.getDark_ico()), null);
            imgDark_ico.setImageDrawable(d);
        } catch (IOException ignored) {}

        // This sets the number of playable sound files. For example, with getCount_verses() equal
        // to 12, verses_count is 10 for the joshankabir and tavassol tables and 11 for any other
        // table.
        if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_joshankabir) ||
                mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_tavassol))
            verses_count = mDoa.getCount_verses() - 2;
        else verses_count = mDoa.getCount_verses() - 1;

        // Three tables get fixed prefixes; any other table name has "tbl_" and ".mp3" removed. For
        // example, "tbl_abc" gives "abc", so the third verse plays "sounds/abc3.mp3".
        if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_joshankabir))
            doa_name = "j";
        else if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_tavassol))
            doa_name = "t";
        else if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_esteghase))
            doa_name = "est";
        else doa_name = removeWord(mDoa.getTblname(), "tbl_", ".mp3");

        Log.e(TAG, doa_name);
    }

    /**
     * Fetches the first page (rows 0 to 9), opening and closing the database around the single
     * query.
     */
    private void initialVersesRecycler() {
        limit = 10;
        offset = 0;
        db.openDatabase();
        ArrayList<Verse> versesList = db.getVersesByTblName(mDoa.getTblname(), limit, offset);
        db.closeDatabase();
        Log.e(TAG, versesList.get(1).getSound() + "\n***" +
                removeWord(mDoa.getTblname(), versesList.get(1).getSound(), "2.mp3"));
        // For these two Doas, row 0 holds text repeated with every verse. It is stored in
        // SharedManager and left out of the list, so the first page shows nine rows, while offset
        // still counts database rows.
        if (mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_joshankabir) ||
                mDoa.getTblname().equalsIgnoreCase(AppConfig.tbl_tavassol)) /** if Doa is joshan or tavassol we set repeated values to SharedManager */{
            shared.setRepeatedArText(versesList.get(0).getAr());
            shared.setRepeatedFaText(versesList.get(0).getFa());
            for (int i = 1; i < versesList.size(); i++)
                mVerses.add(versesList.get(i));
            Log.e(TAG, "initialVersesRecycler(), Remove First Verse, size of versesList: " + mVerses.size());
        } else {
            for (int i = 0; i < versesList.size(); i++)
                mVerses.add(versesList.get(i));
            Log.e(TAG, "initialVersesRecycler(), size of versesList: " + mVerses.size());
        }

        // The adapter receives mVerses itself, so rows later appended to mVerses appear once
        // notifyItemInserted is called.
        adapter = new VersesAdapter(mVerses, VersesActivity.this, mDoa.getCount_verses(),
                mDoa.getTblname(), VersesActivity.this);
        versesRecycler.setLayoutManager(new LinearLayoutManager(VersesActivity.this));
        // Scrolling is left to the outer NestedScrollView, whose scroll listener drives the
        // paging.
        versesRecycler.setNestedScrollingEnabled(false);
        versesRecycler.setAdapter(adapter);
        versesProgress.setVisibility(View.GONE);
    }

    /**
     * Each call advances offset by limit, so the second call reads rows 10 to 19. A page with
     * fewer than 10 rows sets loading to false and no further page is fetched. Each new row is
     * appended and announced to the adapter one at a time.
     */
    private void loadMoreVerse() {
        moreData.clear();
        offset += limit;
        db.openDatabase();
        moreData = db.getVersesByTblName(mDoa.getTblname(), limit, offset);
        db.closeDatabase();
        if (moreData.size() < limit)
            loading = false;
        else loading = true;
        if (moreData.size() > 0) {
            for (Verse v : moreData) {
                mVerses.add(v);
                adapter.notifyItemInserted(mVerses.size() - 1);
            }
        }
        versesProgress.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the activity's clickable views by id to their handlers.
        switch (v.getId()) {
            case R.id.lBack_verses_activity: onBackPressed(); break;
            case R.id.lAd_verses_activity: showSplashAd(); break;
            case R.id.imgFab_play: click_imgFabPlay(); break;
            case R.id.lNextPlayer: click_lNextPlayer(); break;
            case R.id.lPrevPlayer: click_lPrevPlayer(); break;
            case R.id.imgPlayPausePlayer: click_imgPlayPause(); break;
            case R.id.lClosePlayer: click_lClose(); break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded, and an offset whose absolute value reaches the
        // total scroll range means fully collapsed. With a 300 px range, -300 collapses and -150
        // is idle. The title and appBarExpanded change only on a transition into a state, not on
        // every callback.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                appBarExpanded = true;
                txtTitle_verses.setVisibility(View.GONE);
                Log.e(TAG, "Expanded");
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                appBarExpanded = false;
                txtTitle_verses.setVisibility(View.VISIBLE);
                Log.e(TAG, "Collapsed");
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                Log.e(TAG, "Idle");
            }
            state = State.IDLE;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped before release, and the player must not be touched after release.
        stopMedia();
        mediaPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio pauses when the screen leaves the foreground and stays paused until the user
        // presses play again.
        pauseMedia();
    }

    @Override
    public void onBackPressed() {
        // If the player is showing, it is rewound, paused and hidden before the activity finishes.
        if (lPlayer.getVisibility() == View.VISIBLE)
            click_lClose();
        super.onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the periodic update so it does not move the thumb while the user drags it.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The progress runs from 0 to 100 (see playSoundFile). Utils.progressToTimer turns it and
        // the track duration into a position, the player seeks there, and the periodic update is
        // restarted.
        int totalDuration = mediaPlayer.getDuration();
        int currentPosition = Utils.progressToTimer(
                seekBar.getProgress(), totalDuration);

        mediaPlayer.seekTo(currentPosition);
        updateProgressBar();
    }

    public void updateProgressBar() {
        // Schedules one run after 100 ms; each run re-posts itself, so the updates continue until
        // removeCallbacks is called.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        try {
            // Advances to the next verse. With verses_count 10, finishing index 9 makes index 10,
            // which fails the bound, so playback stops and rewinds. The index is then left at -1
            // so the next playSoundFile starts from the first verse. Any exception here is
            // swallowed.
            currentIndex++;

            if (currentIndex < verses_count)
                playSoundFile();
            else {
                stopMedia();
                mediaPlayer.seekTo(0);
                imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
                adapter.setSelectedItem(currentIndex);
                currentIndex = -1;
                adapter.selectedPos = -1;
            }
        } catch (Exception ignored) {}
    }

    private void playSoundFile() {
        if (currentIndex == -1) currentIndex = 0;

        // The file number is one-based. For example, currentIndex 4 opens "sounds/<doa_name>5.mp3"
        // and shows "5/" followed by verses_count.
        String strIndex = String.valueOf(currentIndex + 1);

        String soundFileName = "sounds/" + doa_name + strIndex + ".mp3";
        try {
            txtCounterVersesPlayer.setText(strIndex + "/" + verses_count);
            imgPlayPausePlayer.setImageResource(R.drawable.pause);

            // When playback reaches the last loaded row, the next page is fetched (if one may
            // exist) so that the row to highlight is present in the list.
            if (currentIndex >= (mVerses.size() - 1)) {
                if (loading)
                    loadMoreVerse();
            }

            setSelectedRow(currentIndex);

            afd = getAssets().openFd(soundFileName);
            // reset returns the player to idle, which setDataSource requires when a previous file
            // was loaded; prepare then loads the file synchronously before start.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The player keeps its own copy of the descriptor, so this one is closed at once.
            afd.close();
            mediaPlayer.prepare();

            playMedia();
            // The seek bar works on a 0 to 100 percentage scale, which both mUpdateTimeTask and
            // onStopTrackingTouch assume.
            seekBarTimerPlay.setProgress(0);
            seekBarTimerPlay.setMax(100);

            updateProgressBar(); // Updating progress bar

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the player every 100 ms and sets the seek bar to the percentage from
     * Utils.getProgressPercentage. If an exception is thrown, the chain stops because the catch
     * does not re-post.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            try {
                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();

                int progress = Utils.getProgressPercentage(currentDuration,
                        totalDuration);

                seekBarTimerPlay.setProgress(progress);
                // Running this thread after 100 milliseconds
                mHandler.postDelayed(this, 100);
            } catch (Exception e) {
            }
        }
    };

    private void click_lNextPlayer() {
        // On the last playable verse (index verses_count - 1), playback wraps to the first verse
        // and the row selection is cleared first.
        if (currentIndex < (verses_count - 1)) {
            currentIndex++;
            playSoundFile();
        } else {
            stopMedia();
            mediaPlayer.seekTo(0);
            adapter.deSelectedItem();
            adapter.selectedPos = -1;
            currentIndex = 0;
            playSoundFile();
        }
    }

    private void click_lPrevPlayer() {
        // At the first verse, "previous" replays that verse.
        if (currentIndex > 0) {
            currentIndex--;
            playSoundFile();
        } else {
            currentIndex  = 0;
            playSoundFile();
        }
    }

    private void click_lClose() {
        // Rewinds and pauses rather than stopping, so the prepared file can still be resumed; the
        // index and highlight are reset and the play button is shown again.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
            imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
        }
        currentIndex = 0;
        adapter.deSelectedItem();
        manage_visibility_lPlayer(false);
    }

    private void click_imgPlayPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                pauseMedia();
                imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
            } else {
                // A selectedPos of -1 (after completion ends a run) means no verse is loaded, so
                // the current index is opened afresh instead of resuming.
                if (adapter.selectedPos == -1) {
                    playSoundFile();
                } else {
                    playMedia();
                    imgPlayPausePlayer.setImageResource(R.drawable.pause);
                }
            }
        }
    }

    private void click_imgFabPlay() {
        // Shows the player and starts at the current index, which is 0 on a fresh screen or after
        // close.
        manage_visibility_lPlayer(true);
        playSoundFile();
    }

    private void manage_visibility_lPlayer(boolean visible) {
        if (visible) {
            imgFab_play.setVisibility(View.GONE);
            lPlayer.setVisibility(View.VISIBLE);
        } else {
            imgFab_play.setVisibility(View.VISIBLE);
            lPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnClickVerse(int index) {
        // Shows the player if it is hidden, halts the current verse, then plays the tapped row.
        // The index is the list position, so for joshankabir and tavassol, position 0 plays file
        // 1.
        if (lPlayer.getVisibility() != View.VISIBLE) {
            imgFab_play.setVisibility(View.GONE);
            lPlayer.setVisibility(View.VISIBLE);
        }

        if (mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                mediaPlayer.pause();
            }
        }

        currentIndex = index;
        playSoundFile();
    }

    private void playMedia() {
        // Starting only when not already playing avoids restarting a running track.
        if (!mediaPlayer.isPlaying())
            mediaPlayer.start();
    }

    private void stopMedia() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
    }

    private void pauseMedia() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
        }
    }

    /**
     * Collapses the app bar, highlights the row, and after 200 ms animates the outer scroll view
     * to that row's y over 200 ms. The scroll happens only when the RecyclerView has a child view
     * at that index.
     */
    private void setSelectedRow(int index) {
        if (appBarExpanded) mAppBarVerses.setExpanded(false);
        adapter.setSelectedItem(index);
        if (versesRecycler.getChildAt(index) != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    float x = versesRecycler.getChildAt(index).getY();
                    final ObjectAnimator animY = ObjectAnimator.ofInt(versesNestedScroll, "scrollY", (int) x);
                    animY.setDuration(200);
                    animY.start();
                }
            }, 200);
        }
    }

    /**
     * Removes word and then replaceStr only when mainStr contains word; otherwise it is returned
     * unchanged. Both are applied with replaceAll, so they are treated as regular expressions. If
     * an exception occurs, it is logged and the string is returned as modified so far.
     */
    public static String removeWord(String mainStr, String word, String replaceStr) {
        try {
            if (mainStr.contains(word)) {
                mainStr = mainStr.replaceAll(word, "");
                mainStr = mainStr.replaceAll(replaceStr, "");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return mainStr;
    }
}
