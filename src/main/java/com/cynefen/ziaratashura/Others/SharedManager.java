/*
 * Stores the app's settings in a private SharedPreferences file named "PrayersInfo": a database
 * version, a dialog counter, two repeated texts, a font size label with its numeric value, a font
 * file with its display name, and a keep-screen-on flag. Each setter writes through the one editor
 * made in the constructor and calls apply, which saves in the background. Each getter falls back
 * to a fixed default when its key has never been written.
 */
package com.cynefen.ziaratashura.Others;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynefen.ziaratashura.R;

public class SharedManager {

    private static final String PREF_NAME = "PrayersInfo";

    private static final String KEY_DATABASE_VERSION = "dataBaseVersion";
    private static final String KEY_COUNTER_SHOW_DIALOG = "counterShowDialog";

    private static final String KEY_REPEATED_AR_TEXT = "repeatedArText";
    private static final String KEY_REPEATED_FA_TEXT = "repeatedFaText";
    private static final String KEY_FONT_SIZE = "fontSize";
    private static final String KEY_FONT_SIZE_VALUE = "fontSizeValue";
    private static final String KEY_FONT_TYPE = "fontType";
    private static final String KEY_FONT_NAME = "fontName";

    private static final String KEY_STATE_SCREEN_ON = "stateScreenOn";

    Context mContext;
    private SharedPreferences pref;
    /**
     * Created once and reused by every setter, so puts from different setters share this editor
     * until apply is called.
     */
    private SharedPreferences.Editor editor;

    public SharedManager(Context context){
        this.mContext = context;
        pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }


    //region database_data_get
    // set data base version
    public void setDataBaseVersion(int value)
    {
        editor.putInt(KEY_DATABASE_VERSION, value);
        editor.apply();
    }
    // get data base version
    public int getDataBaseVersion()
    {
        // Returns 0 until setDataBaseVersion has stored a value.
        return pref.getInt(KEY_DATABASE_VERSION, 0);
    }

    // get Counter of Show dialog
    public int getCounterShowSplash()
    {
        return pref.getInt(KEY_COUNTER_SHOW_DIALOG, 0);
    }
    // set Counter of Show dialog
    public void setCounterShowSplash(int value)
    {
        editor.putInt(KEY_COUNTER_SHOW_DIALOG, value);
        editor.apply();
    }

    //endregion

    //region app setting get

    //region text and font get
    // set repeated ArText
    public void setRepeatedArText(String text)
    {
        editor.putString(KEY_REPEATED_AR_TEXT, text);
        editor.apply();
    }
    // get repeated ArText
    public String getRepeatedArText()
    {
        // The default is the four-letter string "null", not a null reference, so a null check
        // never detects an unset value.
        return pref.getString(KEY_REPEATED_AR_TEXT, "null");
    }

    // set repeated FaText
    public void setRepeatedFaText(String text)
    {
        editor.putString(KEY_REPEATED_FA_TEXT, text);
        editor.apply();
    }
    // get repeated FaText
    public String getRepeatedFaText()
    {
        return pref.getString(KEY_REPEATED_FA_TEXT, "null");
    }

    // set font size
    public void setFontSize(String size)
    {
        editor.putString(KEY_FONT_SIZE, size);
        // Matches the label against the localized small, medium and large strings, ignoring case,
        // and stores 12, 16 or 20. For example, a label equal to the large string stores 20. A
        // label that matches none of them stores only the text, and the earlier numeric value
        // stays.
        if (size.equalsIgnoreCase(mContext.getResources().getString(R.string.small)))
        {
            editor.putInt(KEY_FONT_SIZE_VALUE, 12);
        }
        else if (size.equalsIgnoreCase(mContext.getResources().getString(R.string.medium)))
        {
            editor.putInt(KEY_FONT_SIZE_VALUE, 16);
        }
        else if (size.equalsIgnoreCase(mContext.getResources().getString(R.string.large)))
        {
            editor.putInt(KEY_FONT_SIZE_VALUE, 20);
        }
        // A single apply saves the label and its numeric value together.
        editor.apply();
    }
    // get font size
    public String getFontSize()
    {
        // The medium default agrees with the default of 16 in getFontSizeValue.
        return pref.getString(KEY_FONT_SIZE, mContext.getResources().getString(R.string.medium));
    }

    // get font size value
    public int getFontSizeValue()
    {
        return pref.getInt(KEY_FONT_SIZE_VALUE, 16);
    }

    // set FontType
    public void setFontType(String type, String name)
    {
        // The file name and display name are saved together so they stay in step.
        editor.putString(KEY_FONT_TYPE, type);
        editor.putString(KEY_FONT_NAME, name);
        editor.apply();
    }
    // get font FontType
    public String getFontType()
    {
        return pref.getString(KEY_FONT_TYPE, "Nasim.ttf");
    }

    // get font FontType name
    public String getFontName()
    {
        return pref.getString(KEY_FONT_NAME, "نسیم");
    }
    //endregion


    // set screen on or off
    public void setStateScreenOn(boolean flag)
    {
        editor.putBoolean(KEY_STATE_SCREEN_ON, flag);
        editor.apply();
    }
    // get states screen on or off
    public boolean getStateScreenOn()
    {
        // Unset means true.
        return pref.getBoolean(KEY_STATE_SCREEN_ON, true);
    }
    //endregion

}
