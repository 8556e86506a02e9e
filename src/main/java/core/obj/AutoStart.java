/*
 * On device boot, reads the saved font scale from the LOG_APP preferences and posts an ongoing
 * custom notification that shows it as a percentage. Tapping the notification opens MainActivity.
 */
package core.obj;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import bigfont.com.R;

import core.main.Config;
import core.main.MyLog;
import core.screen.MainActivity;

public class AutoStart  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
        {
            float fontScale = MyLog.getFloatValueByName(context, Config.LOG_APP, Config.FONT_SCALE);
            // The cast truncates toward zero, e.g. a saved scale of 1.25 gives 125 and the title
            // ends in "125%".
            int percentage = (int) (fontScale * 100);
            createNotification(context, percentage + "%");
        }
    }

    public void createNotification(Context context, String fontScale) {
        Intent intent = new Intent(context, MainActivity.class);

        // The current system scale, also used as the divisor for the notification's text sizes.
        float currentFontScale = context.getResources().getConfiguration().fontScale;

        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        collapsedView.setTextViewText(R.id.title_notification, context.getResources().getString(R.string.title_noti) + " " + fontScale);
        collapsedView.setTextViewText(R.id.content_notification, context.getResources().getString(R.string.content_noti));
        // Divide by the system font scale so the notification text keeps its size
        collapsedView.setTextViewTextSize(R.id.title_notification, TypedValue.COMPLEX_UNIT_SP, 18f / currentFontScale);
        collapsedView.setTextViewTextSize(R.id.content_notification, TypedValue.COMPLEX_UNIT_SP, 14f / currentFontScale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            collapsedView.setTextColor(R.id.title_notification, Color.BLACK);
            collapsedView.setTextColor(R.id.content_notification, Color.BLACK);
        }

        // Uses the package name as the channel id, matching the channel created below.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, context.getPackageName())
                .setCustomContentView(collapsedView)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same channel as NotificationUtils; from Android 8 one must exist for this to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(context.getPackageName(), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // A request code taken from the clock keeps each PendingIntent separate, and
        // FLAG_UPDATE_CURRENT replaces the intent of one that matches.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);

        // A null text cancels every notification this app is showing, and nothing new is posted;
        // onReceive always passes a non-null string.
        if (fontScale == null) {
            mNotificationManager.cancelAll();
            return;
        }

        // The fixed id 0 makes each new post replace the previous notification.
        mNotificationManager.notify(0, notification.build());
    }

}
