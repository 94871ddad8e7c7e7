/*
 * Forwards the main screen's actions (language, country, iCloud settings, purchase reload, debug
 * consume) to AustCitizenshipTestRepository, and exposes the repository's billing lifecycle
 * observer and its messages flow as LiveData. Instances come from the nested factory, because the
 * default ViewModelProvider cannot supply the repository argument.
 */
package com.ralvavel.citizenship.au

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

class MainActivityViewModel(private val acr: AustCitizenshipTestRepository) : ViewModel() {

    // Billing-related operations and LiveData
    // Route the billing lifecycle events
    val billingLifecycleObserver: LifecycleObserver
        get() = acr.billingLifecycleObserver

    fun debugConsumePremium() {
        acr.debugConsumePremium()
    }

    companion object {
        val TAG: String = "AustCititzenship:"+AppViewModel::class.simpleName
    }

    // Messages from the repository
    val messages: LiveData<Int>
        get() = acr.messages.asLiveData()

    // Dialog-related operations
    fun selectLanguage() {
        acr.selectLanguage()
    }

    fun selectCountry() {
        acr.selectCountry()
    }

    fun iCloudSettings() {
        acr.iCloudSettings()
    }

    fun reloadPurchases() {
        acr.reloadPurchases()
    }

    /**
     * Factory for creating [MainActivityViewModel] with a constructor that takes a
     * [AustCitizenshipTestRepository].
     */
    class MainActivityViewModelFactory(
        private val austCitizenshipTestRepository: AustCitizenshipTestRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts MainActivityViewModel or any supertype, such as ViewModel
            // itself; any other requested class leads to the IllegalArgumentException below.
            if (modelClass.isAssignableFrom(MainActivityViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainActivityViewModel(austCitizenshipTestRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
