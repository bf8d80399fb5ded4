/*
 * Text view that takes its text size from the stored setting on every Android version, but its
 * typeface only at or below KitKat, where the stored font file is loaded. Above KitKat the fixed
 * Neirizi file is used instead. Both are applied once, when the view is constructed.
 */
package com.cynefen.ziaratashura.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynefen.ziaratashura.Others.SharedManager;

public class NeiriziTextView extends AppCompatTextView {


    private SharedManager sharedManager;

    public NeiriziTextView(Context context) {
        super(context);
        initial(context);
    }

    public NeiriziTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public NeiriziTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        sharedManager = new SharedManager(context);
        // Size is set before, and independently of, the version branch below, so it follows the
        // setting even when the typeface is fixed.
        setTextSize(sharedManager.getFontSizeValue());

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + sharedManager.getFontType());
            setTypeface(font);
        }else {

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Neirizi.ttf");
            setTypeface(typeface);
        }
    }
}
