package com.cynefen.ziaratashura.Others;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    // placeholder: the real privacy policy address is not part of the code
    private static final String PRIVACY_POLICY_URL = "https://example.com/privacy";

    // open the app's page in the store
    public static void openAppRating(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    // open the privacy policy in a browser
    public static void privacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
    }

    // seek bar percent -> position in ms within a track of totalDuration ms
    public static int progressToTimer(int progress, int totalDuration) {
        // The cast to long keeps progress times totalDuration from overflowing int. For example,
        // 50% of a 600 ms track is 50 * 600 / 100 = 300 ms.
        return (int) ((long) progress * totalDuration / 100);
    }

    // position -> seek bar percent, 0 when the total is not known
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        // This check keeps the division below from dividing by zero.
        if (totalDuration == 0) return 0;
        // For example, 300 ms of a 600 ms track gives 50.
        return (int) (currentDuration * 100 / totalDuration);
    }
}
