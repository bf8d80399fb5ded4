package com.prirovio.data;

/**
 * Stand-in for the outside ad SDK (com.prirovio): one banner, with the fields that BannerView reads.
 */
public class BannerItem {
    public String id;
    public String url;
    public String fileName;
    public String mode = "online";
    public String impressionKey;
    public boolean shown = false;
    public long displaySeconds;
    public long remainingTime;

    public BannerItem(String id, String url, String fileName, long displaySeconds) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.impressionKey = id;
        this.displaySeconds = displaySeconds;
        this.remainingTime = displaySeconds * 1000;
    }
}
