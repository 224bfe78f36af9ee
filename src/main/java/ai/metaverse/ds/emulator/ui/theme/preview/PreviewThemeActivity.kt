/*
 * Shows a preview of one emulator theme, taken from the "PREVIEW_THEME" intent extra, on the
 * gamepad views and a sample screen before the user commits to it. The current orientation is
 * pushed into a state flow, and a lifecycle-bound collector re-runs applyTheme each time the
 * orientation changes. applyTheme resolves the theme through ThemeResolver, styles the dividers,
 * shows the pads and picks a portrait or landscape screen image. Apply logs an analytics event,
 * stores the theme name in preferences and closes the screen. Cancel goes back without saving.
 */
package ai.metaverse.ds.emulator.ui.theme.preview

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityPreviewThemeBinding
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.swordfish.lemuroid.lib.library.ControllerConfigs
import app.preferences.AppPreferenceStore
import app.constants.EventNames
import app.constants.ParamKeys
import app.di.alias.ListLinkDownLoadViewModel
import app.common.onClick as setOnClick
import analytics.Analytics
import kotlinx.coroutines.flow.collectLatest
import app.util.loadBackground
import androidx.lifecycle.repeatOnLifecycle
import org.koin.android.ext.android.inject
import ai.metaverse.ds.emulator.ui.theme.preview.ThemeResolver
import androidx.core.view.isVisible
import app.theme.AppTheme
import app.theme.ThemePalette
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PreviewThemeActivity : BaseActivity<ActivityPreviewThemeBinding>(
    ActivityPreviewThemeBinding::class.java
) {
    private val activityViewModel: ListLinkDownLoadViewModel by viewModels()
    override val loadingState: ListLinkDownLoadViewModel
        get() = activityViewModel
    private val themeManager: AppPreferenceStore by inject()


    /**
     * Lazy, so the intent is read on first use. A missing extra falls back to the name of
     * AppTheme.DEFAULT before it is passed to fromName.
     */
    private val previewTheme by lazy {
        val key = intent.getStringExtra("PREVIEW_THEME") ?: AppTheme.DEFAULT.name
        AppTheme.fromName(key)
    }
    /**
     * Starts as portrait, but initView overwrites it with the real orientation before the
     * collector starts. As a StateFlow it skips values equal to the current one, so setting the
     * same orientation again does not re-apply the theme.
     */
    private val orientationFlow = kotlinx.coroutines.flow.MutableStateFlow(
        android.content.res.Configuration.ORIENTATION_PORTRAIT
    )
    /**
     * Filled by the insets listener. It stays null until the first insets pass arrives.
     */
    private val cutoutInsetsFlow =
        kotlinx.coroutines.flow.MutableStateFlow<android.graphics.Rect?>(null)

    /**
     * Replaced with the pads returned by showPads on every applyTheme run.
     */
    var leftPadView: cc.GamePadView? = null
    var rightPadView: cc.GamePadView? = null

    /**
     * The orientation must be set before observeTheme so the first collected value is the real one
     * and not the portrait default.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Forces night mode as the app-wide default, not just for this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        val currentOrientation = resources.configuration.orientation
        orientationFlow.value = currentOrientation

        setupInsetsListener()
        setupEdgeToEdge()

        observeTheme()
        setupButtons()
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // The collector in observeTheme picks up this new value and redraws the preview for the
        // new orientation.
        orientationFlow.value = newConfig.orientation
    }

    private fun setupButtons() {
        with(viewBinding) {
            btnCancel.setOnClick {
                onBackPressed()
            }

            btnApply.setOnClick {
                Analytics.logEvent(
                    EventNames.instance.getChooseTheme(),
                    mapOf(
                        ParamKeys.instance.getItem() to previewTheme.analyticsName
                    )
                )
                // Stores the enum name under this key before finish, so it is saved even though
                // the screen closes right away.
                themeManager.putString("PREF_CURRENT_THEME", previewTheme.name)
                finish()
            }
        }
    }

    private fun observeTheme() {
        lifecycleScope.launch {
            // The StateFlow replays its current value whenever collection restarts, so the theme
            // is applied again each time the activity comes back to CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                orientationFlow.collectLatest { orientation ->
                    applyTheme(orientation)
                }
            }
        }
    }


    private fun applyTheme(orientation: Int) {
        with(viewBinding) {
            val themeBundle = ThemeResolver.resolve(leftgamepad, previewTheme)

            updateDividers(
                orientation = orientation,
                dividerConfig = themeBundle.palette,
                controllerConfig = ControllerConfigs.instance.defaultConfig()
            )

            // Both pads come back from the resolver and are kept in the fields above.
            val (leftPad, rightPad) = ThemeResolver.showPads(themeBundle, viewThemeBackground, leftgamepad, rightgamepad)

            leftPadView = leftPad
            rightPadView = rightPad

            vPreview.loadBackground(
                ContextCompat.getDrawable(
                    this@PreviewThemeActivity,
                    if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) R.drawable.ic_screen_port else R.drawable.ic_screen_land
                )
            )
        }
    }


    private fun setupInsetsListener() {
        viewBinding.previewContainer.setOnApplyWindowInsetsListener { _, insets ->
            val displayCutout =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    insets.getInsetsIgnoringVisibility(
                        android.view.WindowInsets.Type.displayCutout()
                    )
                } else {
                    null
                }

            // Before API 30 there is no cutout value, so the result is an all-zero Rect instead of
            // null.
            val cutoutRect = displayCutout?.let {
                android.graphics.Rect(it.left, it.top, it.right, it.bottom)
            } ?: android.graphics.Rect(0, 0, 0, 0)

            cutoutInsetsFlow.value = cutoutRect

            // The insets are returned unchanged so the rest of the view tree still receives them.
            insets
        }
    }

    private fun updateDividers(
        orientation: Int,
        dividerConfig: ThemePalette,
        controllerConfig: com.swordfish.lemuroid.lib.controller.ControllerConfig
    ) {
        // For example, landscape with allowTouchOverlay false shows the two vertical dividers and
        // hides the horizontal one, while portrait shows only the horizontal one.
        val isPortrait =
            orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        // Vertical dividers show only outside portrait, and only when controllerConfig.allowTouchOverlay is
        // false.
        val showVerticalDividers =
            orientation != android.content.res.Configuration.ORIENTATION_PORTRAIT && !controllerConfig.allowTouchOverlay

        // Visibility still decides whether a divider takes up layout space, even though its color
        // is fully transparent.
        fun styleDivider(view: View, isVisible: Boolean) {
            view.isVisible = isVisible
            // Dividers are drawn fully transparent
            val dimmedColor =
                com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(
                    dividerConfig.dividerColor, 0
                )
            view.setBackgroundColor(dimmedColor)
        }

        styleDivider(viewBinding.horizontaldividier, isPortrait)
        styleDivider(viewBinding.leftverticaldivider, showVerticalDividers)
        styleDivider(viewBinding.rightverticaldivider, showVerticalDividers)
    }
}
