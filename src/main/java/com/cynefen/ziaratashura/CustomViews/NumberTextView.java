/*
 * Text view fixed to the number font in the app assets, applied once in each of its three
 * constructors. It reads no stored settings, so font size and type choices made elsewhere leave it
 * unchanged.
 */
package com.cynefen.ziaratashura.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NumberTextView extends AppCompatTextView {

    public NumberTextView(Context context) {
        super(context);
        initial(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/number.ttf");
        setTypeface(typeface);
    }

}
