/*
 * Posts a system notification that opens either an activity for a given action or the registered
 * entry activity. createAndRegister must run first: it builds the helper, fills in a default
 * channel id and the default notification sound, and stores it in instance. show then forwards to
 * that helper and does nothing while instance is null. Every post uses notification id 0 and
 * pending-intent request code 0, so a new notification replaces the one shown before.
 */
package ads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationCompat
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.constants.AppConstants

class NotificationHelper private constructor(
    private val context: Context,
    private val entryActivity: Class<out ComponentActivity>,
    private val iconNotification: Int,
    private val channelId: String,
    private val defaultSoundUri: Uri) {
    
    private fun showNotification(title: String?, message: String?, action: String?, extra: String?, bitmap: Bitmap?) {
        // With an action string the intent is implicit and the system resolves it; without one it
        // targets entryActivity. CLEAR_TOP finishes activities above an existing instance of the
        // target.
        val intent = (if (action != null) Intent(action) else Intent(context, entryActivity)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A null extra adds nothing, so the launched activity then finds no value under the entry
        // extra key.
        extra?.let { intent.putExtra(AppConstants.getEntryExtraKey(), it) }
        // Below Android 12 the intent can fire only once; from 12 on a mutability flag is
        // required, so it is immutable. UPDATE_CURRENT puts this notification's extra on the
        // pending intent that request code 0 shares with the previous one.
        val flag = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE) or PendingIntent.FLAG_UPDATE_CURRENT
        val intentPending = PendingIntent.getActivity(context, 0, intent, flag)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(iconNotification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(intentPending)

        // The text style comes first so a long message can expand; a bitmap below replaces it with
        // the picture style.
        builder.setStyle(NotificationCompat.BigTextStyle(builder).bigText(message))

        // The bitmap is the large icon while collapsed; passing null to bigLargeIcon hides that
        // icon once the picture is expanded.
        bitmap?.let { bm ->
            builder.setLargeIcon(bm).setStyle(NotificationCompat.BigPictureStyle().bigPicture(bm).bigLargeIcon(null as Bitmap?))
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every post; channelId is fcm_default_channel when none was given at
            // registration.
            val channel = NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }
        // From Android 13 posting needs the POST_NOTIFICATIONS permission; without it nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        manager.notify(0, builder.build())
    }

    companion object {
        /**
         * Each createAndRegister overwrites this, so show always uses the helper registered last.
         */
        var instance: NotificationHelper? = null
        private val defaultNotificationUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        /**
         * A null channelId or soundUri falls back to the defaults; the new helper is both returned
         * and stored.
         */
        fun createAndRegister(context: Context, entryActivity: Class<out ComponentActivity>, iconNotification: Int, channelId: String? = null, soundUri: Uri? = null)  = NotificationHelper(context, entryActivity, iconNotification, channelId ?: "fcm_default_channel", soundUri ?: defaultNotificationUri).also { instance = it }

        fun show(title: String?, message: String?, action: String?, extra: String?, bitmap: Bitmap?) {
            instance?.showNotification(title, message, action, extra, bitmap)
        }
    }
}
