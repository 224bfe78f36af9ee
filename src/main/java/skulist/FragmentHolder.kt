/*
 * Pairs a fragment that may be null with a function that creates one.
 */
package skulist

import androidx.fragment.app.Fragment

class FragmentHolder(var fragment: Fragment?, var fragmentCreator: () -> Fragment)
