/*
 * Exposes the store screen's per-sku data as LiveData by turning the repository's flows into
 * LiveData. SkuDetails objects are cached per sku in skuDetailsMap, so repeated binding lookups
 * share one object and one set of LiveData. The nested factory builds the view model around a
 * repository that is passed in. Icons come from skuToResourceIdMap, which covers only
 * PACKAGE_SKUS.
 */
package com.ralvavel.citizenship.au

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

/**
 * The packages store's view model: each sku's details and purchase state as LiveData, and buying.
 */
class MakePurchaseViewModel(private val acr: AustCitizenshipTestRepository) : ViewModel() {

    /**
     * Plain HashMap, so getSkuDetails is expected to be called from one thread, as binding does on
     * the main thread.
     */
    private val skuDetailsMap = HashMap<String, SkuDetails>()

    /**
     * What the store shows of one sku: Play's title, description and price, and its icon.
     */
    class SkuDetails internal constructor(val sku: String, acr: AustCitizenshipTestRepository) {
        val title: LiveData<String> = acr.getSkuTitle(sku).asLiveData()
        val description: LiveData<String> = acr.getSkuDescription(sku).asLiveData()
        val price: LiveData<String> = acr.getSkuPrice(sku).asLiveData()
        // getValue throws NoSuchElementException for a sku outside PACKAGE_SKUS, so SkuDetails can
        // only be built for package skus.
        val iconDrawableId: Int = skuToResourceIdMap.getValue(sku)
    }

    /**
     * The first call for a sku builds and stores its SkuDetails; later calls return the same
     * instance.
     */
    fun getSkuDetails(sku: String): SkuDetails = skuDetailsMap.getOrPut(sku) { SkuDetails(sku, acr) }

    fun canBuySku(sku: String): LiveData<Boolean> = acr.canPurchase(sku).asLiveData()

    fun isPurchased(sku: String): LiveData<Boolean> = acr.isPurchased(sku).asLiveData()

    fun buySku(activity: Activity, sku: String) {
        acr.buySku(activity, sku)
    }

    class MakePurchaseViewModelFactory(
        private val austCitizenshipTestRepository: AustCitizenshipTestRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that MakePurchaseViewModel can be assigned to is accepted; other classes
            // make the call throw.
            if (modelClass.isAssignableFrom(MakePurchaseViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MakePurchaseViewModel(austCitizenshipTestRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        /**
         * Every package sku is given the same drawable.
         */
        private val skuToResourceIdMap =
            AustCitizenshipTestRepository.PACKAGE_SKUS.associateWith { R.drawable.logo66 }
    }
}
