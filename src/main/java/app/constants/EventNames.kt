package app.constants

/**
 * Analytics event names. The direct-store names match the ds_* events of analytics.events.
 */
object EventNames {
    val instance: EventNames
        get() = this

    const val DS_CLOSE = "ds_close"
    const val DS_IMPR = "ds_imp"
    const val DS_ITEM_CLICK = "ds_item_click"
    const val SOURCE = "source"

    @get:JvmName("dsCloseName")
    val dsClose = DS_CLOSE

    @get:JvmName("dsImprName")
    val dsImpr = DS_IMPR
    val dsItemClick = DS_ITEM_CLICK
    val homeAction = "home_action"
    val homeActionPlayGame = "home_action_play_game"
    val homeCategory = "home_category"
    val qaActions = "qa_actions"
    val addGamePopUpAction = "add_game_pop_up_action"
    val plusButton = "plus_button"
    val probReportAction = "prob_report_action"

    fun getDsClose() = dsClose
    fun getDsImpr() = dsImpr
    fun getAdInterImpr() = "ad_inter_impr"
    fun getChooseTheme() = "choose_theme"
}
