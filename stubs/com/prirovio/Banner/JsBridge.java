package com.prirovio.Banner;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.prirovio.util.Logger;

/**
 * Stand-in for the outside ad SDK (com.prirovio): the object that a banner page's script calls.
 */
public class JsBridge {
    public JsBridge(Context context) {
    }

    @JavascriptInterface
    public void processHTML(String html) {
        Logger.log("js_bridge ", "page text length " + (html == null ? 0 : html.length()));
    }
}
