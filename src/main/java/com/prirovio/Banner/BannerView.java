package com.prirovio.Banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import org.json.JSONArray;

import com.prirovio.data.BannerItem;
import com.prirovio.data.BannerState;
import com.prirovio.data.Constants;
import com.prirovio.util.Logger;
import com.prirovio.util.Reporter;

/**
 * Banner
 *
 */

public class BannerView extends RelativeLayout  {

private Context context = null;

public WebView webView = null;
private JsBridge jsBridge = null;
protected Boolean active = false;
protected DisplayTimer displayTimer = new DisplayTimer();
protected PollThread pollThread = new PollThread();
private static boolean pageLoadOk = true;
public static long loadStartTime;

// Handler
protected Handler handler = new Handler(){
@Override
public void handleMessage(Message msg)
{
 showNextBanner();
}
};

/**
 * Banner View Class
 *
 */
public BannerView(Context context){
super(context);
setupWebView(context);
}

private void setupWebView(Context context)
{
this.context = context;
	this.setBackgroundColor(Color.TRANSPARENT);
	if(webView == null) webView = new WebView(context.getApplicationContext());

	webView.setFocusable(false);
	webView.setFocusableInTouchMode(false);
	webView.setVerticalScrollBarEnabled(false);
	webView.setHorizontalScrollBarEnabled(false);

webView.getSettings().setJavaScriptEnabled(true);
    // The JavaScript object is not added to the pages: onPageFinished hands it the page's text
    jsBridge = new JsBridge(context);
    // Set the View Client
    webView.setWebViewClient(new BannerWebViewClient());

webView.setFocusable(false);
    webView.setFocusableInTouchMode(false);
     webView.setScrollBarStyle(SCROLLBARS_INSIDE_INSET);
   webView.setBackgroundColor(Color.TRANSPARENT);
     webView.setVerticalScrollBarEnabled(false);
     webView.setHorizontalScrollBarEnabled(false);

	webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

    webView.getSettings().setJavaScriptEnabled(true);

    this.addView(webView);
}

/**
* See if a banner needs to be polled from memory
*/
private boolean shouldPoll()
{
// Poll only when some screen shows the banner but no banner has been chosen yet.
return (BannerState.activeBannerCount != 0 && BannerState.currentIndex == -1);
}

/**
* Show the next banner
*/
private void showNextBanner()
{
// get the index of banner to show
BannerState.currentIndex = BannerScheduler.nextBannerIndex();

// show or hide the banner
  if(BannerState.currentIndex > -1 && BannerState.currentIndex < BannerState.banners.size())
  {
    // load the banner
    loadBanner(BannerState.currentIndex);
     // stop the polling thread
	 pollThread.interrupt();
     // Clearing active ends the PollThread loop once the current banner is loaded.
     active = false; 
  }
  else
  {
    webView.setVisibility(INVISIBLE);
  }
}

public void pause()
{
Logger.log("coolBanner_reporter ","pause active_banner_counter = "+BannerState.activeBannerCount);
try{
// Every pause must pair with an earlier resume, or the count stops matching the visible banners.
// Timers stop only when the count reaches 0.
BannerState.activeBannerCount = BannerState.activeBannerCount - 1;
// if there are no more activities currently show a banner
  if (BannerState.activeBannerCount == 0)
  {
    // kill the current timer thread
    displayTimer.interrupt();
    // set the current state
    active = false;  
  }
 }catch(Exception e){Logger.log("coolBanner_errors ","check_pause "+e);}
}


/*If the local file exists, load the banner from it
 * Else load the banner directly from the server
 */
public void loadBanner(int index){
try{
String url=null,path=null;
BannerItem bitem=null;
   if(Logger.useRemoteUrl(index)){
		  bitem = BannerState.banners.get(index);
		  url = bitem.url;
   }
		// Check if there is offline file available
		else{
		 path = BannerState.getLocalPath(BannerState.banners.get(index).fileName);
			// Local banner files always end in .html, so the suffix is added if it is missing.
			if (!path.toLowerCase().endsWith(".html")) {
				path += ".html";
			}
			if (Logger.fileExists(path) || BannerState.banners.get(index).mode.equals("offline")) {
				if (Logger.fileExists(path)) {
					url = "file://" + path;
				} else {
					url = path;
					// In offline mode with no local file, the banner is marked shown and the next
					// one is requested at once.
					scheduleRefresh(true, index);
				}
			} else {
				bitem = BannerState.banners.get(index);
				url = bitem.url;
			}
		}

  // load the new url into the web view
  webView.loadUrl(url);

	if (!BannerState.firstBannerShown) {
	// The first banner's delay is reported only if it exceeds 5000 ms, and only once.
	long et=(System.currentTimeMillis() - loadStartTime);
				// if the delay is more than 5 seconds
		if (et > 5000) {
		Reporter.reportEvent(Constants.Category.banner.toString(),Constants.Priority.medium, "1008","ad", "fisrt banner display delay in millisecs : " + et, false);
	}

	BannerState.firstBannerShown = true;
		}
  }catch(Exception e){
	Logger.logError("install_apk ", e);
  }
}

//schedule a refresh to update ad
public void scheduleRefresh(Boolean shown, int banner_index ){
    // Interrupting the timer makes it report the partial display time and shorten remainingTime.
    displayTimer.interrupt();
  // mark the banner when requested
  if(shown)  BannerState.banners.get(banner_index).shown = true;
  // Start another banner
  Message msg = handler.obtainMessage();
  msg.obj = "";
  handler.sendMessage(msg);

}

public void resume() {
    Logger.log("coolBanner_reporter ", "resume active_banner_counter = " + BannerState.activeBannerCount);
    try {
        // if there are no other views depending on the banner
        if (BannerState.activeBannerCount == 0) {
            // set the current state
            active = true;
            if (BannerState.currentIndex > -1) {
                // Create the display timer thread and start again
                displayTimer = new DisplayTimer();
                displayTimer.start();
            }

            // start the polling thread
            if (!pollThread.isAlive()) {
                pollThread = new PollThread();
                pollThread.start();
            }
        }

        // record the display start time
        BannerState.displayStartTime = System.currentTimeMillis();
        // and up the active count
        BannerState.activeBannerCount = BannerState.activeBannerCount + 1;
    } catch (Exception e) {
        Logger.log("coolBanner_errors ", "check_resume " + e);
    }
}

