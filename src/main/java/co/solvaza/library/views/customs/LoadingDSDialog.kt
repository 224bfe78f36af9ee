/*
 * A non-cancelable loading dialog that times itself out and reports how it ended through
 * resultCallback. Two delayed posts on its root view drive it: one reveals the close button after
 * getMaxRetries() seconds, and the other auto-dismisses after getRetryDelaySeconds() seconds. The
 * close button, the back key, the dismiss listener and the timeout all go through dismissDialog.
 * That method cancels the pending auto-dismiss and tells the callback whether the timeout fired.
 */
package co.solvaza.library.views.customs

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.base.BaseApplication
import app.base.getInstance
import app.base.getMaxRetries
import app.base.getRetryDelaySeconds
import app.common.isNull
import co.solvaza.library.databinding.LoadingViewDsBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment
import ai.metaverse.ds.emulator.R

class LoadingDSDialog :
  CommonBaseDialogFragment<LoadingViewDsBinding>(LoadingViewDsBinding::class.java) {
  var resultCallback: ((Boolean) -> Unit)? = null
  /**
   * Held in a field so dismissDialog can remove this exact runnable from the root view's queue.
   */
  private val autoDismissRunnable = Runnable { onAutoDismiss() }

  override fun initView(savedInstanceState: Bundle?) {
    try {
      // Both delays are given in seconds and multiplied by 1000; for example, getMaxRetries()
      // returning 5 shows the close button after 5000 ms.
      binding?.let { binding ->
        binding.root.postDelayed(
          { showCloseIfNeeded(binding) },
          BaseApplication.getInstance().getMaxRetries() * 1000L,
        )
        binding.root.postDelayed(
          autoDismissRunnable,
          BaseApplication.getInstance().getRetryDelaySeconds() * 1000L,
        )
        this.isCancelable = false
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
      }
      dialog?.let {
        it.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        it.setOnKeyListener { dialog, keyCode, _ -> onKeyBack(dialog, keyCode) }
        it.setOnDismissListener { dialog -> onDialogDismissed(dialog) }
      }

    } catch (e: Exception) {
      e.fillInStackTrace()
    }
  }

  private fun onAutoDismiss() = dismissDialog(false)
  private fun showCloseIfNeeded(binding: LoadingViewDsBinding) {
    if (!isNull(binding.btnClose)) {
      binding.btnClose.visibility = View.VISIBLE
    }
  }

  private fun onCloseClicked(it: View?) {
    dismissDialog()
  }

  private fun onKeyBack(dialog: DialogInterface, keyCode: Int): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dismissDialog()
      return true
    }
    return false
  }

  private fun onDialogDismissed(dialog: DialogInterface) {
    dismissDialog()
  }

  /**
   * With the default isBackArrow true, the exit was user-driven: the callback gets false and the
   * fragment is dismissed. With false (the timeout path), the callback gets true and this method
   * does not dismiss the fragment.
   */
  fun dismissDialog(isBackArrow: Boolean = true) {
    try {
      if (activity != null) {
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(TAG)
        // Acts only while the tagged fragment is attached and the activity is neither destroyed
        // nor finishing, so neither the callback nor dismiss runs on a dying activity.
        if (fragment != null && activity!!.isDestroyed == false && activity!!.isFinishing == false) {
          binding?.root?.removeCallbacks(autoDismissRunnable)
          resultCallback?.invoke(!isBackArrow)
          if (isBackArrow) {
            (fragment as LoadingDSDialog).dismiss()
          }
        }
      }

    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  companion object {
    /**
     * The same tag is used when the activity shows the dialog and when dismissDialog and
     * closeOnError look it up.
     */
    val TAG = LoadingDSDialog::class.simpleName!!
  }
}
