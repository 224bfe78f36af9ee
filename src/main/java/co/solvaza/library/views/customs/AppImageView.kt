/*
 * An image view that reads a tint color from its XML attributes and applies it, falling back to
 * the default tint color resource when the attribute is absent.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.common.getColorFromRes
import app.common.tintImage
import ai.metaverse.ds.emulator.R

class AppImageView(
  context: Context,
  attributeSet: AttributeSet?,
) :
  AppCompatImageView(context, attributeSet) {

  init {
    applyAttributes(context, attributeSet)
  }

  private fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
    // When there is no attribute set, as when the view is built in code, no tint is applied.
    attributeSet?.let {
      context.obtainStyledAttributes(attributeSet, R.styleable.AppImageView, 0, 0).apply {
        try {
          val defaultColor = context.getColorFromRes(R.color.default_tint)
          val tintColor = getColor(R.styleable.AppImageView_tintColor, defaultColor)
          this@AppImageView.tintImage(context, tintColor, false)

        } finally {
          // Recycling in finally releases the typed array even if tinting throws.
          recycle()
        }
      }
    }
  }
}
