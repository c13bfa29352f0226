/*
 * Runs one push from the command line and prints the result. The system properties are turned into
 * the same intent the tests send, through FCMBroadcastReceiverTest.push. Each active notification
 * is then tapped in turn, and its fields are printed with the activity the tap started.
 */
package com.calmeto.gangoffour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays the host's part for one push. Robolectric is Android here; this sends the
 * intent that FCM delivers, as given by the system properties action_key, localized_key, aId and
 * language, and prints each notification posted and the activity that tapping it starts.
 * Run: mvn -q test -Dtest=PushExample -Daction_key=YOUR_TURN_ACTION -Dlocalized_key=YOUR_TURN -DaId=7 -Dlanguage=fr
 */
@RunWith (RobolectricTestRunner.class)
public class PushExample
{
    @Test
    public void push () throws Exception
    {
        // The qualifiers must be set before the push so the receiver resolves strings in that
        // language; en is used when none is given.
        RuntimeEnvironment.setQualifiers (System.getProperty ("language", "en"));
        Application application = RuntimeEnvironment.getApplication ();

        // If aId is absent, null is passed on and the notification takes id 0. A value that is not
        // a number makes parseInt throw.
        String aId = System.getProperty ("aId");
        FCMBroadcastReceiverTest.push (System.getProperty ("action_key"), System.getProperty ("localized_key"),
                aId == null ? null : Integer.parseInt (aId));

        NotificationManager manager = (NotificationManager) application.getSystemService (Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : manager.getActiveNotifications ())
        {
            Notification notification = posted.getNotification ();
            notification.contentIntent.send ();
            shadowOf (Looper.getMainLooper ()).idle ();
            // Each tap queues one started activity, and this call takes it off the queue; null
            // prints as nothing.
            Intent started = shadowOf (application).getNextStartedActivity ();
            System.out.println ("notification " + posted.getId ()
                    + " channel=" + notification.getChannelId ()
                    + " title=" + notification.extras.getCharSequence (Notification.EXTRA_TITLE)
                    + " text=" + notification.extras.getCharSequence (Notification.EXTRA_TEXT)
                    + " ticker=" + notification.tickerText
                    + " tap starts " + (started == null ? "nothing" : started.getComponent ().getClassName ()));
        }
    }
}
