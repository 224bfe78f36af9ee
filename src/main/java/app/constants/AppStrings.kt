package app.constants

import ai.metaverse.ds.emulator.R

/**
 * String resources of the store alerts, the billing warning notifications and the update popup.
 */
object AppStrings {
    val alertTitle = R.string.alert_title
    val alertMessage = R.string.alert_message
    val alertNegativeButton = R.string.alert_negative_button
    val warningTitle = R.string.warning_title
    val warningContent = R.string.warning_content
    val connectFailMessage = R.string.connect_fail_message
    val purchaseFailMessage = R.string.purchase_fail_message
    val productFailMessage = R.string.product_fail_message
    val verifyAction = R.string.verify_action
    val warningAction = R.string.warning_action
    val popupTitle = R.string.popup_title
    val popupMessage = R.string.popup_message
    val positiveButton = R.string.positive_button
    val negativeButton = R.string.negative_button
}
