package f6

import ai.metaverse.ds.emulator.R

/** Layouts of the common library screens. */
object LayoutIdRes {
    val setting_item: Int = R.layout.setting_item
}
