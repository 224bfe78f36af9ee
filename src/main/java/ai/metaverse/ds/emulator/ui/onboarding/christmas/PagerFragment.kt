/*
 * Shows one page of the Christmas onboarding: onCreateView inflates item_onboard, then
 * onViewCreated picks one of three background drawables from the integer "POSITION" argument. No
 * other state is kept, and the background is set only after the view exists.
 */
package ai.metaverse.ds.emulator.ui.onboarding.christmas

import ai.metaverse.ds.emulator.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat

class PagerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.item_onboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so the containsKey check is what separates
        // page 0 from no position; with no arguments at all, the background stays as the layout
        // left it.
        val position = arguments?.getInt("POSITION")
        if (arguments?.containsKey("POSITION") == true && position != null) {
            when (position) {
                0 -> {
                    view.background =
                        ContextCompat.getDrawable(view.context, R.drawable.image_ob_christmas_1)
                }
                1 -> {
                    view.background =
                        ContextCompat.getDrawable(view.context, R.drawable.image_ob_christmas_2)
                }
                else -> {
                    view.background =
                        ContextCompat.getDrawable(view.context, R.drawable.image_ob_christmas_3)
                }
            }
        }

    }

}
