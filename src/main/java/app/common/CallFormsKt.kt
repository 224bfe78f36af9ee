package app.common

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater

/*
 * Call forms of the helpers in CommonUtilsKt that callers use besides the ones declared there.
 */

@JvmName("logMessageWithTag")
fun logMessage(message: String, tag: String = "CUSTOM_LOG") = message.logMessage(tag)

fun openUrlChooser(context: Context, url: String, urlTitle: String) = context.openUrlChooser(url, urlTitle)

fun <T> LayoutInflater.inflateBinding(clazz: Class<T>): T = inflateBinding(this, clazz)

/**
 * Dismisses the most recently shown dialog; from an activity only while it is still alive.
 */
fun Context.dismissDialog() {
    if (this is Activity) dismissDialog(this) else currentDialog?.dismiss()
}


@JvmName("dismissDialogOf")
fun dismissDialog(context: Context) = context.dismissDialog()
