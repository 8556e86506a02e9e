/*
 * Posts or clears the app's single ongoing notification. createNotification fills a custom layout
 * with a title and text and scales the text sizes against the user's font scale. It creates the
 * notification channel on Android 8 and later and attaches an intent that reopens MainActivity. A
 * null app name cancels all of the app's notifications instead of posting one.
 */
package core.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import bigfont.com.R;

import core.screen.MainActivity;

public class NotificationUtils {
  public NotificationUtils() {
  }

  public static void createNotification(Context ctx, String appName) {
    Intent intent = new Intent(ctx, MainActivity.class);
    float fs = ctx.getResources().getConfiguration().fontScale;

    RemoteViews contentView = new RemoteViews(ctx.getPackageName(), R.layout.notification_layout);
    contentView.setTextViewText(R.id.title_notification, ctx.getResources().getString(R.string.title_noti) + " " + appName);
    contentView.setTextViewText(R.id.content_notification, ctx.getResources().getString(R.string.content_noti));

    if (Build.VERSION.SDK_INT>=18){
      // Dividing by the font scale keeps the text at a fixed visual size: with fontScale 1.5,
      // 18/1.5 gives 12 sp, which the system scales back to the size 18 sp has at scale 1.
      contentView.setTextViewTextSize(R.id.title_notification, TypedValue.COMPLEX_UNIT_SP, 18/fs);
      contentView.setTextViewTextSize(R.id.content_notification, TypedValue.COMPLEX_UNIT_SP, 14/fs);
    }

    // The package name serves as the channel id for both the builder and the channel created
    // below, so they refer to the same channel.
    String ch_id = ctx.getPackageName();

    NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, ch_id)
        .setCustomContentView(contentView)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setOngoing(true);

    NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    // From Android 8 a notification is shown only on a channel that exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mNotificationManager.createNotificationChannel(new NotificationChannel(ch_id, ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    builder.setContentIntent(PendingIntent.getActivity(ctx, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

    // Id 0 is used on every call, so a new notification replaces the previous one instead of
    // adding a second.
    if (appName == null){
      mNotificationManager.cancelAll();
    }else
      mNotificationManager.notify(0, builder.build());
  }
}