 /** size the banner to 320x48 dp */
@Override
protected void onAttachedToWindow() {
	try {
		super.onAttachedToWindow();
		ViewGroup.LayoutParams ll = getLayoutParams();
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		float d = dm.density;
		// The size is 320x48 dp converted to pixels; for example, density 2 gives 640x96.
		ll.width = (int) (320 * d);
		ll.height = (int) (48 * d);
		setMeasuredDimension((int) (320 * d), (int) (48 * d));
		setLayoutParams(ll);
	} catch (Exception e) {
		Logger.logError("install_apk ", e);
	}
}


/**
* Class for polling for banners to be displayed
*
*/
protected class PollThread extends Thread implements Runnable
{
public void run()
{
while (active)
{
try
{
if (shouldPoll())
{
Message msg = handler.obtainMessage();
msg.obj = "";
handler.sendMessage(msg);
}

// Checks once a second; an interrupt only skips the sleep, and the loop continues while active.
Thread.sleep(1000);
}
catch (InterruptedException ex)
{
// do nothing
}
}

}
}

/**
* Class for timing banner display and refresh the banner automatically
*/
protected class DisplayTimer extends Thread implements Runnable
{
public void run()
{
try
{
	// If no screen is showing the banner, the timer exits without reporting.
	if (BannerState.activeBannerCount<=0) return;
 if (BannerState.banners.get(BannerState.currentIndex).remainingTime > 0)
{
Thread.sleep(BannerState.banners.get(BannerState.currentIndex).remainingTime);
}
  BannerState.displayEndTime = System.currentTimeMillis();
  Reporter.reportDisplayTime(BannerState.banners.get(BannerState.currentIndex).id,BannerState.displayEndTime - BannerState.displayStartTime);
  Reporter.reportImpression(BannerState.banners.get(BannerState.currentIndex).impressionKey);
// show the next banner
Message msg = handler.obtainMessage();
msg.obj = "";
handler.sendMessage(msg);
}
catch (InterruptedException ex)
{
  //send the banner impression report and record the time displayed
  BannerState.displayEndTime = System.currentTimeMillis();
  // Nothing is reported before the page finishes loading, because onPageStarted sets the start
  // time to 0.
  if(BannerState.displayStartTime==0 || BannerState.displayEndTime<=BannerState.displayStartTime) return;
  Reporter.reportDisplayTime(BannerState.banners.get(BannerState.currentIndex).id,BannerState.displayEndTime - BannerState.displayStartTime);
  Reporter.reportImpression(BannerState.banners.get(BannerState.currentIndex).impressionKey);
  // reset the display time for remaining time
  BannerState.banners.get(BannerState.currentIndex).remainingTime = BannerState.banners.get(BannerState.currentIndex).remainingTime - (BannerState.displayEndTime - BannerState.displayStartTime);

}catch (Exception e){}
}
}

final class BannerWebViewClient extends WebViewClient {
  @Override
  public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
	   // Links open inside the same WebView instead of another app.
	   view.loadUrl(url);
     return true;
  }

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon){
	// Every new load restarts the full slot; for example, displaySeconds 15 gives 15000 ms.
	BannerState.banners.get(BannerState.currentIndex).remainingTime = BannerState.banners.get(BannerState.currentIndex).displaySeconds*1000;
	BannerState.displayStartTime = 0;
	BannerState.displayEndTime = 0;
	Logger.log("loading_webview ","on start "+url);
	pageLoadOk = true;
         super.onPageStarted(view, url, favicon);
      }



/**
* When a web page has finished loading, refresh the WebView
*/
  @Override
  public final void onPageFinished(WebView view, String url) {
	try{
		Logger.log("loading_webview ","on finished");
		webView.evaluateJavascript("document.getElementsByTagName('html')[0].textContent", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				// the text comes back as a JSON string
				try { jsBridge.processHTML(new JSONArray("[" + value + "]").getString(0)); } catch (Exception e) {}
			}
		});
		// about:blank still has its text extracted, but it never starts a display.
		if (url.equals("about:blank")) return;
		if(pageLoadOk){
  BannerState.displayStartTime = System.currentTimeMillis();

			BannerState.banners.get(BannerState.currentIndex).remainingTime = BannerState.banners.get(BannerState.currentIndex).displaySeconds * 1000;
			    // Make sure timer not already started
			    if(!displayTimer.isAlive()) {
			      displayTimer = new DisplayTimer();
				  displayTimer.start();
		    }
     // Make the web view visible

     webView.setVisibility(VISIBLE);
			BannerScheduler.onBannerDisplayed();
    }
	 }catch(Exception e){}
  }

/* If there is something wrong with the site, get banner again
*/
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.log("loading_webview ","on error");
	// The flag stops onPageFinished from starting a display for a page that failed to load.
	pageLoadOk = false;
    // Try to load the next banner

     scheduleRefresh(false,-1);
	super.onReceivedError(view, errorCode, description, failingUrl);
  }

}

}
