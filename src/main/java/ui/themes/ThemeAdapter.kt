/*
 * Lists the app themes in a RecyclerView between a fixed header row at position 0 and a footer row
 * at the last position, so list index i sits at adapter position i + 1. Theme lists go through an
 * AsyncListDiffer, which diffs them off the main thread and reports updates shifted past the
 * header. The current theme and the premium flag choose each row's lock or radio icon. A tap
 * passes the theme and whether it showed locked to onThemeClick.
 */
package ui.themes

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.LayoutHeaderThemeBinding
import ai.metaverse.ds.emulator.databinding.LayoutHomeFooterBinding
import ai.metaverse.ds.emulator.databinding.LayoutItemThemeBinding
import ai.metaverse.ds.emulator.ui.qna.QnAActivity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.common.parseHtml
import app.common.onClick as setOnClick
import app.theme.AppTheme

/**
 * A row shows as selected only when currentTheme is that same instance, not just an equal theme.
 */
class ThemeAdapter(private var currentTheme: AppTheme, private val onThemeClick: (AppTheme, Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The differ's positions are list indices; each is shifted by one past the header row.
    private val differ = AsyncListDiffer(object : ListUpdateCallback {
        // Example: a theme inserted at list index 0 is announced at adapter position 1, just below
        // the header.
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
    }, AsyncDifferConfig.Builder(diffCallback).build())

    /**
     * Stays on the old list until a submitted diff has finished, so counts and lookups match what
     * is shown.
     */
    val currentList: List<AppTheme> get() = differ.currentList

    /**
     * Submitting null clears the themes, leaving only the header and footer rows.
     */
    fun submitList(list: List<AppTheme>?) = differ.submitList(list)

    /**
     * Takes a list index, so callers must subtract the header row first.
     */
    private fun getItem(position: Int): AppTheme = differ.currentList[position]

    val viewTypeHeader = 0
    private val viewTypeItem = 1
    val viewTypeFooter = 2

    // One extra row each for the header and the footer
    override fun getItemCount() = currentList.size + 2

    /**
     * While true, premium themes show a lock and report themselves locked on tap; it starts true.
     */
    private var premium = true
    /**
     * Example: with 3 themes the count is 5, so 0 is the header, 4 the footer and 1 to 3 themes.
     * With no themes, 1 is the footer.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> viewTypeHeader
        itemCount - 1 -> viewTypeFooter
        else -> viewTypeItem
    }

    /**
     * Rebinds every row so both the old and the new selection refresh their radio icon.
     */
    fun setCurrentTheme(theme: AppTheme) {
        currentTheme = theme
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row, since the icon and the tap lock of each premium theme depend on this
     * flag.
     */
    fun setPremium(premium: Boolean) {
        this.premium = premium
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeHeader -> HeaderViewHolder(
                LayoutHeaderThemeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            viewTypeFooter -> FooterViewHolder(
                LayoutHomeFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> ItemViewHolder(
                LayoutItemThemeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has nothing to bind, and the header fills itself once when it is created.
        if (position == itemCount - 1) return

        if (holder is ItemViewHolder) {
            // Shifts the adapter position back by the header row to get the list index.
            getItem(position - 1)?.let {
                holder.bind(it, currentTheme === it, onThemeClick)
            }
        }
    }

    /**
     * Inner so that bind can read the adapter's premium flag.
     */
    inner class ItemViewHolder(val binding: LayoutItemThemeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(theme: AppTheme, selected: Boolean, onThemeClick: (AppTheme, Boolean) -> Unit) {
            binding.run {
                tvName.text = theme.name
                // A theme with no background resource gets a null background, which clears the
                // drawable left by a recycled row.
                ivTheme.background = theme.backgroundRes?.let {
                    ContextCompat.getDrawable(root.context, it)
                }
                // A locked theme shows the lock instead of a radio button, even when it is the
                // selected one.
                if (theme.isPremium && premium) {
                    tbTheme.setImageResource(R.drawable.ic_lock_theme)
                } else {
                    tbTheme.setImageResource(if (selected) R.drawable.ic_radio_checked else R.drawable.ic_radio_uncheck)
                }


                root.setOnClick { onThemeClick(theme, theme.isPremium && premium) }
            }
        }
    }

    inner class FooterViewHolder(val binding: LayoutHomeFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: LayoutHeaderThemeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The header text never changes, so it is set once here and not in onBindViewHolder.
         */
        init {
            bindHeader()
        }

        private fun bindHeader() {
            binding.run {
                message.text = root.context.getString(R.string.theme_how_to).parseHtml()
                message.setOnClick {
                    it.context.startActivity(Intent(it.context, QnAActivity::class.java).apply {
                        putExtra("IS_GUIDE", 1)
                    })
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<AppTheme>() {
            // Matching by instance means an equal copy in a new list counts as a removal plus an
            // insertion.
            override fun areItemsTheSame(oldInfo: AppTheme, newInfo: AppTheme) = oldInfo === newInfo

            // Only ids are compared, so edits to other fields of a kept theme do not rebind its
            // row.
            override fun areContentsTheSame(oldInfo: AppTheme, newInfo: AppTheme) =
                oldInfo.id == newInfo.id
        }
    }
}
