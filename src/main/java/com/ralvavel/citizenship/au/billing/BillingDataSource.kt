/*
 * Keeps live Play Billing state for a fixed set of skus chosen when the single instance is built.
 * Connection setup queries product details and purchases; the listener callbacks then write into
 * skuStates and skuDetails. The public flows are views over those two maps, while purchasesBySku
 * and purchasesBeingConsumed track the purchases needed for consuming. A lost connection is
 * retried on a growing timer, and onResume asks for purchases again.
 */
package com.ralvavel.citizenship.au.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The app's link to Google Play Billing: one instance a process. It holds each known sku's state
 * and product details as flows, launches purchases, acknowledges them, consumes the auto-consume
 * skus and reconnects when the service goes away. A sku counts as purchased only when Play
 * reports a purchase of it to the listeners below.
 */
class BillingDataSource private constructor(
    application: Application,
    private val defaultScope: CoroutineScope,
    knownInappSkus: Array<String>?,
    knownSubscriptionSkus: Array<String>?,
    autoConsumeSkus: Array<String>?
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
    ProductDetailsResponseListener, ConsumeResponseListener {

    /**
     * PENDING marks a purchase Play has reported but not yet completed; only PURCHASED counts for
     * isPurchased.
     */
    private enum class SkuState { UNPURCHASED, PENDING, PURCHASED }

    /**
     * A null sku array counts as empty, and a type with no skus is skipped in every query.
     */
    private val skusByType = mapOf(
        ProductType.INAPP to (knownInappSkus?.toList() ?: emptyList()),
        ProductType.SUBS to (knownSubscriptionSkus?.toList() ?: emptyList())
    )
    private val autoConsumeSkus = autoConsumeSkus?.toSet() ?: emptySet()
    private val knownSkus = skusByType.values.flatten()
    /**
     * Only known skus get a state flow, so purchases of other products are ignored by the
     * null-safe writes below, while skuState throws for them.
     */
    private val skuStates = knownSkus.associateWith { MutableStateFlow(SkuState.UNPURCHASED) }
    private val skuDetails = knownSkus.associateWith { MutableStateFlow<ProductDetails?>(null) }
    /**
     * Latest purchase seen for each sku, read by consumeInappPurchase and cleared once a consume
     * succeeds.
     */
    private val purchasesBySku = ConcurrentHashMap<String, Purchase>()
    /**
     * Keyed by purchase token; an entry lives from consumeAsync until its response, which stops
     * the same token from being consumed twice at once.
     */
    private val purchasesBeingConsumed = ConcurrentHashMap<String, Purchase>()
    /**
     * The extra buffer lets tryEmit succeed without suspending while collectors are up to 8 lists
     * behind; with no collector at all, an emitted list is dropped.
     */
    private val newPurchases = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)
    private val consumedPurchases = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)
    /**
     * Grows on each reconnect attempt and is reset to 1 second after a successful setup.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS

    /**
     * Pending one-time purchases are enabled, which is how purchases in the PENDING state can
     * arrive.
     */
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        // Connecting starts during construction; everything else waits for onBillingSetupFinished.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Any code other than OK is only logged; a retry comes only through
        // onBillingServiceDisconnected or a later refreshPurchases.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
            for ((type, skus) in skusByType) {
                if (skus.isEmpty()) continue
                val products = skus.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
                }
                // One details query is sent for each sku type; the answers arrive in
                // onProductDetailsResponse.
                billingClient.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build(), this
                )
            }
            refreshPurchases()
        }
    }

    /**
     * Tries again after a delay that doubles each time, up to 15 minutes.
     */
    override fun onBillingServiceDisconnected() {
        // Example: successive delays are 1, 2, 4 and so on up to 512 seconds, then the doubled
        // 1,024,000 ms is capped at 900,000, so every later retry waits 15 minutes.
        defaultScope.launch {
            delay(reconnectMilliseconds)
            reconnectMilliseconds = min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
            billingClient.startConnection(this@BillingDataSource)
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Log.e(TAG, "onProductDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            return
        }
        for (details in productDetailsList) {
            // Setting a sku's details makes canPurchase, title, description and price emit;
            // details for product ids that are not known skus are dropped.
            skuDetails[details.productId]?.value = details
        }
    }

    /**
     * Asks Play for the purchases of each sku type, connecting first when no connection is up.
     */
    fun refreshPurchases() {
        // While not ready, only a disconnected client is started again, so a connection already
        // being set up is not started twice. No purchases are queried here; a successful setup
        // calls this method again.
        if (!billingClient.isReady) {
            if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
                billingClient.startConnection(this)
            }
            return
        }
        for ((type, skus) in skusByType) {
            if (skus.isEmpty()) continue
            // Each type's callback is given that type's skus, so skus with no purchase in the
            // answer are reset.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
                if (result.responseCode == BillingResponseCode.OK) {
                    processPurchaseList(purchases, skus)
                } else {
                    Log.e(TAG, "queryPurchasesAsync: ${result.responseCode} ${result.debugMessage}")
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            // A null sku list means only the skus named by these purchases change; nothing is
            // reset.
            processPurchaseList(purchases, null)
            // Only completed purchases are announced; pending ones are not.
            newPurchases.tryEmit(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.flatMap { it.products })
        } else {
            Log.d(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    /**
     * Records each purchase's state, then consumes the auto-consume ones and acknowledges the
     * rest. Skus in skusToUpdate that no purchase names become unpurchased.
     */
    private fun processPurchaseList(purchases: List<Purchase>, skusToUpdate: List<String>?) {
        // Collects every sku named by a purchase, for the reset at the end.
        val updatedSkus = HashSet<String>()
        for (purchase in purchases) {
            val purchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            for (sku in purchase.products) {
                updatedSkus.add(sku)
                purchasesBySku[sku] = purchase
                // A purchase names one or more products, and each of them takes the purchase's
                // state.
                skuStates[sku]?.value = if (purchased) SkuState.PURCHASED else SkuState.PENDING
            }
            // Pending purchases are neither consumed nor acknowledged until Play reports them
            // purchased.
            if (!purchased) continue
            // A purchase is consumed only when all of its products are auto-consume skus. A
            // purchase that also names another product is acknowledged instead, and only if it has
            // not been acknowledged already.
            if (purchase.products.all { it in autoConsumeSkus }) {
                consumePurchase(purchase)
            } else if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params) { result ->
                    Log.d(TAG, "acknowledgePurchase: ${result.responseCode} ${result.debugMessage}")
                }
            }
        }
        // Example: for INAPP skus [a, b, c] and purchases naming only a, b and c are set to
        // UNPURCHASED.
        skusToUpdate?.filterNot { it in updatedSkus }?.forEach { skuStates[it]?.value = SkuState.UNPURCHASED }
    }

    private fun consumePurchase(purchase: Purchase) {
        // putIfAbsent returns the existing entry when this token is already being consumed, so the
        // second request stops here.
        if (purchasesBeingConsumed.putIfAbsent(purchase.purchaseToken, purchase) != null) return
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(), this)
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The entry is removed before the result is checked, so after a failed consume the same
        // purchase can be consumed again later; tokens not in the map are ignored.
        val purchase = purchasesBeingConsumed.remove(purchaseToken) ?: return
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Log.e(TAG, "onConsumeResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            return
        }
        for (sku in purchase.products) {
            purchasesBySku.remove(sku)
            // A consumed sku becomes buyable again, which shows in canPurchase.
            skuStates[sku]?.value = SkuState.UNPURCHASED
        }
        consumedPurchases.tryEmit(purchase.products)
    }

    /**
     * Consumes the purchase of a sku, so that it can be bought again.
     */
    fun consumeInappPurchase(sku: String) {
        // A sku with no recorded purchase is left alone.
        purchasesBySku[sku]?.let { consumePurchase(it) }
    }

    /**
     * Starts Play's purchase screen for a sku; false when its product details are not loaded or
     * Play refuses.
     */
    fun launchBillingFlow(activity: Activity, sku: String): Boolean {
        // Details stay null until the details query has answered, so buying is refused before
        // then.
        val details = skuDetails[sku]?.value ?: return false
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only subscription products have offers, so one-time products are launched without an
        // offer token.
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        val result = billingClient.launchBillingFlow(activity, params)
        Log.d(TAG, "launchBillingFlow: ${result.responseCode} ${result.debugMessage}")
        // OK only means Play's screen was shown; the outcome arrives later in onPurchasesUpdated.
        return result.responseCode == BillingResponseCode.OK
    }

    fun isPurchased(sku: String): Flow<Boolean> = skuState(sku).map { it == SkuState.PURCHASED }

    fun canPurchase(sku: String): Flow<Boolean> =
        skuState(sku).combine(productDetails(sku)) { state, details -> state == SkuState.UNPURCHASED && details != null }

    /**
     * mapNotNull holds back emissions until details exist, so the flow emits nothing before the
     * query answers.
     */
    fun getSkuTitle(sku: String): Flow<String> = productDetails(sku).mapNotNull { it?.title }

    fun getSkuDescription(sku: String): Flow<String> = productDetails(sku).mapNotNull { it?.description }

    fun getSkuPrice(sku: String): Flow<String> = productDetails(sku).mapNotNull {
        // The one-time price is used first; failing that, the price of the first pricing phase of
        // the first subscription offer.
        it?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: it?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    }

    fun getNewPurchases(): Flow<List<String>> = newPurchases

    fun getConsumedPurchases(): Flow<List<String>> = consumedPurchases

    /**
     * Unknown skus fail when the flow is asked for, not later while it is being collected.
     */
    private fun skuState(sku: String) = skuStates[sku] ?: throw IllegalArgumentException("Unknown sku: $sku")

    private fun productDetails(sku: String) = skuDetails[sku] ?: throw IllegalArgumentException("Unknown sku: $sku")

    /**
     * The activity's lifecycle: purchases made elsewhere show up when it comes back.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Registered through the repository's billingLifecycleObserver.
        refreshPurchases()
    }

    companion object {
        private const val TAG = "BillingDataSource"
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L

        /**
         * Double-checked creation: the first call's arguments fix the sku sets, and later calls
         * get the same instance whatever they pass.
         */
        @Volatile
        private var sInstance: BillingDataSource? = null

        @JvmStatic
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInappSkus: Array<String>?,
            knownSubscriptionSkus: Array<String>?,
            autoConsumeSkus: Array<String>?
        ): BillingDataSource = sInstance ?: synchronized(this) {
            sInstance ?: BillingDataSource(
                application, defaultScope, knownInappSkus, knownSubscriptionSkus, autoConsumeSkus
            ).also { sInstance = it }
        }
    }
}
