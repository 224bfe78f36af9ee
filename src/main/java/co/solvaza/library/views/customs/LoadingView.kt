/*
 * A non-cancelable loading dialog showing an optional title, in which only the back key closes it
 * and then notifies onCancelCallback.
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.content.DialogInterface
import android.view.KeyEvent
import co.solvaza.library.databinding.LoadingViewBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment

class LoadingView : CommonBaseDialogFragment<LoadingViewBinding>(LoadingViewBinding::class.java) {
  var title: String? = null

  var onCancelCallback: (() -> Unit)? = null

  override fun initView(savedInstanceState: Bundle?) {
    binding?.let {
      isCancelable = false
      // A null title sets empty text instead of keeping whatever the layout defines.
      title?.let { title -> it.loadingTitleTextView.text = title } ?: run { it.loadingTitleTextView.text = "" }
    }
  }

  override fun onResume() {
    super.onResume()
    // Installed in onResume, once the dialog exists. Returning true consumes the back key, so no
    // other handling of that key runs.
    dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        dismiss()
        onCancelCallback?.invoke()
        return@OnKeyListener true
      }
      false
    })
  }
}
