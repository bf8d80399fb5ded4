/*
 * Settings screen that previews and changes the font size, the font type and the keep-screen-on
 * option, reading and writing them through its own SharedManager. onCreate sets the layout and
 * status bar, then initialValues fills the views from stored values before eventClicks attaches
 * listeners, so setting the switch's starting state does not fire its listener. New font choices
 * arrive through applyChangeFontSize and applyChangeFontType, which store the value and refresh
 * the preview from what was stored. The screen-on row, its icon and the switch all end by applying
 * the stored value to the window through setScreenOn.
 */
package com.cynefen.ziaratashura.Activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cynefen.ziaratashura.Fragments.FontSizeDialog;
import com.cynefen.ziaratashura.Fragments.FontTypeDialog;
import com.cynefen.ziaratashura.Others.SharedManager;
import com.cynefen.ziaratashura.R;

public class SettingActivity extends MainActivity implements View.OnClickListener {
    /**
     * Set in initialValues to the last created instance, and cleared when that instance is
     * destroyed.
     */
    public static SettingActivity settingActivity;
    private static String TAG = SettingActivity.class.getSimpleName();

    private LinearLayout lBack;
    private LinearLayout lAd;
    private TextView txt_selected_font_size;
    private LinearLayout lFont_size;

    private LinearLayout lFont_type;
    private TextView txtSelected_font_type;

    /**
     * A separate instance from the one MainActivity creates in its own onCreate.
     */
    private SharedManager sharedManager;
    private LinearLayout lKeep_screen_on;
    private LinearLayout lIco_keep_screen_on;
    private Switch switch_keep_on_screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.transparent_70));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                Window w = getWindow();
                w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // Order matters: if listeners were attached first, setChecked in initialValues would store
        // and apply the value again.
        initialValues();
        eventClicks();

    }

    private void initialValues() {
        settingActivity = this;
        sharedManager = new SharedManager(this);

        lBack = findViewById(R.id.lBack_verses_activity);
        lAd = findViewById(R.id.lAd_verses_activity);

        lFont_size = findViewById(R.id.lFont_size);
        txt_selected_font_size = findViewById(R.id.txt_selected_font_size);

        lFont_type = findViewById(R.id.lFont_type);
        txtSelected_font_type = findViewById(R.id.txtSelected_font_type);

        lKeep_screen_on = findViewById(R.id.lKeep_screen_on);
        lIco_keep_screen_on = findViewById(R.id.lIco_keep_screen_on);

        switch_keep_on_screen = findViewById(R.id.switch_keep_on_screen);

        // setTextSize reads the stored numeric size in scaled pixels, while the label text also
        // comes from SharedManager.
        txt_selected_font_size.setTextSize(sharedManager.getFontSizeValue());
        txt_selected_font_size.setText(sharedManager.getFontSize());

        // The stored font type is used as a file name inside the assets fonts folder, so it must
        // name an existing asset.
        txtSelected_font_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + sharedManager.getFontType()));
        txtSelected_font_type.setText(sharedManager.getFontName());

        if (sharedManager.getStateScreenOn()) {
            switch_keep_on_screen.setChecked(true);
        } else {
            switch_keep_on_screen.setChecked(false);
        }
    }

    private void eventClicks(){
        lBack.setOnClickListener(this);
        lAd.setOnClickListener(this);
        lFont_size.setOnClickListener(this);
        lFont_type.setOnClickListener(this);
        lKeep_screen_on.setOnClickListener(this);
        lIco_keep_screen_on.setOnClickListener(this);

        switch_keep_on_screen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the switch stores the value and applies it to this window at once.
                sharedManager.setStateScreenOn(isChecked);
                setScreenOn(isChecked);
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lBack_verses_activity:
                onBackPressed();
                break;
            case R.id.lAd_verses_activity:
                showSplashAd();
                break;
            case R.id.lFont_size:
                showFontSizeDialog();
                break;
            case R.id.lFont_type:
                showFontTypeDialog();
                break;
            // The row and its icon share one handler that flips the stored value.
            case R.id.lKeep_screen_on:

                eventClickScreenOn();
                break;
            case R.id.lIco_keep_screen_on:
                eventClickScreenOn();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still refers to this instance, so a newer
        // settings screen keeps its own.
        if (settingActivity == this) settingActivity = null;
    }

    /**
     * The transparent window background removes the default dialog frame, so only the dialog's own
     * layout shows.
     */
    private void showFontSizeDialog() {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(this);
        fontSizeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fontSizeDialog.show();

    }

    private void showFontTypeDialog(){
        FontTypeDialog fontTypeDialog = new FontTypeDialog(this);
        fontTypeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fontTypeDialog.show();
    }

    /**
     * Stores the chosen size, then reads it back so the preview shows the stored value rather than
     * the raw argument.
     */
    public void applyChangeFontSize(String fontSize) {
        Log.e(TAG, "fontSize: " + fontSize);
        sharedManager.setFontSize(fontSize);
        txt_selected_font_size.setText(sharedManager.getFontSize());
        txt_selected_font_size.setTextSize(sharedManager.getFontSizeValue());

    }

    public void applyChangeFontType(String fontType, String fontName) {
        Log.e(TAG, "fontSize: " + fontType);

        sharedManager.setFontType(fontType, fontName);
        txtSelected_font_type.setText(sharedManager.getFontName());
        // If the asset is missing, createFromAsset throws, and the error is only logged; the name
        // text, already updated, keeps the previous typeface.
        try {
            txtSelected_font_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + sharedManager.getFontType()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + " ***");
        }

    }

    private void eventClickScreenOn() {
        // setChecked fires the switch listener when the state changes, and that listener stores
        // and applies the same value; the last line applies it again, so the window matches either
        // way.
        if (sharedManager.getStateScreenOn()) {
            sharedManager.setStateScreenOn(false);
            switch_keep_on_screen.setChecked(false);
        } else {
            sharedManager.setStateScreenOn(true);
            switch_keep_on_screen.setChecked(true);
        }
        setScreenOn(sharedManager.getStateScreenOn());

    }
}
