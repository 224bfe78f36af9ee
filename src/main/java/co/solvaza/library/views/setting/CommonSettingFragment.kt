/*
 * Base settings screen that subclasses customise through four open hooks: the row layout, the item
 * list, the click handler and whether dividers are drawn. initView reads these hooks once, builds
 * a SettingAdapter over the list from createItems, attaches it to listSetingView and forwards each
 * row tap, with its position and Setting, to onItemClick.
 */
package co.solvaza.library.views.setting

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DividerItemDecoration
import co.solvaza.library.databinding.SettingFragmentBinding
import co.solvaza.library.views.base.CommonBaseFragment
import ai.metaverse.ds.emulator.R
import analytics.events.Setting

open class CommonSettingFragment : CommonBaseFragment<SettingFragmentBinding>(SettingFragmentBinding::class.java) {

    @LayoutRes
    open fun getItemLayoutId(): Int {
        return R.layout.setting_item
    }

    open fun createItems(): ArrayList<Setting> {
        return ArrayList()
    }

    open fun onItemClick(index: Int, item: Setting){

    }

    open fun shouldShowDivider(): Boolean{
        return true
    }

    /**
     * The hooks are read only here, so a subclass's later changes to its items are not shown.
     * Nothing is set up when binding is null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding?.let {
            if(shouldShowDivider()){
                it.listSetingView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
            val adapter = SettingAdapter(createItems(), getItemLayoutId())
            adapter.setupRecyclerView(it.listSetingView)
            adapter.itemClickListener = {
                    index, item -> onItemClick(index, item)
            }
        }
    }



}
