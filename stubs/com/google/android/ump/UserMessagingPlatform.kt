/*
 * Stand-in for Google's User Messaging Platform (the consent SDK, com.google.android.ump), which
 * no registry here serves: only the members GoogleMobileAdsConsentManager calls. It answers that
 * consent is obtained, ads may be requested and privacy options are required; the privacy
 * options form is a plain dialog.
 */
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

class FormError(val errorCode: Int, val message: String)

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class ConsentDebugSettings private constructor() {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun addTestDeviceHashedId(@Suppress("UNUSED_PARAMETER") hashedId: String) = this

        fun build() = ConsentDebugSettings()
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setConsentDebugSettings(@Suppress("UNUSED_PARAMETER") settings: ConsentDebugSettings) = this

        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor() {
    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    val privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Fixed here; the real SDK works this out from the stored consent.
     */
    fun canRequestAds() = true

    @Suppress("UNUSED_PARAMETER")
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        // Always succeeds here; the real update can call onFailure instead.
        activity.runOnUiThread { onSuccess.onConsentInfoUpdateSuccess() }
    }
}

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(@Suppress("UNUSED_PARAMETER") context: Context) = ConsentInformation()

    /** Consent is obtained, so no consent form is required. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        activity.runOnUiThread { listener.onConsentFormDismissed(null) }
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        AlertDialog.Builder(activity)
            .setTitle("Privacy options")
            .setMessage("Consent for personalised ads: given.")
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener.onConsentFormDismissed(null) }
            .show()
    }
}
