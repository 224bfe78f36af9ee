/*
 * Draws a diamond on top of the image: a rounded rectangle rotated 45 degrees about its center,
 * filled dark gray and outlined with a gradient stroke. The corner radius comes from the
 * drawCornerRadius attribute. updateGradient switches the outline between a blue and a gray
 * gradient and toggles the enabled state to match.
 */
package ai.metaverse.ds.emulator.utils

import ai.metaverse.ds.emulator.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class DrawView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var fillPaint = Paint()
    var strokePaint = Paint()

    var cornerRadius = 30
    var width = 60f
    var height = 50f

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawView)

        fillPaint.apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#44454E")
        }

        // x1 reads strokeWidth before it is set to 3 below, so it takes the Paint default of 0.
        // The gradient therefore runs straight down from y 0 to y height (50) and is clamped
        // beyond that.
        val gradient = LinearGradient(
            0f,
            0f,
            strokePaint.strokeWidth, height,
            intArrayOf(Color.parseColor("#26CBFF"), Color.parseColor("#6980FD")),
            null, Shader.TileMode.CLAMP
        )

        strokePaint.apply {
            style = Paint.Style.STROKE
            shader = gradient
            strokeWidth = 3f
        }

        // Defaults to 30 when the attribute is absent.
        cornerRadius = typedArray.getInt(R.styleable.DrawView_drawCornerRadius, 30)

        typedArray.recycle()
    }

    fun updateGradient(gray: Boolean) {

        val gradient = if (gray) {
            LinearGradient(0f, 0f, strokePaint.strokeWidth, height,
                intArrayOf(Color.parseColor("#EFEFEF"), Color.parseColor("#696969"), Color.parseColor("#6B6B6B")),
                null, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, strokePaint.strokeWidth, height,
                intArrayOf(Color.parseColor("#26CBFF"), Color.parseColor("#6980FD")),
                null, Shader.TileMode.CLAMP)
        }

        strokePaint.shader = gradient
        // A gray outline goes with a disabled view; the blue outline enables the view again.
        isEnabled = !gray
    }

    /**
     * Built once, on first draw, from the measured size minus padding; later size changes do not
     * resize it.
     */
    private val rectMain by lazy {
        RectF(
            paddingLeft + 0f,
            paddingTop + 0f,
            measuredWidth.toFloat() - paddingRight,
            measuredHeight.toFloat() - paddingBottom
        )
    }

    val matrixMain by lazy { Matrix() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.apply {

            save()
            // save and restore keep the rotation from affecting anything drawn after this shape.
            rotate(45f, rectMain.centerX(), rectMain.centerY())

            val radius = cornerRadius.toFloat()
            drawRoundRect(rectMain, radius, radius, fillPaint)
            // The stroke is drawn after the fill so the outline is not covered.
            drawRoundRect(rectMain, radius, radius, strokePaint)
            restore()
        }
    }

    /**
     * EXACTLY uses the parent's size, AT_MOST caps the desired size (desired 40 with a limit of 30
     * gives 30), and UNSPECIFIED keeps the desired size.
     */
    fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result = desiredSize
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = desiredSize.coerceAtMost(specSize)
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure is not called, so the drawable's own size does not count; only the
        // minimum size and padding do.
        val desiredWidth =
            suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight =
            suggestedMinimumHeight + paddingTop + paddingBottom
        val widthSize = measureDimension(desiredWidth, widthMeasureSpec)
        val heightSize = measureDimension(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
    }
}
