/*
 * Text view that sets its typeface from a font file in the app assets as soon as it is built,
 * whichever of its three constructors runs, since each calls initial right after the superclass
 * constructor. At or below KitKat the file name comes from the stored font setting read through
 * SharedManager; on newer devices a fixed bold Cairo file is always used.
 */
package com.cynefen.ziaratashura.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynefen.ziaratashura.Others.SharedManager;

public class CairoBoldTextView extends AppCompatTextView {

    private SharedManager sharedManager;

    public CairoBoldTextView(Context context) {
        super(context);
        initial(context);
    }

    public CairoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public CairoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        sharedManager = new SharedManager(context);
        // KitKat itself takes this branch, because the test is <= rather than <; createFromAsset
        // throws if the named file is missing under assets/fonts.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + sharedManager.getFontType());
            setTypeface(font);
        }else {

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/CairoBold.ttf");
            setTypeface(typeface);
        }
    }

}
