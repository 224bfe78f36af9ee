package app.events

import app.res.ErrorMessages

sealed class UiEvent {
    /**
     * Without an explicit message resource, the shared default error message is used.
     */
    data class ErrorSnackBar(val msg: Int = ErrorMessages.defaultMessage) : UiEvent()
}
