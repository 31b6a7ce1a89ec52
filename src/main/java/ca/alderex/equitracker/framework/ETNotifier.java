package ca.alderex.equitracker.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ca.alderex.equitracker.R;

/**
 * Posts the app's notifications. The context is only kept here, since a service may create this
 * before it has a base context.
 */
public class ETNotifier {

    private static final int NOTIFICATION_ID = 1;

    private final Context context;

    public ETNotifier(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String body, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }
}
