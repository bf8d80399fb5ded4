/*
 * Holds one banner view that all screens share, kept in a static field. Every constructor runs the
 * same setup. It makes the background transparent, or red when the debug flag is set. If banners
 * are enabled, it records the context and creates the shared view on first use. Gaining window
 * focus moves the shared view into this container and resumes it. Losing focus pauses it.
 */
package com.prirovio.Banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirovio.data.BannerState;
import com.prirovio.util.Logger;

/**
 * Ad Banner
 *
 */

public class AdBanner extends RelativeLayout {
  public static BannerView coolBanner_base = null;


	/* These constructors will be called upon referencing
	 * this custom view class from a layout XML
	*/

	public AdBanner(Context context) {
	super(context);
	myConstructore(context);
  }
    
  public AdBanner(Context context, AttributeSet attrs) {
	super(context,attrs);
	myConstructore(context);
  }
    
  public AdBanner(Context context, AttributeSet attrs, int defStyle) {
	super(context,attrs,defStyle);
	myConstructore(context);
  }

	/**
	 * Hides the shared web view. Any exception is swallowed, so calling this before the view
	 * exists does nothing.
	 */
	public static void invis_at_first()
	{
		try {
			coolBanner_base.webView.setVisibility(View.INVISIBLE);
		}catch (Exception e){}
	}


	// shared initialisation for all constructors; creates the banner view once
	private void myConstructore(Context context){
		// set background_transparent
		this.setBackgroundColor(Color.TRANSPARENT);
		if (BannerState.showDebugBackground){
			this.setBackgroundColor(Color.RED);
		}

		if(!BannerState.bannerEnabled) return;

	BannerState.context=context;		
	// the shared banner view outlives this screen, so it keeps the application context
	if(coolBanner_base == null) coolBanner_base = new BannerView(context.getApplicationContext());
  }

	public void  changeAd(){
    try{
		  // Passing false with -1 marks no banner as shown and only asks for the next one.
		  coolBanner_base.scheduleRefresh(false,-1);
	  }catch(Exception e){
	  }
  }

	public void  killBanner(){
    try{
		coolBanner_base.pause();
			try{
				((ViewGroup)coolBanner_base.getParent()).removeView(coolBanner_base);
			}catch(Exception e){		}
		coolBanner_base = null;
		// After this, new containers skip banner creation.
		BannerState.bannerEnabled=false;
	  }catch(Exception e){
	  }
  }
	
@Override 
public void onWindowFocusChanged(boolean hasFocus) {
try{
 if (hasFocus) {
  // Records this container as the current holder of the shared banner.
  BannerState.currentBanner =AdBanner.this;
  coolBanner_base.resume();
  // A view can have only one parent, so it is removed from its previous container before addView.
  try{
	  ((ViewGroup)coolBanner_base.getParent()).removeView(coolBanner_base);
		}catch(Exception e){		}
  addView(coolBanner_base);

 }else {
  coolBanner_base.pause();
 }
}catch (Exception e){Logger.log("onwindow",""+e);}
   // Runs outside the try, so it happens even if the banner work fails.
   super.onWindowFocusChanged(hasFocus);

}
}
