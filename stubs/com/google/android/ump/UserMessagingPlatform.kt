// Stand-in for the User Messaging Platform (com.google.android.ump): no consent service is reachable
// here. Until a consent info update has completed, ads may not be requested and the status is unknown;
// an update completes at once and finds consent not required (kept in the app's storage, as the
// service keeps its answer), so ads may be requested. No form is ever shown (a form request calls its
// dismissed listener straight away, with no error).
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation =
        StoredConsentInformation(context.applicationContext.getSharedPreferences("com.google.android.ump", Context.MODE_PRIVATE))

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }
}

interface ConsentInformation {
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus
    fun canRequestAds(): Boolean
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    )

    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

private class StoredConsentInformation(private val preferences: SharedPreferences) : ConsentInformation {
    /**
     * Never REQUIRED here; the real status is REQUIRED where the service says a privacy options
     * entry point must be offered.
     */
    override val privacyOptionsRequirementStatus
        get() = if (canRequestAds()) ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
        else ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN

    override fun canRequestAds() = preferences.getBoolean("updated", false)

    override fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
    ) {
        // params goes unused, so debug geography, test device ids and the under-age tag change
        // nothing; the real update sends them to the consent service.
        preferences.edit().putBoolean("updated", true).apply()
        // onFailure is never called; the real update calls it on errors such as no network.
        onSuccess.onConsentInfoUpdateSuccess()
    }
}

class ConsentForm private constructor() {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor(
    val isTagForUnderAgeOfConsent: Boolean,
    val consentDebugSettings: ConsentDebugSettings?,
) {
    class Builder {
        private var underAge = false
        private var debugSettings: ConsentDebugSettings? = null
        fun setTagForUnderAgeOfConsent(underAge: Boolean): Builder = apply { this.underAge = underAge }
        fun setConsentDebugSettings(settings: ConsentDebugSettings?): Builder = apply { debugSettings = settings }
        fun build() = ConsentRequestParameters(underAge, debugSettings)
    }
}

class ConsentDebugSettings private constructor(val debugGeography: Int, val testDeviceHashedIds: List<String>) {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
        const val DEBUG_GEOGRAPHY_NOT_EEA = 2
    }

    class Builder(context: Context) {
        private var geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        private val hashedIds = ArrayList<String>()
        fun setDebugGeography(geography: Int): Builder = apply { this.geography = geography }
        fun addTestDeviceHashedId(hashedId: String): Builder = apply { hashedIds.add(hashedId) }
        fun build() = ConsentDebugSettings(geography, hashedIds.toList())
    }
}
