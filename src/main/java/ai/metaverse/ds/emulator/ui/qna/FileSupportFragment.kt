/*
 * Builds the fragment's description by putting every SystemID dbname, each in italic tags and
 * comma-joined, into a string resource's $SYSTEMS placeholder, then showing it as HTML.
 */
package ai.metaverse.ds.emulator.ui.qna

import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.FragmentFileSupportBinding
import android.os.Bundle
import android.text.Html
import androidx.fragment.app.viewModels
import com.swordfish.lemuroid.lib.library.SystemID
import app.di.alias.ListLinkDownLoadViewModel

class FileSupportFragment : BaseFragment<FragmentFileSupportBinding>(FragmentFileSupportBinding::class.java) {

    // View model scoped to this fragment
    private val viewModel: ListLinkDownLoadViewModel by viewModels({ this })

    override fun initView(savedInstanceState: Bundle?) {
        // When binding is null, nothing is rendered.
        binding?.apply {
            val systems = SystemID.values().map { it.dbname }
            val list = systems.map { "<i>$it</i>" }
            val joined = list.joinToString(", ")
            // For two names A and B, $SYSTEMS becomes "<i>A</i>, <i>B</i>".
            val stringTemplateHtml = root.context.getString(R.string.note_first_time_description)
                .replace("\$SYSTEMS", joined)
            // Flag 0 is the legacy HTML mode, which turns the italic tags into styled text.
            tvDescription.text = Html.fromHtml(stringTemplateHtml, 0)
        }
    }
}
