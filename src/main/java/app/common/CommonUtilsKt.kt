/*
 * Top-level helpers shared across the app: dialogs, toasts, vibration, notification cancelling,
 * URL intents with a Play Store fallback, Gson setup with annotation-based exclusion, Crashlytics
 * logging, and checks for reminders, forced updates and ISO period text. The one piece of shared
 * state is currentDialog, which showAlertDialog writes and dismissDialog reads. Because logMessage
 * has an empty body, the helpers that call it report failures only through Crashlytics or printed
 * stack traces.
 */
package app.common

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import ads.DateTypeAdapter

import analytics.events.VersionCheckType

import app.annotations.SkipGsonMarker
import app.annotations.SkipSerializationMarker
import app.base.BaseApplication
import app.constants.AppConstants
import app.constants.AppStrings

import co.solvaza.library.objects.ForceUpdateModel

import com.applovin.sdk.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.joda.time.Period

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds only the dialog from the most recent showAlertDialog call; a second call overwrites it, so
 * dismissDialog then reaches only the newer dialog.
 */
var currentDialog: Dialog? = null

/**
 * If viewing the URL throws, the app's own Play Store page is opened instead; that second attempt
 * passes null, so a second failure ends there.
 */
fun Context.openUrlOrStore(url: String) = this.openUri(url.toUri()) {
    this.openUri("https://play.google.com/store/apps/details?id=${this.packageName}".toUri(), null)
}

fun showAlertDialog(activity: Activity, callback: (() -> Unit)?) {
    with(AlertDialog.Builder(activity)) {
        setIcon(R.drawable.applovin_ic_warning)
        setTitle(activity.getString(AppStrings.alertTitle))
        setMessage(activity.getString(AppStrings.alertMessage))
        // A button press or a cancel also dismisses the dialog, so the dismiss listener alone runs
        // the callback, once for a single close.
        setNegativeButton(activity.getString(AppStrings.alertNegativeButton), null)
            .setOnDismissListener { callback?.invoke() }
        // Stored before it is shown so that dismissDialog can close it later.
        currentDialog = this.create()
        currentDialog?.show()
    }
}

/**
 * The body is empty, so every call has no effect, whatever the string or tag.
 */
fun String.logMessage(tag: String = "CUSTOM_LOG") {
    // No-op.
}

/**
 * apply returns the receiver string, so the call can be chained.
 */
