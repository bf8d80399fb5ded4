/*
 * Title-less dialog for choosing among three fonts, built like FontSizeDialog. onCreate finds the
 * rows, resets them to white with dark text and highlights the one whose display name equals the
 * stored font name, ignoring case. A tap cancels the dialog and sends both an asset file name and
 * a display name to the settings activity's static instance, so the file used for loading and the
 * name used for this highlight travel together.
 */
package com.cynefen.ziaratashura.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynefen.ziaratashura.Activities.SettingActivity;
import com.cynefen.ziaratashura.Others.SharedManager;
import com.cynefen.ziaratashura.R;

public class FontTypeDialog extends Dialog implements View.OnClickListener {

    private static String TAG = FontTypeDialog.class.getSimpleName();

    /**
     * Assigned in changeBgColorSelectedFontType, so it is null before onCreate.
     */
    private SharedManager sharedManager;

    private LinearLayout lIran_fontType_dialog;
    private TextView txtIran_fontType_dialog;
    private LinearLayout lNasim_fontType_dialog;
    private TextView txtNasim_fontType_dialog;
    private LinearLayout lKatibeh_fontType_dialog;
    private TextView txtKatibeh_fontType_dialog;

    public FontTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.font_type_dialog_layout);

        // Views must be found before the coloring and listener steps, which use the fields without
        // null checks.
        initialViews();
        changeBgColorSelectedFontType();
        eventClicks();
    }

    private void initialViews() {
        lNasim_fontType_dialog = findViewById(R.id.lNasim_fontType_dialog);
        txtNasim_fontType_dialog = findViewById(R.id.txtNasim_fontType_dialog);
        lIran_fontType_dialog = findViewById(R.id.lIran_fontType_dialog);
        txtIran_fontType_dialog = findViewById(R.id.txtIran_fontType_dialog);
        lKatibeh_fontType_dialog = findViewById(R.id.lKatibeh_fontType_dialog);
        txtKatibeh_fontType_dialog = findViewById(R.id.txtKatibeh_fontType_dialog);
    }

    /**
     * The highlight compares getFontName, the stored display name, not the file name the text
     * views load through getFontType. Example: if the stored name equals the iran string in any
     * letter case, only the Iran row gets the theme background and white text; a name matching
     * none of the three leaves every row white.
     */
    private void changeBgColorSelectedFontType() {
        sharedManager = new SharedManager(getContext());

        lNasim_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        lIran_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        lKatibeh_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        txtNasim_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.medium_dark_font));
        txtIran_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.medium_dark_font));
        txtKatibeh_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.medium_dark_font));

        if (sharedManager.getFontName().equalsIgnoreCase(getContext().getResources().getString(R.string.nasim))) {

            lNasim_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.medium_theme_color));
            txtNasim_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.medium_white_font));

        } else if (sharedManager.getFontName().equalsIgnoreCase(getContext().getResources().getString(R.string.iran))) {

            lIran_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.medium_theme_color));
            txtIran_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.medium_white_font));

        } else if (sharedManager.getFontName().equalsIgnoreCase(getContext().getResources().getString(R.string.katibeh))) {

            lKatibeh_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.medium_theme_color));
            txtKatibeh_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.medium_white_font));
        }
    }

    private void eventClicks() {
        lNasim_fontType_dialog.setOnClickListener(this);
        lIran_fontType_dialog.setOnClickListener(this);
        lKatibeh_fontType_dialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lNasim_fontType_dialog:
                // Bare file names, without the fonts/ prefix that the text views add when they
                // load from assets.
                eventClickFontType("Nasim.ttf", getContext().getResources().getString(R.string.nasim));
                break;
            case R.id.lIran_fontType_dialog:
                eventClickFontType("Iran.ttf", getContext().getResources().getString(R.string.iran));
                break;
            case R.id.lKatibeh_fontType_dialog:
                eventClickFontType("Katibeh.ttf", getContext().getResources().getString(R.string.katibeh));
                break;
        }
    }

    /**
     * Cancels before delegating; SettingActivity.settingActivity is read at click time and must be
     * non-null then, or the call throws.
     */
    private void eventClickFontType(String fontFile, String nameFont) {
        cancel();
        SettingActivity.settingActivity.applyChangeFontType(fontFile, nameFont);
    }

}
