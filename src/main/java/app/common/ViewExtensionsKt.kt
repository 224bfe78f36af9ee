package app.common

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/**
 * Ignores a click that comes less than [SAFE_CLICK_INTERVAL] ms after the last accepted one, so a
 * double tap runs the action once.
 */
fun View.onSafeClick(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SAFE_CLICK_INTERVAL) {
            lastClickTime = now
            action(it)
        }
    }
}

const val SAFE_CLICK_INTERVAL = 600L

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(windowToken, 0)
}
