/*
 * Extends the material bottom navigation bar with a sliding image indicator and animated icon
 * tints. Setup moves the menu view into a RelativeLayout together with the indicator, turns off
 * clipping up the parent chain, and hooks item selection. Each selection goes through
 * animateToItem, whether it comes from a tap or from the first item's layout. animateToItem uses
 * lastSelected to fade the old icon back to the unselected tint and the new one to the selected
 * tint, while sliding the indicator under the new item.
 */
package ai.metaverse.ds.emulator.utils

import ai.metaverse.ds.emulator.R
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import app.common.DisplayUtils
import kotlin.properties.Delegates

class BottomNavigationCustom constructor(context: Context, attrs: AttributeSet) : BottomNavigationView(context, attrs) {
    lateinit var rootLayout: RelativeLayout
    private val menuViewId = generateViewId()
    private val indicatorView = ImageView(context)

    lateinit var menuViewGroup: BottomNavigationMenuView

    /**
     * -1 means nothing has been selected yet, so animateToItem skips the previous-item animation.
     */
    private var lastSelected = -1
    private var unselectedTint = Color.WHITE
    /**
     * Starts as the theme blue and is replaced by black or white once darkIcon is assigned.
     */
    private var selectedTint = ContextCompat.getColor(context, R.color.blue_main)
    /**
     * Keeps the default duration of animateToItem at 0 until the first selection change has run.
     */
    private var firstSelection = true

    var darkIcon: Boolean = false
        set(value) {
            field = value
            updateSelectedTint()
        }

    fun updateSelectedTint() {
        selectedTint = if (darkIcon) Color.BLACK else Color.WHITE
    }

    var circleColor: Int = Color.GREEN

    /**
     * Filled by readTextColor during init; reading it before then throws IllegalStateException.
     */
    private var textColor: Int by Delegates.notNull()


    init {
        initialize(attrs)
    }

    /**
     * Order matters: textColor must be set before any label is styled, and setupRootLayout must
     * run first because the clipping and layout listeners read the lateinit rootLayout.
     */
    fun initialize(attrs: AttributeSet) {
        readTextColor(attrs)
        setupRootLayout()
        setupItemListener()
        setupClipping()
        observeFirstItemLayout()
    }

    fun observeFirstItemLayout() {
        // Child 0 of rootLayout is the menu view, which setupRootLayout adds first.
        if (rootLayout.childCount > 0) {
            val menuView = rootLayout.getChildAt(0) as BottomNavigationMenuView
            if (menuView.childCount > 0) {
                val firstItem = menuView.getChildAt(0) as NavigationBarItemView
                // Fires on every layout pass. Repeated calls do nothing while the selected id
                // equals lastSelected, so only the first pass or a changed selection moves the
                // indicator.
                firstItem.viewTreeObserver.addOnGlobalLayoutListener {
                    animateToItem(selectedItemId)
                }
            }
        }
    }

    fun setupClipping() {
        // Reruns on every global layout so clipping stays off even after children are re-created;
        // disableClipping(this) also clears it on every ancestor.
        viewTreeObserver.addOnGlobalLayoutListener {
            clipChildren = false
            rootLayout.clipChildren = false
            findViewById<BottomNavigationMenuView>(menuViewId).clipChildren = false
            disableClipping(this)
        }
    }

    fun setupItemListener() {
        // The listener returns animateToItem's result, which is always true, so every selection is
        // accepted.
        setOnItemSelectedListener { menuItem ->
            animateToItem(menuItem.itemId, 500)
        }
    }

    fun setupRootLayout() {
        // Child 0 is the menu view that BottomNavigationView creates in its own constructor; the
        // generated id lets later code find it again with findViewById.
        menuViewGroup = getChildAt(0) as BottomNavigationMenuView
        menuViewGroup.id = menuViewId

        rootLayout = RelativeLayout(context)
        // The menu must leave this view before it can be added to rootLayout, because a view can
        // have only one parent.
        removeView(menuViewGroup)
        rootLayout.addView(menuViewGroup)

        indicatorView.setImageResource(R.drawable.ic_item_menu_selected)
        val indicatorParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            bottomMargin = DisplayUtils.dpToPx(20f, context).toInt()
        }

