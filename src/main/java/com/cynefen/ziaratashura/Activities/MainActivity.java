package com.cynefen.ziaratashura.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cynefen.ziaratashura.Others.SharedManager;
import com.cynefen.ziaratashura.R;
import com.prirovio.Pandora;

/**
 * Base activity that applies the stored keep-screen-on setting to its window and alternates
 * between two Pandora displays on each showSplashAd call, keeping the turn in SharedManager.
 */
public class MainActivity extends AppCompatActivity {
    public enum State {EXPANDED, COLLAPSED, IDLE}

    private static String TAG = MainActivity.class.getSimpleName();


    public State state;
    private SharedManager sharedManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call setContentView again, replacing this layout.
        setContentView(R.layout.main_layout);
        sharedManager = new SharedManager(this);
        setScreenOn(sharedManager.getStateScreenOn());

    }

    public void setScreenOn(boolean isScreenOn) {
        if (isScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    public void showSplashAd() {

        try {

            // The counter toggles between 0 and 1, so the first call shows the end splash, the
            // second the app list, and the third the end splash again.
            if (sharedManager.getCounterShowSplash() == 0) {
                sharedManager.setCounterShowSplash(1);
                Pandora.get().displayEndSplash();
            } else {
                sharedManager.setCounterShowSplash(0);
                Pandora.get().displayAppList();
            }
        } catch (Exception e) {
            // Failures are only logged, and by then the counter may already have been flipped.
            Log.e(TAG, e.getMessage() + " *** ");
        }
    }
}
