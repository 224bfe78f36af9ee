/*
 * Lets a fragment navigate by id through the NavController of the navigation host it sits in.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Navigates the fragment's NavController to a destination or action id. */
fun Fragment.navigate(resId: Int) {
    findNavController().navigate(resId)
}
