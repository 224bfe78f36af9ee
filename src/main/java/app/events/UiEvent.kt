/*
 * UI events sent from view models; the error snackbar defaults to a generic message resource.
 */
package app.events

import ai.metaverse.ds.emulator.R

sealed class UiEvent {
    data class ErrorSnackBar(val msg: Int = R.string.default_error_message) : UiEvent()
}
