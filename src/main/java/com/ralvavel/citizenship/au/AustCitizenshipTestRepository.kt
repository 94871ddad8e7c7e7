package com.ralvavel.citizenship.au

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import com.ralvavel.citizenship.au.billing.BillingDataSource
import com.ralvavel.citizenship.au.db.GameStateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Joins billing and the game state for the screens: what is bought, the gas tank, and messages
 * (string resource ids) for the main activity to show.
 */
class AustCitizenshipTestRepository(
    private val billingDataSource: BillingDataSource,
    private val gameStateModel: GameStateModel,
    private val defaultScope: CoroutineScope
) {
    /**
     * With no replay and no buffer, emit waits until every collector has taken the message; with
     * no collector at all the message is dropped.
     */
    private val gameMessages = MutableSharedFlow<Int>()

    val messages: Flow<Int>
        get() = gameMessages

    val billingLifecycleObserver: LifecycleObserver
        get() = billingDataSource

    init {
        // Both start collecting at once: the billing source's flows keep nothing for a late
        // collector.
        defaultScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // A list holding only gas shows no message here; gas reports its refill through the
            // consumed flow below.
            billingDataSource.getNewPurchases().collect { skus ->
                if (skus.any { it != SKU_GAS }) gameMessages.emit(R.string.message_purchased)
            }
        }
        // Each consumed gas purchase puts one unit into the tank.
        defaultScope.launch(start = CoroutineStart.UNDISPATCHED) {
            billingDataSource.getConsumedPurchases().collect { skus ->
                if (SKU_GAS in skus) {
                    gameStateModel.incrementGas(GAS_TANK_MAX)
                    gameMessages.emit(R.string.message_tank_refilled)
                }
            }
        }
    }

    fun isPurchased(sku: String): Flow<Boolean> = billingDataSource.isPurchased(sku)

    fun canPurchase(sku: String): Flow<Boolean> = billingDataSource.canPurchase(sku)

    fun getSkuTitle(sku: String): Flow<String> = billingDataSource.getSkuTitle(sku)

    fun getSkuPrice(sku: String): Flow<String> = billingDataSource.getSkuPrice(sku)

    fun getSkuDescription(sku: String): Flow<String> = billingDataSource.getSkuDescription(sku)

    fun buySku(activity: Activity, sku: String) {
        // launchBillingFlow is also false while the sku's product details have not loaded, so that
        // case shows the store-unavailable message too.
        if (!billingDataSource.launchBillingFlow(activity, sku)) showMessage(R.string.message_store_unavailable)
    }

    fun gasTankLevel(): Flow<Int> = gameStateModel.gasTankLevel()

    /**
     * Driving uses one unit of gas; an empty tank stays empty.
     */
    suspend fun drive() {
        gameStateModel.decrementGas(GAS_TANK_MIN)
    }

    fun reloadPurchases() {
        billingDataSource.refreshPurchases()
    }

    fun debugConsumePremium() {
        // Does nothing unless a premium purchase is held by the billing source.
        billingDataSource.consumeInappPurchase(SKU_PREMIUM)
    }

    fun selectLanguage() = showMessage(R.string.select_language)

    fun selectCountry() = showMessage(R.string.select_country)

    fun iCloudSettings() = showMessage(R.string.iCloud_settings)

    private fun showMessage(messageRes: Int) {
        // Launched so callers need not be in a coroutine, since emit can wait for collectors.
        defaultScope.launch { gameMessages.emit(messageRes) }
    }

    companion object {
        const val SKU_PREMIUM = "premium"
        const val SKU_GAS = "gas"

        // The question packages the store sells: each has a title_activity_<LAST-PART>_Exams
        // string and an icon.
        val PACKAGE_SKUS = arrayOf("com.ralvavel.citizenship.au")

        /**
         * The packages plus premium and gas; with one package that is three in-app skus.
         */
        val INAPP_SKUS = PACKAGE_SKUS + arrayOf(SKU_PREMIUM, SKU_GAS)
        val SUBSCRIPTION_SKUS = arrayOf<String>()
        /**
         * Gas alone is consumed once bought, which is what lets it be bought again.
         */
        val AUTO_CONSUME_SKUS = arrayOf(SKU_GAS)

        /**
         * The tank holds 0 to 4 units, so a full tank gives four drives.
         */
        const val GAS_TANK_MIN = 0
        const val GAS_TANK_MAX = 4
    }
}
