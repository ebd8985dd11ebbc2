/**
 * Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK, not on Maven Central). Nothing is sent
 * anywhere: the tags are kept in memory and setTags reports success (0) on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static final Set<String> currentTags = new LinkedHashSet<String>();

    private JPushInterface() {
    }

    public static void setTags(Context context, Set<String> tags, final TagAliasCallback callback) {
        final Set<String> result;
        synchronized (currentTags) {
            currentTags.clear();
            if (tags != null) {
                currentTags.addAll(tags);
            }
            result = new LinkedHashSet<String>(currentTags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, null, result);
                }
            });
        }
    }

    /**
     * Clears the stored tags at once and reports no result. The JPush SDK's cleanTags is
     * asynchronous and delivers its outcome for this sequence to the app's JPush message receiver.
     */
    public static void cleanTags(Context context, int sequence) {
        synchronized (currentTags) {
            currentTags.clear();
        }
    }
}
