// Stand-in for the Firebase Unity SDK's activity that hosts the Unity player. The engine and that
// SDK are not rebuilt here; this empty activity only lets the manifest launch it and a tapped
// notification open it.
package com.google.firebase;

import android.app.Activity;

/**
 * The empty body means this activity hosts no Unity player, unlike the Firebase Unity SDK's
 * activity.
 */
public class MessagingUnityPlayerActivity extends Activity
{
}
