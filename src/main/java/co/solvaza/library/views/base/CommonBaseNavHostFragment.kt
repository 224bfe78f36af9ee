/*
 * A navigation host fragment that runs an optional caller-supplied callback once its view exists
 * and base navigation setup has finished.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment

open class CommonBaseNavHostFragment : NavHostFragment() {
    var onViewReadyCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReadyCallback?.invoke()
    }

    companion object
}
