/*
 * Tests the package store opened from the drawer's select country item. openStore launches the
 * activity, feeds the billing data source product details for the first package SKU, opens the
 * store and lays out its list by hand so that rows can be read. Tests then check the rows, send a
 * purchase through onPurchasesUpdated, or tap a row to select a package or start the billing flow.
 */
package com.ralvavel.citizenship.au

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.ralvavel.citizenship.au.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StoreTest : AppTest() {
    private val sku = AustCitizenshipTestRepository.PACKAGE_SKUS[0]

    private fun openStore(): Pair<MainActivity, RecyclerView> {
        val activity = launch()
        billingDataSource().onProductDetailsResponse(OK, listOf(productDetails(sku, "Australian questions", "A$4.99")))
        activity.drawerSelect(R.id.selectCountry)
        val list = activity.findViewById<RecyclerView>(R.id.inapp_inventory)
        // Measuring and laying out at 1000 by 2000 makes the RecyclerView bind rows; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        idle()
        return activity to list
    }

    /**
     * Throws when the row at that position has not been bound.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun storeListsEachPackageAndAsksForASelection() {
        val (activity, list) = openStore()
        assertEquals(activity.getString(R.string.select_country), activity.supportActionBar!!.title.toString())
        // Row 0 is a header, then one row for each package SKU.
        assertEquals(1 + AustCitizenshipTestRepository.PACKAGE_SKUS.size, list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.header_packages), (list.row(0) as TextView).text.toString())
        assertEquals("Australian questions", list.row(1).findViewById<TextView>(R.id.sku_title).text.toString())
        assertEquals("A$4.99", list.row(1).findViewById<AppCompatButton>(R.id.buy_button).text.toString())
        // With nothing selected, the store opens with a prompt in the snackbar.
        assertEquals(activity.getString(R.string._no_package_selected), activity.snackbarText())
    }

    @Test
    fun aPurchaseMakesThePackageOwnedAndSelectable() {
        val (activity, list) = openStore()
        billingDataSource().onPurchasesUpdated(OK, listOf(purchase(sku, "token-1")))
        waitUntil { activity.snackbarText() == activity.getString(R.string.message_purchased) }
        val button = list.row(1).findViewById<AppCompatButton>(R.id.buy_button)
        assertEquals(activity.getString(R.string._in_library), button.text.toString())

        // Tapping an owned package's row selects it, both in ApplicationGlobal and in the
        // selectedPackage preference.
        list.row(1).performClick()
        idle()
        assertEquals(sku, ApplicationGlobal.selectedPackage)
        assertEquals(sku, activity.prefs().getString("selectedPackage", ""))
    }

    @Test
    fun withoutAPurchaseNothingIsOwnedAndTappingStartsTheBillingFlow() {
        val (activity, list) = openStore()
        list.row(1).performClick()
        // Tapping an unowned package starts the billing flow, which ends in the store unavailable
        // message and leaves nothing owned or selected.
        waitUntil { activity.snackbarText() == activity.getString(R.string.message_store_unavailable) }
        assertTrue(ApplicationGlobal.purchasedPackages.isEmpty())
        assertEquals("", ApplicationGlobal.selectedPackage)
    }
}
