/*
 * Feeds two fixed pages to a ViewPager2.
 */
package category

import ai.metaverse.ds.emulator.ui.games.Games3DsFragment
import ai.metaverse.ds.emulator.ui.games.GamesFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the Categories screen: page 0 the DS games, page 1 the 3DS games.
 */
class CategoriesAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Every position other than 0 gives the 3DS page, so getItemCount must stay 2 to keep the
     * positions asked for at 0 and 1.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) GamesFragment() else Games3DsFragment()
}
