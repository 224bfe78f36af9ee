package app.di.core

/**
 * Callbacks
 *
 * @param onClose Called on close
 */
data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null
)
