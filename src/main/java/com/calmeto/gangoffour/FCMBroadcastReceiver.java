/*
 * Turns each received broadcast into a posted system notification. The "action_key" and
 * "localized_key" extras are looked up in a freshly built TextResources map to get the title and
 * body. On Android 8.0 (API 26) and later, a notification channel is registered and attached
 * before posting. Tapping the notification opens MessagingUnityPlayerActivity and dismisses the
 * notification.
 */
package com.calmeto.gangoffour;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.google.firebase.MessagingUnityPlayerActivity;

public class FCMBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {        
        // Title and text come from using the extras' string values as map keys, so an extra that
        // is absent or not among the map's keys yields null for that field.
        NotificationManager manager = (NotificationManager)context.getSystemService (Context.NOTIFICATION_SERVICE);
        
        // Setup the pending intent that will launch the MessagingUnityPlayerActivity
        Intent forwardIntent = new Intent (context, MessagingUnityPlayerActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and any extras on it are replaced by the latest; the forward intent here
        // carries none.
        PendingIntent forwardPendingIntent = PendingIntent.getActivity (context, 0, forwardIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //  Set the language information for the notification
        TextResources textResources = new TextResources ();

            // Setup the notification
        Notification.Builder builder = new Notification.Builder (context)
                .setSmallIcon (R.drawable.small_icon)
                .setLargeIcon (BitmapFactory.decodeResource (context.getResources (), R.drawable.large_icon))
                .setContentTitle (textResources.Map.get (intent.getStringExtra ("action_key")))
                .setContentText (textResources.Map.get (intent.getStringExtra ("localized_key")));

        // Channels exist only from API 26, so older devices post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing ID does not reapply the light and vibration
            // settings, so these take effect only on first creation.
            NotificationChannel channel = new NotificationChannel (textResources.ChannelID, textResources.ChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights (true);
            channel.setLightColor (Color.rgb (72, 31, 114));
            channel.enableVibration (textResources.EnableVibration);
            manager.createNotificationChannel (channel);

            builder.setChannelId (textResources.ChannelID);
        }

            // Set the intent that will be fired when the user taps the notification
        builder
            .setContentIntent (forwardPendingIntent)
            .setAutoCancel (true)
            .setTicker (textResources.Map.get (intent.getStringExtra ("localized_key")));

        // The int extra "aId" is the notification ID and defaults to 0 when absent, so a later
        // broadcast with the same ID replaces the shown notification instead of adding one.
        manager.notify (intent.getIntExtra ("aId", 0), builder.build ());
    }
}
