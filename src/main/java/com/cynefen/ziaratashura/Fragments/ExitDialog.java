/*
 * Title-less, cancelable dialog with two rows, a cancel row and a rate row. Views are looked up
 * and listeners attached in onCreate, so clicks are handled only once the dialog has been shown.
 * Both rows end by calling the ExitApp listener passed to the constructor; the rate row first
 * calls Utils.openAppRating with the dialog's context.
 */
package com.cynefen.ziaratashura.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.cynefen.ziaratashura.Interfaces.ExitApp;
import com.cynefen.ziaratashura.Others.Utils;
import com.cynefen.ziaratashura.R;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private LinearLayout lTxtCancel;
    private LinearLayout lTxtRateUs;
    private ExitApp exitListener;

    public ExitDialog(Context context, ExitApp exitLis) {
        super(context);
        this.exitListener = exitLis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_dialog_layout);

        this.setCancelable(true);

        initialViews();
        eventClicks();
    }

    private void initialViews() {
        lTxtCancel = findViewById(R.id.lTxtCancelDialog);
        lTxtRateUs = findViewById(R.id.lTxtRateDialog);
    }

    private void eventClicks() {
        lTxtCancel.setOnClickListener(this);
        lTxtRateUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lTxtCancelDialog:
                // The listener may be null; then this row does nothing, and the rate row below
                // only opens the rating.
                if(exitListener != null){
                    exitListener.exitApp();
                }
                break;
            case R.id.lTxtRateDialog:
                Utils.openAppRating(getContext());
                if(exitListener != null){
                    exitListener.exitApp();
                }
                break;
        }
    }
}
