/*
 * The empty default lets a screen skip the load result.
 */
package co.solvaza.library.managers

/**
 * Tells a screen whether its banner loaded.
 */
interface BannerAdCallback {
    fun onAdLoaded(isLoaded: Boolean) {}
}
