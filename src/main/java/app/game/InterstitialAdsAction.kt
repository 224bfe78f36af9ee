/*
 * Adapts a no-argument suspend action to a callback that takes a scope, and ignores the scope.
 */
package app.game

import kotlinx.coroutines.CoroutineScope

class InterstitialAdsAction(private val action: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
