/*
 * Text view whose size and typeface both follow the stored user settings on every Android version.
 * Both are read once in the constructor, so a view already on screen keeps its old look until it
 * is created again.
 */
package com.cynefen.ziaratashura.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynefen.ziaratashura.Others.SharedManager;

public class FaTextView extends AppCompatTextView {

    private SharedManager sharedManager;

    public FaTextView(Context context) {
        super(context);
        initial(context);
    }

    public FaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public FaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        sharedManager = new SharedManager(context);
        // setTextSize with one argument treats the stored value as scaled pixels (sp).
        setTextSize(sharedManager.getFontSizeValue());
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + sharedManager.getFontType());
        // The stored type is used as a bare file name appended to fonts/, so it must name an
        // existing asset or loading fails.
        setTypeface(font);
    }

}
