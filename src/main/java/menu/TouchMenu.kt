/*
 * MenuState only wraps an Int and keeps whatever code it is given, READY, LOADING or any other.
 */
package menu

/** The touch menu button over the game screen, which opens the in-game menu (save and load states). */
object TouchMenu {
    /** [READY] once the game runs and the menu can be used, [LOADING] before. */
    class MenuState(private val value: Int) {
        fun state(): Int = value
    }

    const val READY = 0
    const val LOADING = 1
}
