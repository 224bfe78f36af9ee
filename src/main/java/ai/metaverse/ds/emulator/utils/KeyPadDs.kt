/*
 * Draws two optional icons side by side, each centered in its half of the view. It also publishes
 * the current screen orientation through a StateFlow that is updated on every configuration
 * change.
 */
package ai.metaverse.ds.emulator.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

class KeyPadDs(context: Context) : View(context) {

    /**
     * Seeded from the resources at construction. currentOrientation has no backing field, so it
     * can be read here even though it is declared below.
     */
    var orientationState: MutableStateFlow<Int> = MutableStateFlow(currentOrientation)

    var leftIcon: Drawable? = null
    var rightIcon: Drawable? = null

    private val currentOrientation: Int
        get() = resources.configuration.orientation

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // StateFlow ignores a value equal to the current one, so collectors only see real
        // orientation changes.
        orientationState.value = newConfig.orientation
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawIcons(canvas)
    }

    fun drawIcons(canvas: Canvas) {
        // Each icon is inset by 10% of the width on its outer and inner sides and fills the middle
        // half vertically. For a 400 by 200 view, the left icon gets 40,50,160,150 and the right
        // gets 240,50,360,150.
        leftIcon?.setBounds((width * 0.10f).toInt(),
            height / 4,
            width / 2 - (width * 0.10f).toInt(),
            height * 3 / 4)
        leftIcon?.draw(canvas)

        rightIcon?.setBounds(
            width / 2 + (width * 0.10f).toInt(),
            height / 4,
            width - (width * 0.10f).toInt(),
            height * 3 / 4
        )
        rightIcon?.draw(canvas)
    }


    fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result = desiredSize
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // UNSPECIFIED matches neither branch and keeps the desired size.
        when (specMode) {
            MeasureSpec.EXACTLY -> {
                result = specSize
            }
            MeasureSpec.AT_MOST -> {
                result = desiredSize.coerceAtMost(specSize)
            }
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth =
            suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight =
            suggestedMinimumHeight + paddingTop + paddingBottom

        val widthSize = measureDimension(desiredWidth, widthMeasureSpec)
        val heightSize = measureDimension(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
    }
}