        // Added after the menu, so it draws on top until bringToFront reorders the children.
        rootLayout.addView(indicatorView, indicatorParams)
        addView(rootLayout)
    }

    // The first selection is applied without animation.
    fun animateToItem(newSelectedItemId: Int, duration: Long = if (firstSelection) 0 else 500): Boolean {
        if (newSelectedItemId != lastSelected) {
            firstSelection = false

            // Looks the item view up by using the menu item id as a view id.
            val newItemView = getItemView(newSelectedItemId)
            val newIconView = findIconView(newItemView)

            disableClipping(newIconView)

            val newsubTextView = findLabelView(newItemView)

            val animatorSet = AnimatorSet()

            setSubTextStyle(newsubTextView)

            // Skipped on the first selection, when there is no previous item to fade back.
            if (lastSelected != -1) {
                val lastItemView = getItemView(lastSelected)
                val lastIconView = findIconView(lastItemView)
                lastIconView.drawable.setTint(Color.BLACK)

                newsubTextView.animate().alpha(1f).setDuration(duration)

                val tintAnimator = createTintAnimator(lastIconView, selectedTint, unselectedTint, duration)
                animatorSet.playTogether(tintAnimator)
            }


            // Moves the menu view to the end of rootLayout's children so it draws above the
            // indicator.
            findViewById<BottomNavigationMenuView>(menuViewId).bringToFront()

            val indicator = indicatorView
            // Horizontal target that centers the indicator under the selected item's icon
            val position = newItemView.x + newItemView.width / 2 - newIconView.width + newIconView.width * 2 / 2 - indicator.width / 2

            val tintAnimator = createTintAnimator(newIconView, unselectedTint, selectedTint, duration)
            // The move starts from the indicator's current x, so a new selection made
            // mid-animation continues from where the indicator is. Example: item x 200, item width
            // 180 and indicator width 40 give 200 + 90 - 20 = 270, because the two icon-width
            // terms cancel.
            val translationAnimator = translateIndicator(indicator, indicator.x, position, duration)

            animatorSet.playTogether(tintAnimator, translationAnimator)

            // Recorded before starting so the next call knows which icon to fade out.
            lastSelected = newSelectedItemId
            animatorSet.start()
        }
        return true
    }

    /**
     * Walks up from view to the root, clearing clipChildren on each ViewGroup; it stops when the
     * parent is no longer a View, such as the window root.
     */
    fun disableClipping(view: View) {
        if (view is ViewGroup) {
            view.clipChildren = false
        }

        if (view.parent is View) {
            disableClipping(view.parent as View)
        }
    }

    fun findIconView(itemView: NavigationBarItemView): AppCompatImageView {
        return itemView.findViewById<AppCompatImageView>(R.id.navigation_bar_item_icon_view)
    }

    fun findLabelView(itemView: NavigationBarItemView): TextView {
        return itemView.findViewById<TextView>(R.id.navigation_bar_item_large_label_view)
    }

    fun translateIndicator(view: View, start: Float, end: Float, duration: Long): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "translationX", start, end).setDuration(duration)
    }

    fun createTintAnimator(view: AppCompatImageView, from: Int, to: Int, duration: Long): ValueAnimator {
        // ofArgb blends each color channel separately, and every frame writes the blended color
        // straight onto the icon's drawable.
        return ValueAnimator.ofArgb(from, to).apply {
            setDuration(duration)
            addUpdateListener { animator ->
                        view.drawable.setTint(animator.animatedValue as Int)
                      }
        }
    }


    fun getItemView(itemId: Int): NavigationBarItemView = findViewById<NavigationBarItemView>(itemId)

    fun readTextColor(attrs: AttributeSet) {
        // The attrs are not read; the color comes from a plain TextView built with this context,
        // so it follows the theme's default text color.
        val defaultTextColor = TextView(context).currentTextColor
        textColor = defaultTextColor
    }

    private fun setSubTextStyle(subTextView: TextView) {
        // Keeps the current font but with normal style, and hides the label so only the icon
        // shows.
        subTextView.setTypeface(subTextView.typeface, Typeface.NORMAL)
        subTextView.setTextColor(textColor)
        subTextView.visibility = View.GONE
    }
}
