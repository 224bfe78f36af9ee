/*
 * Callback for sets of controller bindings that does nothing with them.
 */
package app.game

class PadMotionsSetAction : suspend (Set<BaseGameActivity.ControllerBinding>) -> Unit {
    override suspend fun invoke(bindings: Set<BaseGameActivity.ControllerBinding>) {
        Unit
    }
}