fun String.showToast(context: Context, isLongDuration: Boolean = false) =
    this.apply {
        Toast.makeText(context, this, if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

/**
 * Uses the application context, so no activity is needed.
 */
fun String.showAppToast(isLongDuration: Boolean) {
    Toast.makeText(BaseApplication.appContext(), this, if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/**
 * From API 26, one value becomes a one-shot effect at default amplitude and two or more become a
 * waveform; an empty array does nothing. Waveform values alternate between wait and vibrate times,
 * so [0, 200, 100, 200] starts at once, vibrates 200 ms, pauses 100 ms and vibrates 200 ms, and -1
 * means no repeat.
 */
fun Context.vibratePattern(
    patterns: Array<Long> = arrayOf(AppConstants.defaultVibrateDuration())
) {
    // Any failure, including a failed cast of the service, is swallowed without logging.
    try {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (patterns.size > 1) {
                vibrator.vibrate(VibrationEffect.createWaveform(patterns.toLongArray(), -1))
            } else if (patterns.size == 1) {
                vibrator.vibrate(VibrationEffect.createOneShot(patterns[0], -1))
            }
        } else {
            if (patterns.size > 1) {
                vibrator.vibrate(patterns.toLongArray(), -1)
            } else if (patterns.size == 1) {
                vibrator.vibrate(patterns[0])
            }
        }
    } catch (e: Exception) {
    }
}

fun Fragment.vibrateFragment(patterns: Array<Long> = arrayOf(AppConstants.defaultVibrateDuration())) {
    context?.vibratePattern(patterns)
}

/**
 * Cancels only the notification with AppConstants.notificationId(); an error is neither logged nor
 * rethrown.
 */
fun cancelNotification(context: Context) {
    try {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(AppConstants.notificationId())
    } catch (e: Exception) {
        e.fillInStackTrace()
    }
}

/**
 * When isRes is true, color is a resource id that is resolved first; otherwise it is used as a
 * colour value. SRC_ATOP tints only the image's non-transparent pixels.
 */
fun AppCompatImageView.tintImage(context: Context, color: Int, isRes: Boolean) {
    if (isRes) {
        setColorFilter(context.getColorFromRes(color), PorterDuff.Mode.SRC_ATOP)
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * Each permission is checked for the calling process or this app; an empty list gives true.
 */
fun Context.arePermissionsGranted(list: List<String>): Boolean = list.map { this.checkCallingOrSelfPermission(it) }.let {
    it.all { item -> item == PackageManager.PERMISSION_GRANTED }
}

fun isNull(any: Any?): Boolean = any == null

/**
 * The cast is unchecked, so a wrong type throws only later, where the result is used as T.
 */
fun <T> Any.castTo(): T = this as T

/**
 * Does nothing once the activity is finishing or destroyed, and never clears currentDialog.
 */
fun dismissDialog(activity: Activity) {
    if (!activity.isFinishing && !activity.isDestroyed) {
        currentDialog?.dismiss()
    }
}

/**
 * Locale.ROOT keeps the output the same on every device locale.
 */
fun Date.formatDate(format: String): String = SimpleDateFormat(format, Locale.ROOT).format(this)

fun String.parseHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun Context.getColorFromRes(color: Int) = ContextCompat.getColor(this, color)

/**
 * NEW_TASK lets a non-activity context start the activity; any exception, such as no app handling
 * the URI, calls onFailure.
 */
fun Context.openUri(uri: Uri, onFailure: (() -> Unit)?) {
    try {
        startActivity(
            Intent(Intent.ACTION_VIEW, uri)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: Exception) {
        e.printStackTrace()
        onFailure?.invoke()
    }
}

/**
 * Always shows the system chooser titled urlTitle instead of opening a default app.
 */
fun Context.openUrlChooser(url: String, urlTitle: String) = startActivity(
    Intent.createChooser(
        Intent(Intent.ACTION_VIEW).setData(url.toUri()), urlTitle
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
)

/**
 * serializeNulls writes null fields out, Date fields go through DateTypeAdapter, and any field or
 * class with either marker annotation is skipped when writing and when reading.
 */
fun createGson(): Gson = GsonBuilder()
    .serializeNulls()
    .registerTypeAdapter(Date::class.java, DateTypeAdapter())
    .addSerializationExclusionStrategy(
        object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(SkipSerializationMarker::class.java) != null || f
                .getAnnotation(SkipGsonMarker::class.java) != null

            override fun shouldSkipClass(clazz: Class<*>): Boolean = clazz.getAnnotation(SkipSerializationMarker::class.java) != null || clazz
                .getAnnotation(SkipGsonMarker::class.java) != null
        }
    )
    .addDeserializationExclusionStrategy(
        object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(SkipSerializationMarker::class.java) != null || f
                .getAnnotation(SkipGsonMarker::class.java) != null

            override fun shouldSkipClass(clazz: Class<*>): Boolean = clazz.getAnnotation(SkipSerializationMarker::class.java) != null || clazz
                .getAnnotation(SkipGsonMarker::class.java) != null
        }
    )
    .create()

/**
 * Returns null after logging when the lookup throws.
 */
fun Context.getPackageInfo(): PackageInfo? = try {
    packageManager.getPackageInfo(packageName, 0)
} catch (e: Exception) {
    logException(e)
    null
}

/**
 * One private preferences file per app, named after the package name.
 */
fun Context.getAppPreferences(): SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)

/**
 * Calls the class's static inflate(LayoutInflater) by reflection; a class without that method
 * throws NoSuchMethodException.
 */
fun <T> inflateBinding(inflater: LayoutInflater, clazz: Class<T>): T = clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater).castTo()

fun logCustomKey(key: String, value: String) {
    try {
        "CustomKey: $key = $value".logMessage()

        // Errors from Crashlytics, such as an uninitialised instance, are caught so that logging
        // never throws.
        FirebaseCrashlytics.getInstance().log("$key  = $value")
    } catch (e: Exception) {
        "Error: ${e.message}".logMessage()
    }
}

fun logException(e: Exception) {
    "Error: ${e.message}".logMessage()
    e.printStackTrace()
    try {
        // Recorded as a non-fatal report; failures while recording are swallowed.
        FirebaseCrashlytics.getInstance().recordException(e)
    } catch (error: Exception) {
        "Error: ${error.message}".logMessage()
    }
}

/**
 * When rule is null the list is empty, so the result is always false. Example: with time 3600000 and
 * lastShown two hours ago, the result is true if this string is in the list.
 */
fun String.isDueForReminder(rule: Pair<Long, List<String>>?, lastShown: Long): Boolean {
    val (time, eventTypes) = rule ?: Pair(0L, emptyList<String>())
    // The comparison is strict, so a gap of exactly time milliseconds is not due yet.
    return (System.currentTimeMillis() - lastShown > time) && (this in eventTypes)
}

/**
 * true hides the view but keeps its layout space and disables it; false shows and enables it.
 */
fun View.setViewActive(isActive: Boolean) {
    if (isActive) {
        visibility = View.INVISIBLE; isEnabled = false
    } else {
        visibility = View.VISIBLE; isEnabled = true
    }
}

/**
 * An empty type counts as "TO", and an unknown name throws in valueOf, which gives false. Example:
 * FROM_TO with version 10, endVersion 20 and versionCode 15 gives true, but 10 or 20 gives false
 * because both bounds are exclusive; TO with version 12 forces an update for 11.
 */
fun isForceUpdateRequired(data: ForceUpdateModel, versionCode: Int): Boolean {
    return try {
        when (VersionCheckType.valueOf(data.type.let {
            if (it.isEmpty()) "TO" else it
        }.uppercase())) {
            VersionCheckType.TO -> data.version > versionCode
            VersionCheckType.FROM_TO -> data.version < versionCode && (data.endVersion) > versionCode
            VersionCheckType.LIKE -> data.version == versionCode
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

// Builds a text such as "2 Days 1 Month"; a single unit of 1 is written as just "Day", "Week", "Month" or "Year".
fun formatPeriod(period: String): String {
    var result = ""
    // Empty input returns "" without parsing, and a parse error is logged and also gives "". Days,
    // weeks, months and years are written in that order, and other fields are ignored; "P3Y" gives
    // "3 Years" after the trim.
    if (period != "") {
        try {
            val parsed = Period.parse(period)
            result = StringBuilder()
                .append(parsed.days.let { if (it != 0) if (it != 1) "$it Days " else "Day" else "" })
                .append(parsed.weeks.let { if (it != 0) if (it != 1) "$it Weeks " else "Week" else "" })
                .append(parsed.months.let { if (it != 0) if (it != 1) "$it Months " else "Month" else "" })
                .append(parsed.years.let { if (it != 0) if (it != 1) "$it Years " else "Year" else "" })
                .toString()
                .trim()
        } catch (e: Exception) {
            logException(e)
            return ""
        }
    }
    return result
}

fun runOnMainThread(callback: () -> Unit) {
    // Always posted to the main queue, so the callback runs later even when called on the main
    // thread.
    Handler(Looper.getMainLooper()).post { callback.invoke() }
}
