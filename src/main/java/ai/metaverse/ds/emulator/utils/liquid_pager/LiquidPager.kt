package ai.metaverse.ds.emulator.utils.liquid_pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the Christmas onboarding screen (activity_ob_christmas): a plain ViewPager that
 * swipes page by page.
 */
class LiquidPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
