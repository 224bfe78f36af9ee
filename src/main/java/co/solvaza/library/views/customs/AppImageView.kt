package co.solvaza.library.views.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.common.getColorFromRes
import app.common.tintImage
import res.AppColors
import res.AppStyleable

class AppImageView(
  context: Context,
  attributeSet: AttributeSet?,
) :
  AppCompatImageView(context, attributeSet) {

  init {
    applyAttributes(context, attributeSet)
  }

  private fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
    // Without XML attributes no tint is applied at all, not even the default colour.
    attributeSet?.let {
      context.obtainStyledAttributes(attributeSet, AppStyleable.AppImageView, 0, 0).apply {
        try {
          val defaultColor = getColorFromRes(context, AppColors.defaultTint)
          val tintColor = getColor(AppStyleable.AppImageView_tintColor, defaultColor)
          tintImage(this@AppImageView, context, tintColor, false)

        } finally {
          // In finally so the TypedArray is released even when tinting throws.
          recycle()
        }
      }
    }
  }
}
