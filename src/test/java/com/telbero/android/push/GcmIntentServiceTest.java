/*
 * Drives a push from end to end under Robolectric. A RECEIVE broadcast goes to the registered
 * receiver, the service intent it starts is run through GcmIntentService by hand, and the posted
 * notifications are read back. The helper checks that a wake lock is held between receiver and
 * service and released afterwards. The tests check that a repeated id gives one notification,
 * which opens the activity that fits the screen. They also check that messages with no id, or of
 * the error or deleted type, post nothing.
 */
package com.telbero.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private Notification[] push(String messageType, String notificationId) {
        application.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", messageType).putExtra("telbero", notificationId).putExtra("title", "Sale").putExtra("text", "Half price"));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // started service can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent serviceIntent = shadowOf(application).getNextStartedService();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The service is built from the captured intent because Robolectric records started
        // services but does not run them.
        Robolectric.buildIntentService(GcmIntentService.class, serviceIntent).create().handleIntent();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        return shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().toArray(new Notification[0]);
    }

    private void assertOneNotificationOpening(Class<?> activity) {
        // Two pushes with the same id must still leave a single notification.
        push(null, "42");
        Notification[] notifications = push(null, "42");
        assertEquals(1, notifications.length);
        assertEquals("Sale", notifications[0].extras.getString(Notification.EXTRA_TITLE));
        Intent opened = shadowOf(notifications[0].contentIntent).getSavedIntent();
        assertEquals(activity.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("telbero"));
    }

    @Test
    public void messageBecomesOneNotificationOpeningSmartphoneActivity() {
        assertOneNotificationOpening(SGActivitySmartphone.class);
    }

    @Test
    @Config(qualifiers = "large")
    public void messageOnLargeScreenOpensTabletActivity() {
        assertOneNotificationOpening(SGActivityTablet.class);
    }

    @Test
    public void messageWithoutIdAndErrorOrDeletedTypesPostNone() {
        // Only the last result is checked, but getAllNotifications returns every notification
        // posted so far, so zero means none of the three calls posted one.
        push(null, null);
        push("send_error", "42");
        assertEquals(0, push("deleted_messages", "42").length);
    }

}
