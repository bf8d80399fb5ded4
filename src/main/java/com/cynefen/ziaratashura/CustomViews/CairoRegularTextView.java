/*
 * Text view that applies an asset typeface once, at construction time, through whichever of its
 * three constructors runs. At or below KitKat the stored font setting picks the file under
 * assets/fonts; above KitKat the fixed regular Cairo file is used, so later changes to the setting
 * do not reach a view already built.
 */
package com.cynefen.ziaratashura.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynefen.ziaratashura.Others.SharedManager;

public class CairoRegularTextView extends AppCompatTextView {

    private SharedManager sharedManager;

    public CairoRegularTextView(Context context) {
        super(context);
        initial(context);
    }

    public CairoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public CairoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        sharedManager = new SharedManager(context);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + sharedManager.getFontType());
            setTypeface(font);
        }else {

            // The path is relative to the assets root, so the file must sit in assets/fonts under
            // exactly this name or createFromAsset throws.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/CairoRegular.ttf");
            setTypeface(typeface);
        }
    }

}
