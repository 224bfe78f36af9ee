/*
 * Shows a centered dialog that reports how many games were added and how many files failed, with a
 * plural suffix on each count. The counts and both callbacks are plain fields, so they must be set
 * before the view is built in initView. Each button logs an analytics action and then dismisses.
 * Every dismissal runs onDismissCallback.
 */
package ai.metaverse.ds.emulator.ui.dialog

import ai.metaverse.ds.base_lib.base.BaseDialogFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.DialogNewGamesBinding
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import analytics.Analytics
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys
import app.events.EventViewModel
import app.common.onClick

class NewsGameDialog :
    BaseDialogFragment<DialogNewGamesBinding>(DialogNewGamesBinding::class.java) {

    /**
     * Read only once, when initView builds the text, so changes after the view exists do not
     * update it.
     */
    var gameCount: Int = 0
    var failCount: Int = 0
    private val viewModel: EventViewModel by viewModels()


    /**
     * Runs before the dialog dismisses, so it always fires ahead of onDismissCallback.
     */
    var onSomeProblem: () -> Unit = {}
    var onDismissCallback: () -> Unit = {}

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            // Only counts above one get "s": 0 and 1 give "", and 3 gives "s".
            val plural = if (gameCount > 1) "s" else ""
            val plural2 = if (failCount > 1) "s" else ""
            val termsText = getString(R.string.subscription_term)
            Html.fromHtml(termsText, Html.FROM_HTML_MODE_LEGACY)

            // The resource is filled in by getString and then passed through format once more
            tvGames.text =
                Html.fromHtml(
                    String.format(
                        root.context.getString(R.string.got_new_game_description, gameCount, plural)
                    ),
                    Html.FROM_HTML_MODE_LEGACY
                )

            tvFiles.text =
                Html.fromHtml(
                    String.format(
                        root.context.getString(R.string.got_new_game_description_fail, failCount, plural2)
                    ),
                    Html.FROM_HTML_MODE_LEGACY
                )

            // Only logs and dismisses; any follow-up work happens in onDismissCallback through
            // onDismiss.
            btnDone.onClick {
                Analytics.logEvent(
                    EventNames.instance.addGamePopUpAction,
                    mapOf(ParamKeys.instance.action to MenuLabels.instance.gotIt)
                )
                this@NewsGameDialog.dismiss()
            }

            // Logs, runs onSomeProblem, then dismisses, so both callbacks fire in that order.
            tvSomeProblem.onClick {
                Analytics.logEvent(
                    EventNames.instance.addGamePopUpAction,
                    mapOf(ParamKeys.instance.action to MenuLabels.instance.problem)
                )
                onSomeProblem()
                this@NewsGameDialog.dismiss()

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
            window?.setGravity(Gravity.CENTER)
            // The no-title feature must be requested before the dialog's content view is set,
            // which happens after onCreateDialog returns.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width fills the screen and the height wraps the content.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, whether a button or an outside touch closed the dialog.
        onDismissCallback()
    }


}
