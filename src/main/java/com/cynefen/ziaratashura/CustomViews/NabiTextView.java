/*
 * Text view that always draws in the Nabi font from the app assets, loaded in each of its three
 * constructors. Unlike the setting-driven views it reads no stored font type or text size, so user
 * choices never change it.
 */
package com.cynefen.ziaratashura.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NabiTextView extends AppCompatTextView {

    public NabiTextView(Context context) {
        super(context);
        initial(context);
    }

    public NabiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public NabiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        // A new Typeface is created from the asset for every view instance.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Nabi.ttf");
        setTypeface(typeface);
    }

}
