// Stand-in for the virtual game-pad library that the first commit names in minified form (packages cc
// and hc); no registry here serves it. This is a stand-in: a view that draws the controls of a
// GamePadConfig in its colours, inside a square with the given margins, marks the pressed ones and tells
// its listener of each press and release.
package cc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import hc.HapticFeedbackMode
import kotlin.math.hypot
import kotlin.math.min

@SuppressLint("ViewConstructor")
class GamePadView(
    private val config: GamePadConfig,
    marginsInDp: Float,
    context: Context,
) : View(context) {
    private val margin = marginsInDp * resources.displayMetrics.density
    private val pressed = mutableSetOf<Int>()
    /** Hears each press (KeyEvent.ACTION_DOWN) and release (KeyEvent.ACTION_UP) of a control, by its id. */
    var onControlListener: ((id: Int, action: Int) -> Unit)? = null
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = config.theme.strokeColor
    }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = config.theme.textColor
        textAlign = Paint.Align.CENTER
    }

    private fun side(): Float = (min(width, height) - 2 * margin).coerceAtLeast(0f)

    private fun left(): Float = (width - side()) / 2f

    private fun top(): Float = (height - side()) / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = side()
        config.controls.forEach { control ->
            val cx = left() + control.x * side
            val cy = top() + control.y * side
            val r = control.radius * side
            fill.color = if (control.id in pressed) config.theme.pressedColor else config.theme.fillColor
            canvas.drawCircle(cx, cy, r, fill)
            canvas.drawCircle(cx, cy, r, stroke)
            text.textSize = r * 0.8f
            canvas.drawText(control.label, cx, cy - (text.descent() + text.ascent()) / 2f, text)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val before = pressed.toSet()
        pressed.clear()
        if (event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL) {
            for (i in 0 until event.pointerCount) {
                if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && i == event.actionIndex) continue
                controlAt(event.getX(i), event.getY(i))?.let { pressed.add(it.id) }
            }
        }
        val pressedNow = pressed - before
        if (config.haptic == HapticFeedbackMode.PRESS && pressedNow.isNotEmpty()) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
        pressedNow.forEach { onControlListener?.invoke(it, KeyEvent.ACTION_DOWN) }
        (before - pressed).forEach { onControlListener?.invoke(it, KeyEvent.ACTION_UP) }
        if (pressed != before) invalidate()
        return true
    }

    private fun controlAt(x: Float, y: Float): GamePadControl? {
        val side = side()
        return config.controls.firstOrNull { control ->
            hypot(x - (left() + control.x * side), y - (top() + control.y * side)) <= control.radius * side
        }
    }
}
