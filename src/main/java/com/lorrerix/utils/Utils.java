/*
 * Static helpers with no shared state; each one works through the Context passed in. The privacy
 * and terms methods both feed one private opener, which packs the link and a selection number into
 * the intent extras that MyWebViewActivity reads.
 */
package com.lorrerix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lorrerix.MyWebViewActivity;

public class Utils {
    private static final String PRIVACY_URL = "http://portal.vendor.example/privacy-policy/";
    private static final String TERMS_URL = "http://portal.vendor.example/terms-and-conditions/";
    /**
     * The selection number travels with the link: the privacy page gets 1 and the terms page gets
     * 2.
     */
    private static final int SELECTION_PRIVACY = 1;
    private static final int SELECTION_TERMS = 2;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline, the same as a network that is
        // present but not connected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static void hidesoftkeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void callPrivacydisplay(Context context) {
        openWebPage(context, PRIVACY_URL, SELECTION_PRIVACY);
    }

    public static void callTermsdisplay(Context context) {
        openWebPage(context, TERMS_URL, SELECTION_TERMS);
    }

    private static void openWebPage(Context context, String link, int type) {
        Intent webViewIntent = new Intent(context, MyWebViewActivity.class);
        webViewIntent.putExtra("INTENT_WEBVIEW_LINK", link);
        webViewIntent.putExtra("INTENT_SELECTION_TYPE", type);
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an activity.
        context.startActivity(webViewIntent);
    }

    public static void toastMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Screen size in pixels as "WxH". */
    public static String getDeviceResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Follows the current orientation, so the same phone can report 1080x1920 or 1920x1080.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** Replaces every URL span of the text with one drawn without underline. */
    public static void removeUnderlines(Spannable text) {
        // The spans are copied into an array first, so replacing them inside the loop does not
        // disturb the iteration.
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // The bounds are read before removeSpan, because after that the span no longer has a
            // position in the text.
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
        }
    }

    /** Closes every BaseActionBarActivity, which listen for this action. */
    public static void sendLogoutBroadcast(Context context) {
        Intent intent = new Intent();
        // Only receivers registered for this exact action string react to the broadcast.
        intent.setAction("com.vetlove");
        context.sendBroadcast(intent);
    }

    private static class URLSpanNoUnderline extends URLSpan {
        URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Set after super, which otherwise turns underlining on for links.
            ds.setUnderlineText(false);
        }
    }
}
