/*
 * Builds a new, unshown Dialog on each call from the progress dialog binding; the caller shows and
 * dismisses it. The title feature must be requested before setContentView, and the transparent
 * window background leaves only the layout's own drawing visible.
 */
package ui

import ai.metaverse.ds.base_lib.databinding.ProgressDialogBinding
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * The loading dialog of BaseActivity: a spinner with a "loading" text over a transparent window.
 * It cannot be cancelled by the user; the screen dismisses it when loading ends.
 */
object LoadingDialog {
    fun create(activity: Activity): Dialog {
        val binding = ProgressDialogBinding.inflate(activity.layoutInflater)
        return Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Blocks dismissal by the back key and by a tap outside the dialog.
            setCancelable(false)
        }
    }
}
