/**
 * Stand-in for android.support.v4.app.NotificationCompat (support library, not on Maven Central): its Builder
 * builds a platform Notification. Builder(Context) has no channel argument, so on Android 8+ the notification
 * goes to a default channel ("default") that build() creates when missing.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {
    static final String DEFAULT_CHANNEL_ID = "default";

    public static class Builder {
        private final Context mContext;
        private final String mChannelId;
        private final Notification.Builder mBuilder;

        @Deprecated
        public Builder(Context context) {
            // The library passes a null channel id here, so on Android 8 and later such a
            // notification has no channel, whereas this stub substitutes DEFAULT_CHANNEL_ID.
            this(context, DEFAULT_CHANNEL_ID);
        }

        @SuppressWarnings("deprecation")
        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
            if (Build.VERSION.SDK_INT >= 26) {
                mBuilder = new Notification.Builder(context, channelId);
            } else {
                mBuilder = new Notification.Builder(context);
            }
        }

        public Builder setSmallIcon(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setDefaults(int defaults) {
            mBuilder.setDefaults(defaults);
            return this;
        }

        public Builder setColor(int argb) {
            mBuilder.setColor(argb);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            mBuilder.setProgress(max, progress, indeterminate);
            return this;
        }

        public Notification build() {
            if (Build.VERSION.SDK_INT >= 26 && DEFAULT_CHANNEL_ID.equals(mChannelId)) {
                NotificationManager nm =
                        (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null && nm.getNotificationChannel(mChannelId) == null) {
                    nm.createNotificationChannel(new NotificationChannel(mChannelId,
                            mChannelId, NotificationManager.IMPORTANCE_DEFAULT));
                }
            }
            return mBuilder.build();
        }
    }
}
