/*
 * Handles GCM intents on the IntentService worker thread. onHandleIntent sorts each intent by
 * message type, and only regular messages with non-empty extras lead to a notification. Before
 * building the notification, updateTabletMode recomputes the shared tabletMode field, and
 * showNotification then reads it to pick the tablet or smartphone activity that a tap opens. The
 * "telbero" extra serves as the notification tag, and its hash serves as both the PendingIntent
 * request code and the notify id. Every intent, handled or not, ends with completeWakefulIntent.
 */
package com.telbero.android.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app11856.R;
import com.telbero.android.lib.push.PushHandler;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

public class GcmIntentService extends IntentService implements PushHandler {

    /**
     * Fetched afresh at the start of every showNotification call.
     */
    private NotificationManager notificationManager;
    /**
     * Written by updateTabletMode and read by showNotification, so updateTabletMode must run first
     * for each message.
     */
    private boolean tabletMode;

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    protected String logTag = getClass().getSimpleName();

    public GcmIntentService() {
        super("GcmIntentService");
    }

    private void updateTabletMode() {
        // This is the same three-part test SGStartupPage uses when it disables one of the two
        // activities. Keeping the two tests alike makes the notification target the activity that
        // stayed enabled.
        if (isLargeScreen() && isHoneycombOrNewer() && getResources().getBoolean(R.bool.isTabletApp)) {
            tabletMode = true;
        } else {
            tabletMode = false;
        }
    }

    private void showNotification(Bundle extras) {
        this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // The "telbero" extra is required. Without it no notification is built, and it is the
        // only extra passed on to the activity.
        String notificationId = extras.getString("telbero");
        if (notificationId == null) {
            Log.w(logTag, "can not perform sendNotificationTest() => notificationId is null.");
            return;
        }

        String title = extras.getString("title");
        String text = extras.getString("text");

        Bundle pickUpExtras = new Bundle();
        pickUpExtras.putString("telbero", notificationId);

        Log.i(logTag, "building notification with notificationId: " + notificationId);

        Intent launcherIntent;

        // Tablet mode => start tablet-activity
        if (tabletMode) {
            launcherIntent = new Intent(this, SGActivityTablet.class);
        } else {
            launcherIntent = new Intent(this, SGActivitySmartphone.class);
        }

        launcherIntent.putExtras(pickUpExtras);
        // If the target activity already exists in the task, the activities above it are cleared
        // and the existing instance is reused instead of a new one being stacked.
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Using the id's hash as the request code gives each id its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same id arrives again, and
        // FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId.hashCode(), launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        // BigTextStyle shows the full text when the notification is expanded, and auto-cancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(title).setContentText(text).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.telbero_icon));

        if (isLegacySdk()) {
            builder.setSmallIcon(R.drawable.telbero_icon);
        } else {
            builder.setSmallIcon(R.drawable.push_shopping_cart_icon);
        }

        builder.setContentIntent(contentIntent);
        // The tag plus id pair means a second message with the same "telbero" value replaces the
        // visible notification instead of adding another one.
        notificationManager.notify(notificationId, notificationId.hashCode(), builder.build());
    }

    private static boolean isSdkAtLeast(int sdkLevel) {
        return Build.VERSION.SDK_INT >= sdkLevel;
    }

    private static boolean isLegacySdk() {
        // The bound is inclusive: API 19 (KitKat) counts as legacy and gets the app icon, while
        // API 21 gets the cart icon.
        return Build.VERSION_CODES.KITKAT >= Build.VERSION.SDK_INT;
    }

    private boolean isScreenSizeAtLeast(int sizeCategory) {
        // The mask keeps only the size bits. Size categories rise from small to xlarge, so a
        // threshold of large also accepts xlarge.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= sizeCategory;
    }

    private static boolean isHoneycombOrNewer() {
        return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    private boolean isLargeScreen() {
        return isScreenSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(logTag, "GCMIntentService - onHandleIntent");

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // When extras are empty, no branch runs, but the wakeful completion below still happens.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.e(logTag, "PushMessageType : Error");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.i(logTag, "PushMessageType : Deleted");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.i(logTag, "It is regular message type. Send notification...");
                // Tablet mode is recomputed on every message rather than cached, because
                // configuration can differ between intents.
                updateTabletMode();
                showNotification(extras);
            }
        }

        // This runs on every path, including error, deleted, unknown types and empty extras, so
        // each wakeful start is completed.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

}
