/*
 * Forwards each received intent to GcmIntentService, changing only its target class.
 */
package com.telbero.android.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives push intents and hands them to GcmIntentService, holding a wake lock until the service
 * completes the intent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // setClass changes and returns the incoming intent, so all push extras reach the service.
        startWakefulService(context, intent.setClass(context, GcmIntentService.class));
    }

}
