package flows

import kotlinx.coroutines.flow.Flow

/** Collects the flow, running [action] for each value in turn. */
suspend fun <T> Flow<T>.collectEach(action: suspend (T) -> Unit) = collect { action(it) }
