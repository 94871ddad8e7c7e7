/*
 * Checks billing against a mocked BillingClient that is ready and answers purchase queries and
 * consume calls with OK at once. Each test launches MainActivity, then puts the mock into the
 * activity's BillingDataSource through reflection on its private billingClient field. What the
 * repository reports as owned, and its gas tank level, then follow the mock's answers. Tests drive
 * billing through the drawer's reload item, through onPurchasesUpdated and through
 * MainActivityViewModel, then read the repository's flows once.
 */
package com.ralvavel.citizenship.au

import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.ralvavel.citizenship.au.AustCitizenshipTestRepository.Companion.SKU_GAS
import com.ralvavel.citizenship.au.AustCitizenshipTestRepository.Companion.SKU_PREMIUM
import com.ralvavel.citizenship.au.billing.BillingDataSource
import com.ralvavel.citizenship.au.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`

/** Billing with Play connected: a mock client answers as Play would. */
class BillingTest : AppTest() {
    private val client = mock(BillingClient::class.java)
    /**
     * Every query answers with this list, read at the moment of the query, so a test sets it
     * before the call that queries.
     */
    private var playPurchases = listOf<Purchase>()
    private lateinit var activity: MainActivity
    private lateinit var billing: BillingDataSource

    @Before
    fun connectPlay() {
        `when`(client.isReady).thenReturn(true)
        // arguments[1] is the listener, and answering inside the mocked call makes each query
        // complete before queryPurchasesAsync returns.
        doAnswer { (it.arguments[1] as PurchasesResponseListener).onQueryPurchasesResponse(OK, playPurchases) }
            .`when`(client).queryPurchasesAsync(any<QueryPurchasesParams>(), any<PurchasesResponseListener>())
        // Reports each consume as OK with the purchase token taken from the ConsumeParams passed
        // in.
        doAnswer {
            (it.arguments[1] as ConsumeResponseListener).onConsumeResponse(OK, it.getArgument<ConsumeParams>(0).purchaseToken)
        }.`when`(client).consumeAsync(any(), any())
        activity = launch()
        billing = billingDataSource()
        // The mock is swapped in only after launch, so billing calls made while launching go to
        // the data source's own client; renaming the billingClient field breaks every test here.
        BillingDataSource::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(billing, client)
    }

    /**
     * first() blocks the test thread until the flow emits, then takes that one value.
     */
    private fun owned(sku: String) = runBlocking { activity.repository().isPurchased(sku).first() }

    private fun gasLevel() = runBlocking { activity.repository().gasTankLevel().first() }

    @Test
    fun reloadPurchasesQueriesPlayAgain() {
        playPurchases = listOf(purchase(SKU_PREMIUM, "token-p"))
        activity.drawerSelect(R.id.reloadPurchases)
        verify(client).queryPurchasesAsync(any<QueryPurchasesParams>(), any<PurchasesResponseListener>())
        assertTrue(owned(SKU_PREMIUM))

        // An empty answer to the second reload must clear premium, so a reload replaces ownership
        // rather than adding to it.
        playPurchases = listOf()
        activity.drawerSelect(R.id.reloadPurchases)
        verify(client, times(2)).queryPurchasesAsync(any<QueryPurchasesParams>(), any<PurchasesResponseListener>())
        assertFalse(owned(SKU_PREMIUM))
    }

    @Test
    fun aConsumedGasPurchaseRefillsTheTank() {
        runBlocking { activity.repository().drive() }
        // One drive is expected to leave the tank one below GAS_TANK_MAX.
        assertEquals(AustCitizenshipTestRepository.GAS_TANK_MAX - 1, gasLevel())
        billing.onPurchasesUpdated(OK, listOf(purchase(SKU_GAS, "token-g")))
        // The refill is awaited through its snackbar; afterwards the gas purchase must have been
        // consumed, so it no longer counts as owned.
        waitUntil { activity.snackbarText() == activity.getString(R.string.message_tank_refilled) }
        assertEquals(AustCitizenshipTestRepository.GAS_TANK_MAX, gasLevel())
        assertFalse(owned(SKU_GAS))
    }

    @Test
    fun debugConsumePremiumConsumesThePremiumPurchase() {
        billing.onPurchasesUpdated(OK, listOf(purchase(SKU_PREMIUM, "token-p")))
        assertTrue(owned(SKU_PREMIUM))
        // ViewModelProvider returns the activity's existing MainActivityViewModel if one was
        // created, otherwise a new one built by this factory.
        val factory = MainActivityViewModel.MainActivityViewModelFactory(activity.repository())
        ViewModelProvider(activity, factory)[MainActivityViewModel::class.java].debugConsumePremium()
        verify(client).consumeAsync(any(), any())
        assertFalse(owned(SKU_PREMIUM))
    }
}
