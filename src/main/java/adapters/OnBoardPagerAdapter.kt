/*
 * Each page reuses one layout and differs only in the background resource set at bind time, and
 * the page count is the length of the color list.
 */
package adapters

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ItemOnboardBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The three pages of the first onboarding (OnBoardActivity): one item_onboard page each, filled
 * with its page background. OnBoardActivity's next button walks through them.
 */
class OnBoardPagerAdapter : RecyclerView.Adapter<OnBoardPagerAdapter.PageHolder>() {

    /**
     * Indexed by position in onBindViewHolder, so adding a color here adds a page.
     */
    private val pages = listOf(R.color.ob_page_01, R.color.ob_page_02, R.color.ob_page_03)

    class PageHolder(val binding: ItemOnboardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // attachToParent is false because the RecyclerView attaches each page itself.
        val binding = ItemOnboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 needs every page to fill the pager.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PageHolder(binding)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.binding.ivBackground.setBackgroundResource(pages[position])
    }

    override fun getItemCount(): Int = pages.size
}
