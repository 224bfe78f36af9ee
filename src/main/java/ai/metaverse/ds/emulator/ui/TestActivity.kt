/*
 * Hosts an activity with an empty view setup, whose loading state is a list-link download view
 * model scoped to this activity.
 */
package ai.metaverse.ds.emulator.ui

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.databinding.ActivityTestBinding
import android.os.Bundle
import androidx.activity.viewModels
import app.di.alias.ListLinkDownLoadViewModel

class TestActivity :
    BaseActivity<ActivityTestBinding>(
        ActivityTestBinding::class.java
    ) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()
    /**
     * Hands the base class the same view model instance held above.
     */
    override val loadingState: ListLinkDownLoadViewModel get() {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
