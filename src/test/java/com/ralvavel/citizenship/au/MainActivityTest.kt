/*
 * Checks MainActivity's first screen and drawer, the stored install date, navigation from the
 * start button, the share chooser, the banner ad and the privacy menu item. Each test launches the
 * activity, then reads views, the nav controller, preferences, Robolectric's record of started
 * activities, the log or the latest alert dialog.
 */
package com.ralvavel.citizenship.au

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

class MainActivityTest : AppTest() {

    @Test
    fun startShowsTheStartScreenAndTheDrawer() {
        val activity = launch()
        assertEquals(activity.getString(R.string.title_txtintro), activity.findViewById<TextView>(R.id.lblIntro).text.toString())
        assertEquals(activity.getString(R.string.title_frage_start), activity.findViewById<Button>(R.id.lblstart).text.toString())
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Only these four drawer items are compared, in this order, with their string resources.
        val titles = listOf(R.id.setTestType, R.id.iCloudSettings, R.id.selectCountry, R.id.reloadPurchases)
            .map { menu.findItem(it).title.toString() }
        assertEquals(listOf(R.string.select_test_type, R.string.iCloud_settings, R.string.select_country, R.string.reload_purchases)
            .map { activity.getString(it) }, titles)
        assertEquals(activity.getString(R.string.app_name), activity.supportActionBar!!.title.toString())
    }

    @Test
    fun installDateIsStoredOnce() {
        // 0 is the default for a missing key, so a nonzero value shows the first launch wrote the
        // date.
        val first = launch().prefs().getLong("installDate", 0)
        assertNotEquals(0L, first)
        // The pause lets the clock move, so an overwrite on the second launch would store a
        // different value and fail the equality.
        Thread.sleep(5)
        assertEquals(first, launch().prefs().getLong("installDate", 0))
    }

    @Test
    fun startOpensTheQuestionScreenWithSetZero() {
        val activity = launch()
        activity.findViewById<Button>(R.id.lblstart).performClick()
        idle()
        val entry = activity.navController().currentBackStackEntry!!
        assertEquals(R.id.questionFragment, entry.destination.id)
        // The start button passes questionSet 0 as a navigation argument.
        assertEquals(0, entry.arguments!!.getInt("questionSet"))
    }

    @Test
    fun shareStartsAChooserWithTheShareText() {
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.menu_item_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with only a key is deprecated on newer APIs.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text doubles as the failure message, so a mismatch shows the whole share text.
        assertTrue(text, text.startsWith(activity.getString(R.string.share_im_using, activity.getString(R.string.app_name))))
        assertTrue(text, text.endsWith(activity.getString(R.string.txt_homeurl) + " " + activity.getString(R.string.txt_hashtags)))
    }

    @Test
    fun consentLetsOneBannerLoadIntoTheAdContainer() {
        val activity = launch()
        val container = activity.findViewById<FrameLayout>(R.id.adView)
        waitUntil { container.childCount > 0 }
        assertTrue(container.getChildAt(0) is AdView)
        // Consent and the start both ask for ads: a second start would load a second banner.
        Thread.sleep(200)
        idle()
        assertEquals(1, container.childCount)
        // AdView.loadAd logs one line under the tag AdView for each load, so the log count is the
        // number of load requests.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size)
    }

    @Test
    fun privacyItemShowsAndOpensTheForm() {
        val activity = launch()
        val item = activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.privacySetting)
        // The item is visible because the consent information reports privacy options as REQUIRED.
        assertTrue(item.isVisible)
        activity.drawerSelect(R.id.privacySetting)
        // showPrivacyOptionsForm shows a plain AlertDialog, which Robolectric records as the
        // latest one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
