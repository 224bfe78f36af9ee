/*
 * Both members have defaults, so a screen overrides only what it needs.
 */
package co.solvaza.library.views.base

import android.os.Bundle

/**
 * What the common base screens ask of a screen: a layout resource (0 means the screen inflates its
 * binding class instead) and the hook that sets the views up once the content exists.
 */
interface BaseViewContract {
    val layoutId: Int
        get() = 0

    fun initView(savedInstanceState: Bundle?) {}
}
