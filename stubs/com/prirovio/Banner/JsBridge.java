package com.prirovio.Banner;

import android.content.Context;

import com.prirovio.util.Logger;

/**
 * Stand-in for the outside ad SDK (com.prirovio): takes the text of each banner page that
 * BannerView has loaded.
 */
public class JsBridge {
    public JsBridge(Context context) {
    }

    public void processHTML(String html) {
        Logger.log("js_bridge ", "page text length " + (html == null ? 0 : html.length()));
    }
}
