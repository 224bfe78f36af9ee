/*
 * Pairs an icon, held as an Int, with a display name.
 */
package analytics.events

data class Setting(val icon: Int, val name: String)
