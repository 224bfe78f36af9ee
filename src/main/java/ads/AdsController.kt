/*
 * Contract for loading ads and for checking whether ads may be requested.
 */
package ads

interface AdsController {
	fun loadAds()
	fun canRequestAds(): Boolean
}
