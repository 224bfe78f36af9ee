/*
 * Shows the theme customisation guide by loading an HTML-formatted string resource and rendering
 * it into the description text with legacy HTML parsing.
 */
package ai.metaverse.ds.emulator.ui.qna

import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.FragmentThemeCustomBinding
import android.os.Bundle
import android.text.Html
import androidx.fragment.app.viewModels
import app.di.alias.ListLinkDownLoadViewModel

class ThemeCustomFragment :
    BaseFragment<FragmentThemeCustomBinding>(FragmentThemeCustomBinding::class.java) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // The binding is nullable, so nothing is rendered when it is null.
        binding?.apply {
            val desc =
                root.context.getString(R.string.guide_theme_custom)
            tvDescription.text =
                Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
