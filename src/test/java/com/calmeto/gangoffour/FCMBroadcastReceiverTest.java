/*
 * Sends pushes shaped like FCM deliveries into Robolectric's application, lets the receiver the
 * manifest registers post a notification, then checks that notification and its channel through
 * the shadow notification manager. Every test goes through push, which runs the main looper before
 * it returns, so the assertions after it see what the receiver posted. Robolectric gives each test
 * a fresh application, so counts start at zero in every test. PushExample reuses push, so its
 * intent shape is shared with that file.
 */
package com.calmeto.gangoffour;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Color;
import android.os.Looper;

import com.google.firebase.MessagingUnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** Pushes go in as FCM delivers them and reach FCMBroadcastReceiver through the manifest. */
@RunWith (RobolectricTestRunner.class)
public class FCMBroadcastReceiverTest
{
    private final Application application = RuntimeEnvironment.getApplication ();
    private final NotificationManager manager = (NotificationManager) application.getSystemService (Context.NOTIFICATION_SERVICE);
    // The shadow looks up notifications posted with no tag by id and counts them.
    private final ShadowNotificationManager notifications = shadowOf (manager);

    /** Sends a push as FCM delivers it and lets the receiver run; aId is left out when null. */
    static void push (String actionKey, String localizedKey, Integer aId)
    {
        // The action and the package-name category are what the receiver's manifest filter
        // matches. If they change, the broadcast reaches nothing and every lookup below returns
        // null.
        Intent intent = new Intent ("com.google.android.c2dm.intent.RECEIVE")
                .addCategory ("com.calmeto.gangoffour")
                .putExtra ("action_key", actionKey)
                .putExtra ("localized_key", localizedKey);
        // The extra is left off rather than stored as null, so the receiver takes its no-id path.
        if (aId != null)
            intent.putExtra ("aId", aId);
        // sendBroadcast only queues delivery on the main looper, and idle runs the receiver before
        // push returns.
        RuntimeEnvironment.getApplication ().sendBroadcast (intent);
        shadowOf (Looper.getMainLooper ()).idle ();
    }

    // The ticker must match the body text. A missing title or text extra fails here with a
    // NullPointerException, not an assertion message.
    private static void assertStrings (Notification notification, String title, String text)
    {
        assertEquals (title, notification.extras.getCharSequence (Notification.EXTRA_TITLE).toString ());
        assertEquals (text, notification.extras.getCharSequence (Notification.EXTRA_TEXT).toString ());
        assertEquals (text, notification.tickerText.toString ());
    }

    @Test
    public void pushIsShownOnTheGameChannel ()
    {
        // The aId of 7 becomes the notification id that is looked up below.
        push ("YOUR_TURN_ACTION", "YOUR_TURN", 7);

        assertEquals (1, notifications.size ());
        Notification notification = notifications.getNotification (7);
        assertStrings (notification, "Play", "It is now your turn!");
        assertEquals (R.drawable.small_icon, notification.getSmallIcon ().getResId ());
        assertNotNull (notification.getLargeIcon ());
        assertEquals ("GoFOnline", notification.getChannelId ());

        // The receiver creates the channel on the first push, with a light colour of rgb 72, 31,
        // 114 and vibration on.
        NotificationChannel channel = manager.getNotificationChannel ("GoFOnline");
        assertEquals ("Gang of Four", channel.getName ().toString ());
        assertEquals (NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance ());
        assertTrue (channel.shouldShowLights ());
        assertEquals (Color.rgb (72, 31, 114), channel.getLightColor ());
        assertTrue (channel.shouldVibrate ());
    }

    @Test
    public void tapOpensTheGameAndCancels () throws Exception
    {
        push ("INVITATION_ACTION", "CONFIRM_INVITATION", 3);

        Notification notification = notifications.getNotification (3);
        // Only the auto-cancel flag is checked; the removal after a tap is not observed.
        assertTrue ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The tap is simulated by sending the content PendingIntent, and idle lets the activity
        // start be recorded.
        notification.contentIntent.send ();
        shadowOf (Looper.getMainLooper ()).idle ();
        Intent started = shadowOf (application).getNextStartedActivity ();
        assertEquals (MessagingUnityPlayerActivity.class.getName (), started.getComponent ().getClassName ());
    }

    // The fr qualifier switches the locale, so French resources supply both strings.
    @Test
    @Config (qualifiers = "fr")
    public void recognisedLanguageGivesItsStrings ()
    {
        push ("YOUR_TURN_ACTION", "YOUR_TURN", 7);

        assertStrings (notifications.getNotification (7), "Jouer", "C'est votre tour !");
    }

    // There are no ja resources, so lookup falls back to the default English strings.
    @Test
    @Config (qualifiers = "ja")
    public void unrecognisedLanguageGivesEnglish ()
    {
        push ("GAME_OVER_ACTION", "GAME_OVER", 7);

        assertStrings (notifications.getNotification (7), "Game Over", "A game just finished");
    }

    @Test
    public void pushWithoutIdIsNotificationZero ()
    {
        // With no aId extra, the receiver posts under id 0.
        push ("GAME_OVER_ACTION", "GAME_OVER", null);

        assertEquals (1, notifications.size ());
        assertStrings (notifications.getNotification (0), "Game Over", "A game just finished");
    }

    @Test
    public void repeatedIdReplacesTheNotification ()
    {
        push ("YOUR_TURN_ACTION", "YOUR_TURN", 5);
        // Both pushes use id 5, so the second replaces the first: the count stays 1 and the later
        // strings win.
        push ("GAME_OVER_ACTION", "GAME_OVER", 5);

        assertEquals (1, notifications.size ());
        assertStrings (notifications.getNotification (5), "Game Over", "A game just finished");
    }

    @Test
    public void appDeclaresAndRequestsItsPushPermission () throws Exception
    {
        PackageManager packageManager = application.getPackageManager ();
        // Manifest.permission.C2D_MESSAGE comes from the app's own Manifest class, and the
        // permission must be signature-protected.
        PermissionInfo permission = packageManager.getPermissionInfo (Manifest.permission.C2D_MESSAGE, 0);
        assertEquals (PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection ());
        String[] requested = packageManager.getPackageInfo (application.getPackageName (), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // The exact array means any other permission added to the manifest fails this test.
        assertArrayEquals (new String[] { Manifest.permission.C2D_MESSAGE }, requested);
    }
}
