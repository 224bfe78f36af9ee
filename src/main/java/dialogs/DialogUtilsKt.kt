/*
 * Shows a dialog with a message and one button that runs the action. The resource variant resolves
 * both strings and then delegates.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

fun Activity.showConfirmDialogRes(messageRes: Int, actionLabelRes: Int, action: () -> Unit) {
    val message = resources.getString(messageRes)
    val actionLabel = resources.getString(actionLabelRes)
    showConfirmDialog(message, actionLabel, action)
}

fun Activity.showConfirmDialog(message: String, actionLabel: String, action: () -> Unit) {
    val alertDialog = AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(actionLabel) { _, _ ->
            action.invoke()
        }
        .setCancelable(false)

    // There is no negative button and the dialog cannot be cancelled, so the action button is the
    // only choice offered.
    alertDialog.show()
}
