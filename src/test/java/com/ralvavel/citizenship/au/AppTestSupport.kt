package com.ralvavel.citizenship.au

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.material.navigation.NavigationView
import com.ralvavel.citizenship.au.billing.BillingDataSource
import com.ralvavel.citizenship.au.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What the tests share: the app launched as Android starts it, and waits for its background work. */
fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/**
 * Runs the tasks already due on the main looper; the clock does not move.
 */
fun idle() = ShadowLooper.idleMainLooper()

/**
 * Runs the main looper, its clock moving on (for animations and timeouts), until the condition
 * holds: coroutines on other threads post back to it.
 */
fun waitUntil(condition: () -> Boolean) {
    // At most 200 rounds, each 25 ms of looper time and 25 ms of real sleep: about 5 seconds of
    // each before failing.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        if (condition()) return
        // The real sleep gives other threads time to finish and post back, which looper time alone
        // does not.
        Thread.sleep(25)
    }
    throw AssertionError("Condition not met in time")
}

fun MainActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/**
 * The fragment the NavHostFragment shows now; fails if there is none.
 */
fun MainActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

fun MainActivity.repository() = (application as ApplicationGlobal).appContainer.austCitizenshipTestRepository

fun MainActivity.prefs(): SharedPreferences = getSharedPreferences(getString(R.string.app_id), Context.MODE_PRIVATE)

fun MainActivity.snackbarText(): String? =
    findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/** Taps a drawer item, as the drawer's listener gets it. */
fun MainActivity.drawerSelect(itemId: Int) {
    // Goes through the menu's callback, which reaches the drawer's selection listener without
    // opening the drawer.
    findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
    idle()
}

/**
 * The tests of the app. The billing source lives as long as the process, and Robolectric gives
 * each test a new app: each test leaves a new billing source for the next app.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun resetBillingDataSource() {
        // Clearing the static sInstance by reflection makes the next getInstance build a new
        // source.
        BillingDataSource::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // purchasedPackages is static as well, so it is cleared for the same reason.
        ApplicationGlobal.purchasedPackages.clear()
    }
}

@OptIn(DelicateCoroutinesApi::class)
fun billingDataSource(): BillingDataSource = BillingDataSource.getInstance(
    RuntimeEnvironment.getApplication(), GlobalScope, null, null, null
)

val OK: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

/** A purchase as Play reports it. */
fun purchase(sku: String, token: String) = Purchase(
    """{"orderId":"GPA.$token","packageName":"com.ralvavel.citizenship.au","productId":"$sku",""" +
        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","acknowledged":false,"quantity":1}""",
    "signature"
)

/** Product details as Play reports them (the library makes these only from Play's JSON). */
fun productDetails(sku: String, title: String, price: String): ProductDetails =
    ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
        """{"productId":"$sku","type":"inapp","title":"$title","name":"$title","description":"All questions",""" +
            """"oneTimePurchaseOfferDetails":{"priceAmountMicros":4990000,"priceCurrencyCode":"AUD","formattedPrice":"$price"}}"""
    )
