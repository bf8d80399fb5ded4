/*
 * Robolectric tests of the settings screen, reached by clicking the settings icon on a freshly
 * launched home screen and starting the recorded intent. Each test clicks a row, works the dialog
 * it opens, and checks where the choice must arrive: the value stored through SharedManager, the
 * row's label and styling, and the option highlighted when the dialog is opened again. A highlight
 * is read as an option whose ColorDrawable background equals the theme's medium color. Fonts are
 * read through the shadow typeface's family name, whose end is matched against the asset path
 * under fonts/.
 */
package com.cynefen.ziaratashura;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import com.cynefen.ziaratashura.Activities.HomeActivity;
import com.cynefen.ziaratashura.Activities.SettingActivity;
import com.cynefen.ziaratashura.Activities.VersesActivity;
import com.cynefen.ziaratashura.Others.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTestBase {

    private SettingActivity openSettings() throws Exception {
        HomeActivity home = start(launcherIntent());
        home.findViewById(R.id.imgIcoSettings).performClick();
        return start(shadowOf(home).getNextStartedActivity());
    }

    private Dialog openDialog(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        // Returns the most recently created dialog, which is the one the row opened as long as the
        // click shows a dialog.
        return ShadowDialog.getLatestDialog();
    }

    private boolean highlighted(Dialog dialog, int item) {
        // The cast assumes each option's background is a plain color; any other drawable fails the
        // test with a ClassCastException.
        int color = ((ColorDrawable) dialog.findViewById(item).getBackground()).getColor();
        return color == context.getResources().getColor(R.color.medium_theme_color);
    }

    private static String text(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private static String fontFile(Activity settings, int id) {
        ShadowTypeface typeface = Shadow.extract(((TextView) settings.findViewById(id)).getTypeface());
        return typeface.getFontDescription().getFamilyName();
    }

    private static boolean keepsScreenOn(SettingActivity settings) {
        // FLAG_KEEP_SCREEN_ON is one bit of the window's flags, so a non-zero masked value means
        // the flag is set.
        return (settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void fontSizeDialogHighlightsAndSavesTheChoice() throws Exception {
        SettingActivity settings = openSettings();
        Dialog dialog = openDialog(settings, R.id.lFont_size);
        // With nothing saved, medium is the highlighted size.
        assertTrue(highlighted(dialog, R.id.lMedium_fontSize_dialog));
        assertFalse(highlighted(dialog, R.id.lLarge_fontSize_dialog));

        dialog.findViewById(R.id.lLarge_fontSize_dialog).performClick();
        assertFalse(dialog.isShowing());
        // Choosing large closes the dialog and stores 20 as the numeric size. The row's label is
        // then drawn at size 20, and reopening the dialog highlights large.
        assertEquals(20, new SharedManager(context).getFontSizeValue());
        assertEquals("بزرگ", text(settings, R.id.txt_selected_font_size));
        assertEquals(20f, ((TextView) settings.findViewById(R.id.txt_selected_font_size)).getTextSize(), 0.01);
        assertTrue(highlighted(openDialog(settings, R.id.lFont_size), R.id.lLarge_fontSize_dialog));

        // a saved label that is none of the three highlights nothing
        new SharedManager(context).setFontSize("huge");
        dialog = openDialog(settings, R.id.lFont_size);
        assertFalse(highlighted(dialog, R.id.lSmall_fontSize_dialog));
        assertFalse(highlighted(dialog, R.id.lMedium_fontSize_dialog));
        assertFalse(highlighted(dialog, R.id.lLarge_fontSize_dialog));
    }

    @Test
    public void fontTypeDialogHighlightsAndSavesTheChoice() throws Exception {
        SettingActivity settings = openSettings();
        Dialog dialog = openDialog(settings, R.id.lFont_type);
        // With nothing saved, Nasim is the highlighted font.
        assertTrue(highlighted(dialog, R.id.lNasim_fontType_dialog));

        dialog.findViewById(R.id.lKatibeh_fontType_dialog).performClick();
        assertFalse(dialog.isShowing());
        // The stored font type is the file name. The row's label is then rendered in that same
        // font, and in the reopened dialog only the new choice is highlighted, not Nasim.
        assertEquals("Katibeh.ttf", new SharedManager(context).getFontType());
        assertEquals("کتیبه", text(settings, R.id.txtSelected_font_type));
        assertTrue(fontFile(settings, R.id.txtSelected_font_type).endsWith("fonts/Katibeh.ttf"));
        assertTrue(highlighted(openDialog(settings, R.id.lFont_type), R.id.lKatibeh_fontType_dialog));
        assertFalse(highlighted(ShadowDialog.getLatestDialog(), R.id.lNasim_fontType_dialog));
    }

    @Test
    public void keepScreenOnFollowsItsRowIconAndSwitch() throws Exception {
        SettingActivity settings = openSettings();
        Switch toggle = settings.findViewById(R.id.switch_keep_on_screen);
        // Keep-screen-on starts enabled, both in the switch and in the window flag.
        assertTrue(toggle.isChecked());
        assertTrue(keepsScreenOn(settings));

        // The row, its icon and the switch each flip the same stored value, and the switch state
        // and window flag follow it: the row turns it off, the icon turns it back on, and the
        // switch turns it off again.
        settings.findViewById(R.id.lKeep_screen_on).performClick();
        assertFalse(new SharedManager(context).getStateScreenOn());
        assertFalse(toggle.isChecked());
        assertFalse(keepsScreenOn(settings));

        settings.findViewById(R.id.lIco_keep_screen_on).performClick();
        assertTrue(new SharedManager(context).getStateScreenOn());
        assertTrue(toggle.isChecked());
        assertTrue(keepsScreenOn(settings));

        toggle.performClick();
        assertFalse(new SharedManager(context).getStateScreenOn());
        assertFalse(keepsScreenOn(settings));
        // a new screen applies the saved value when it is created
        assertFalse(keepsScreenOn(openSettings()));
    }

    @Test
    public void versesScreenOpenedAfterAChangeShowsTheNewSizeAndFont() throws Exception {
        SettingActivity settings = openSettings();
        // Small size and the Iran font are chosen here. A verses screen opened afterwards shows
        // both verse texts at size 12 and the Persian text in fonts/Iran.ttf, so the saved choices
        // are applied when that screen is created.
        openDialog(settings, R.id.lFont_size).findViewById(R.id.lSmall_fontSize_dialog).performClick();
        openDialog(settings, R.id.lFont_type).findViewById(R.id.lIran_fontType_dialog).performClick();

        HomeActivity home = start(launcherIntent());
        home.findViewById(R.id.img_start).performClick();
        VersesActivity verses = start(shadowOf(home).getNextStartedActivity());
        assertEquals(12f, ((TextView) verses.findViewById(R.id.txtAr_verse_row)).getTextSize(), 0.01);
        assertEquals(12f, ((TextView) verses.findViewById(R.id.txtFa_verse_row)).getTextSize(), 0.01);
        assertTrue(fontFile(verses, R.id.txtFa_verse_row).endsWith("fonts/Iran.ttf"));
    }
}
