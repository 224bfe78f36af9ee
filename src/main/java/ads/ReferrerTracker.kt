/*
 * Reads the install referrer from the Play install referrer service and copies its UTM parameters
 * into Firebase Analytics user properties. trackInstallReferrer checks a stored flag and sets it
 * before connecting, so while that flag stays set later calls return at once, even if the first
 * lookup failed. On a successful connection the raw referrer goes to the optional listener, is
 * then parsed as a query string, and each utm_ field present becomes an Android_-prefixed user
 * property. The connection is ended after the setup callback, on disconnect, and when starting it
 * throws.
 */
package ads

import android.app.Application
import android.net.Uri
import app.common.logMessage
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics

class ReferrerTracker(
    private val app: Application,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val referrerListener: ((referrerUrl: String?) -> Unit)? = null
) {
    /**
     * Built with the tracker but connected only inside trackInstallReferrer.
     */
    private val installReferrerClient = InstallReferrerClient.newBuilder(app).build()

    fun trackInstallReferrer() {
        val storage = BillingStorage(app)
        // The flag is written before the lookup runs, so a failed or disconnected lookup is not
        // retried on a later call.
        if (
            storage.loadData(
                "PREF_REFERRAL_INFO",
                false
            )
            ) return
        storage.storeData(
            "PREF_REFERRAL_INFO",
            data = true
        )

        try {
            installReferrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        // Any other response code skips reading and only ends the connection.
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Connection established.
                            try {
                                val response = installReferrerClient.installReferrer
                                var referrerUrl = response.installReferrer
                                logMessage("referrerUrl=$referrerUrl")
                                // The listener gets the raw referrer string, before the prefix is
                                // added.
                                referrerListener?.invoke(referrerUrl)
                                // The referrer is a bare query string, e.g.
                                // utm_source=google&utm_medium=cpc; the dummy prefix lets Uri
                                // parse it, yielding utm_source google and utm_medium cpc.
                                referrerUrl = "http://example.com/pro?$referrerUrl"
                                val uri = Uri.parse(referrerUrl)
                                val utmSource = uri.getQueryParameter("utm_source")
                                // A property is set only when its parameter is present; an absent
                                // one leaves any earlier value of that property as it was.
                                if (utmSource != null) {
                                    logMessage("utm_source: $utmSource")
                                    firebaseAnalytics.setUserProperty("Android_utm_source", utmSource)
                                }
                                val utmMedium = uri.getQueryParameter("utm_medium")
                                if (utmMedium != null) {
                                    logMessage("utm_medium: $utmMedium")
                                    firebaseAnalytics.setUserProperty("Android_utm_medium", utmMedium)
                                }
                                val utmTerm = uri.getQueryParameter("utm_term")
                                if (utmTerm != null) {
                                    logMessage("utm_term: $utmTerm")
                                    firebaseAnalytics.setUserProperty("Android_utm_term", utmTerm)
                                }
                                val utmContent = uri.getQueryParameter("utm_content")
                                if (utmContent != null) {
                                    logMessage("utm_content: $utmContent")
                                    firebaseAnalytics.setUserProperty("Android_utm_content", utmContent)
                                }
                                val utmCampaign = uri.getQueryParameter("utm_campaign")
                                if (utmCampaign != null) {
                                    logMessage("utm_campaign: $utmCampaign")
                                    firebaseAnalytics.setUserProperty("Android_utm_campaign", utmCampaign)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Ended whatever the answer, and whether reading the referrer worked or threw.
                    installReferrerClient.endConnection()
                }

                // No retry happens here; the stored flag already blocks another attempt.
                override fun onInstallReferrerServiceDisconnected() {
                    installReferrerClient.endConnection()
                }
            })
        } catch (e: Exception) {
            // If startConnection throws, the client is ended and the error printed; the flag stays
            // set.
            installReferrerClient.endConnection()
            e.printStackTrace()
        }
    }

    companion object
}
