/*
 * Title-less dialog that lets the user pick small, medium or large text. On creation it finds its
 * three rows, paints them all white with dark text and then highlights the row whose label matches
 * the stored size, compared case-insensitively against string resources. A tap cancels the dialog
 * and hands the chosen label string to SettingActivity.settingActivity.applyChangeFontSize; the
 * dialog itself writes no setting.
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

public class FontSizeDialog extends Dialog implements View.OnClickListener {

  private LinearLayout lSmall_fontSize;
  private TextView txtSmall_fontSize;
  private LinearLayout lMedium_fontSize;
  private TextView txtMedium_fontSize;
  private LinearLayout lLarge_fontSize;
  private TextView txtLarge_fontSize;

  /**
   * Created in changeBgColorSelectedItem, not in the constructor, so it is null until onCreate has
   * run.
   */
  private SharedManager sharedManager;

  public FontSizeDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.font_size_dialog_layout);

    // Order matters: views must be found before they are colored or given listeners, otherwise
    // both calls hit null fields.
    initialViews();
    changeBgColorSelectedItem();
    eventClicks();
  }

  private void initialViews() {
    lSmall_fontSize = findViewById(R.id.lSmall_fontSize_dialog);
    lMedium_fontSize = findViewById(R.id.lMedium_fontSize_dialog);
    lLarge_fontSize = findViewById(R.id.lLarge_fontSize_dialog);
    txtSmall_fontSize = findViewById(R.id.txtSmall_fontSize_dialog);
    txtMedium_fontSize = findViewById(R.id.txtMedium_fontSize_dialog);
    txtLarge_fontSize = findViewById(R.id.txtLarge_fontSize_dialog);
  }

  /**
   * Resets all three rows to the unselected colors first, so at most one row ends highlighted.
   * Example: if the stored size equals the medium string in any letter case, only the medium row
   * gets the theme background and white text; a stored value matching none of the three leaves
   * every row white.
   */
  private void changeBgColorSelectedItem() {
    sharedManager = new SharedManager(getContext());

    lSmall_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    lMedium_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    lLarge_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.white));

    txtSmall_fontSize.setTextColor(getContext().getResources().getColor(R.color.medium_dark_font));
    txtMedium_fontSize.setTextColor(getContext().getResources().getColor(R.color.medium_dark_font));
    txtLarge_fontSize.setTextColor(getContext().getResources().getColor(R.color.medium_dark_font));

    // getFontSize is called again in each condition tested, and the first match wins.
    if (sharedManager.getFontSize().equalsIgnoreCase(getContext().getResources().getString(R.string.small))) {

      lSmall_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.medium_theme_color));
      txtSmall_fontSize.setTextColor(getContext().getResources().getColor(R.color.medium_white_font));

    } else if (sharedManager.getFontSize().equalsIgnoreCase(getContext().getResources().getString(R.string.medium))) {

      lMedium_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.medium_theme_color));
      txtMedium_fontSize.setTextColor(getContext().getResources().getColor(R.color.medium_white_font));

    } else if (sharedManager.getFontSize().equalsIgnoreCase(getContext().getResources().getString(R.string.large))) {

      lLarge_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.medium_theme_color));
      txtLarge_fontSize.setTextColor(getContext().getResources().getColor(R.color.medium_white_font));
    }
  }

  private void eventClicks() {
    lSmall_fontSize.setOnClickListener(this);
    lMedium_fontSize.setOnClickListener(this);
    lLarge_fontSize.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Each row passes the localized resource string, not a fixed key, so the value handed on is
    // the same text the highlight check compares against.
    switch (v.getId()) {
      case R.id.lSmall_fontSize_dialog:
        eventClickSizes(getContext().getResources().getString(R.string.small));
        break;
      case R.id.lMedium_fontSize_dialog:
        eventClickSizes(getContext().getResources().getString(R.string.medium));

        break;
      case R.id.lLarge_fontSize_dialog:
        eventClickSizes(getContext().getResources().getString(R.string.large));

        break;
    }
  }

  /**
   * cancel dismisses the dialog before the activity applies the new size.
   * SettingActivity.settingActivity is a static field read at click time and must point to a live
   * activity then, or this line throws.
   */
  private void eventClickSizes(String fontSize) {
    cancel();
    SettingActivity.settingActivity.applyChangeFontSize(fontSize);
  }
}
