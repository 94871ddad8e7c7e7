/*
 * MainActivity is the single screen that hosts the navigation drawer, the toolbar and an adaptive
 * banner ad. Before any view exists, attachBaseContext pushes an empty override configuration
 * through updateConfigurationIfSupported, which fills in the app's chosen language. onCreate then
 * wires the NavController to the drawer and the action bar, and retitles and recolours the toolbar
 * on each destination change. It also connects the view model's messages and billing observer, and
 * starts consent gathering. Both the consent callback and the end of onCreate may start the Mobile
 * Ads SDK, but isMobileAdsInitializeCalled lets only the first call proceed to loadBanner.
 */
package com.ralvavel.citizenship.au.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.ralvavel.citizenship.au.ActionShare
import com.ralvavel.citizenship.au.ApplicationGlobal
import com.ralvavel.citizenship.au.MainActivityViewModel
import com.ralvavel.citizenship.au.R
import com.ralvavel.citizenship.au.databinding.ActivityMainBinding
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Obtains an anchored adaptive banner ad size for the current orientation, using the
     * window's width.
     */
    private val adSize: AdSize
        get() {
            val displayMetrics = resources.displayMetrics
            val adWidthPixels =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.currentWindowMetrics
                    windowMetrics.bounds.width()
                } else {
                    displayMetrics.widthPixels
                }

            val density = displayMetrics.density
            // Pixel width is converted to dp and truncated, e.g. 1080 px at density 2.75 gives
            // 392.7, so 392 dp is requested.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }
    override fun attachBaseContext(newBase: Context) {
        Log.d("MainActivity", "locale/lang change")
        super.attachBaseContext(newBase)
        // A fresh Configuration carries no locale, so the override always goes through
        // updateConfigurationIfSupported and receives the selected language.
        applyOverrideConfiguration(Configuration())
    }

    override fun applyOverrideConfiguration(newConfig: Configuration) {
        super.applyOverrideConfiguration(updateConfigurationIfSupported(newConfig))
    }

    /**
     * Returns the same object: unchanged if it already names a locale (locale list on N and later,
     * single locale before), otherwise mutated to ApplicationGlobal.selectedLanguage.
     */
    fun updateConfigurationIfSupported(config: Configuration): Configuration {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!config.locales.isEmpty) {
                return config
            }
        } else {
            if (config.locale != null) {
                return config
            }
        }
        val selectedLang = ApplicationGlobal.selectedLanguage
        config.setLocale(Locale(selectedLang))
        return config
    }

    private lateinit var navController: NavController
    /**
     * SharedPreferences key holding the current test type, read when the question screen's title
     * is chosen.
     */
    val testTypeKey = "TestType"
    private lateinit var appBarConfiguration: AppBarConfiguration
    private var mShareMenuItem: MenuItem? = null
    private var mainActivityViewModel : MainActivityViewModel? = null
    private lateinit var binding: ActivityMainBinding
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private lateinit var adView: AdView

    /**
     * Guards against the SDK being initialised twice, since both the consent callback and the end
     * of onCreate may call initializeMobileAdsSdk.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    companion object {
        private const val TAG = "MainActivity"
        private const val AD_UNIT_ID =  "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        const val TEST_DEVICE_HASHED_ID = "ABCDEF012345"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that views inflated afterwards use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Inflate the layout using View Binding
        binding = ActivityMainBinding.inflate(layoutInflater)

        // Set the content view to the root view of the binding
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Setup the NavController with the NavHostFragment
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The cast throws if the layout lacks a NavHostFragment under nav_host_fragment.
        navController = navHostFragment.navController

        // Connect the Navigation View with the NavController
        val navView: NavigationView = binding.navView
        navView.setupWithNavController(navController)

        // Use the navigation drawer's menu for the top-level destinations
        val menu = navView.menu

        // Set up the AppBarConfiguration to include the necessary top-level destinations
        appBarConfiguration = AppBarConfiguration.Builder(menu)
            .setOpenableLayout(binding.drawerLayout) // Use binding properties for views
            .setFallbackOnNavigateUpListener(fun(): Boolean {
                // Fallback behavior when the back arrow is clicked
                return false
            })
            .build()

        // Setup the ActionBar with the navController and appBarConfiguration
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Handle navigation item click events
        binding.navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.setTestType -> {
                    // Pass the argument to SettingsFragment via Safe Args
                    val action = MainFragmentDirections.actionMainFragmentToSettingsFragment("setTestType")
                    navController.navigate(action)
                }
                R.id.iCloudSettings -> {
                    // Pass a different argument to SettingsFragment via Safe Args
                    val action = MainFragmentDirections.actionMainFragmentToSettingsFragment("setiCloud")
                    navController.navigate(action)
                }
                R.id.selectCountry -> {
                    navController.navigate(R.id.action_mainFragment_to_makePurchaseFragment)
                }
                R.id.privacySetting -> {
                    // A form error is only logged; nothing is shown to the user.
                    googleMobileAdsConsentManager.showPrivacyOptionsForm(this) { formError ->
                        formError?.let {
                            Log.d(TAG, it.message)
                        }
                    }
                }
                R.id.reloadPurchases -> {
                   // The view model is assigned later in onCreate, but this listener only runs on
                   // a user click after onCreate has finished.
                   mainActivityViewModel!!.reloadPurchases()
                }
            }

            // Close the drawer when an item is selected
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // Returning true marks the item as handled.
            true
        }

        // Runs on every destination change: colour first, then title.
        navController.addOnDestinationChangedListener { _, destination, arguments ->

            if (destination.id == R.id.makePurchaseFragment) {
                binding.toolbar.setBackgroundColor(setTitleBarColour(R.color.storePrimary))
            } else {
                binding.toolbar.setBackgroundColor(setTitleBarColour(R.color.colorPrimary))
            }


            binding.toolbar.title =  when(destination.id) {

                 R.id.makePurchaseFragment -> {
                         resources.getString(R.string.select_country)
                 }
                 R.id.questionFragment -> {
                     val prefs = applicationContext.getSharedPreferences(getString(R.string.app_id), Context.MODE_PRIVATE)
                     // If nothing is stored, the default is the number of comma-separated entries
                     // in QNo; with three entries the key becomes txt_rbtesttype3.
                     var questionNo = prefs.getInt(testTypeKey, getString(R.string.QNo).split(",").size)
                     val trKey = "txt_rbtesttype$questionNo"
                     // getIdentifier returns 0 when no such string exists, and getString(0) then
                     // throws Resources.NotFoundException.
                     resources.getString(resources.getIdentifier(trKey, "string", packageName))
                         }
                 R.id.settingsFragment -> {
                     // Matches the mode strings passed by the drawer actions above; any other
                     // value falls back to the app name.
                     val mode = arguments?.get("settingsMode")
                     if(mode == "setTestType") resources.getString(R.string.select_test_type)
                     else if (mode == "setiCloud") resources.getString(R.string.iCloud_settings)
                     else resources.getString(R.string.app_name)
                 }
                 else -> {
                        resources.getString(R.string.app_name)
                }
             }
        }

        val austCitizenshipTestRepository = (application as ApplicationGlobal).appContainer.austCitizenshipTestRepository
        val factory = MainActivityViewModel.MainActivityViewModelFactory(austCitizenshipTestRepository)
        // The factory supplies the repository; ViewModelProvider hands back the same instance
        // after a configuration change.
        mainActivityViewModel = ViewModelProvider(this, factory)[MainActivityViewModel::class.java]

        // Observe the messages LiveData
        mainActivityViewModel!!.messages.observe(this) { messageRes ->
                // Show the Snackbar
                Snackbar.make(binding.drawerLayout, getString(messageRes), Snackbar.LENGTH_SHORT).show()
        }

        // Ties the billing observer to this activity's lifecycle events.
        lifecycle.addObserver(mainActivityViewModel!!.billingLifecycleObserver)
       // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion())

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this@MainActivity)
        // A consent error is only logged, and ads are still started if canRequestAds allows it.
        googleMobileAdsConsentManager.gatherConsent(this) { error ->
            if (error != null) {
                Log.w(TAG, "${error.errorCode}: ${error.message}")
            }

            if (googleMobileAdsConsentManager.canRequestAds) {
                initializeMobileAdsSdk()
            }

            // The privacy drawer item is made visible here only when privacy options are required.
            if (googleMobileAdsConsentManager.isPrivacyOptionsRequired) {
                // Regenerate the options menu.
                invalidateOptionsMenu()
                // Show the PrivacyOptions in the navigation drawer
                binding.navView.menu.findItem(R.id.privacySetting).isVisible = true
            }
        }

        // Consent from an earlier session may already allow ads, so initialisation can start
        // without waiting for the callback.
        if (googleMobileAdsConsentManager.canRequestAds) {
            initializeMobileAdsSdk()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The isInitialized check keeps this from failing if it is called before onCreate has set
        // navController.
        return if(::navController.isInitialized && navController.navigateUp(appBarConfiguration)){
            true
        }else {
            return super.onSupportNavigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate menu resource file.
        menuInflater.inflate(R.menu.menu_share, menu)
        // Keep a reference to the share action
        mShareMenuItem = menu.findItem(R.id.menu_item_share)
        // Returning true makes the inflated share menu visible.
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After sharing, the super result is still returned.
            R.id.menu_item_share -> run {
                //call share method using Context
                ActionShare(this).actionShare()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Despite the name, it only resolves and returns a colour; ContextCompat is used on M and
     * later, the older Resources call before that.
     */
    fun setTitleBarColour(titleBarColour:Int): Int {
        var color:Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = ContextCompat.getColor(applicationContext, titleBarColour)

        } else {
            color = resources.getColor(titleBarColour)
        }
        return color
    }

    class PublicKeyNotSetDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The OK button has an empty handler, so it only dismisses the dialog.
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.alert_error_title_encoded_public_key_not_set)
                .setMessage(R.string.alert_error_message_encoded_public_key_not_set)
                .setPositiveButton(getString(android.R.string.ok)) { _: DialogInterface?, _: Int ->

                }.create()
        }

        companion object {
            const val DIALOG_TAG = "PublicKeyNotSetDialog"
        }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK on a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@MainActivity) {}
            runOnUiThread { loadBanner() }
        }
    }

    /**
     * Each call builds a new AdView sized for the current orientation and replaces whatever the
     * container held.
     */
    fun loadBanner() {
        // Create a new ad view.
        val view = AdView(this)
        view.adUnitId = AD_UNIT_ID
        view.setAdSize(adSize)
        adView = view

        // Replace ad container with new ad view.
        binding.adView.removeAllViews()
        binding.adView.addView(view)

        // Start loading the ad in the background.
        val adRequest = AdRequest.Builder().build()
        view.loadAd(adRequest)
    }

}
