/*
 * Callback pair where onStart may be skipped but onStop is required.
 */
package ads

interface EventCallback {

    fun onStart() {}
    fun onStop()
}
