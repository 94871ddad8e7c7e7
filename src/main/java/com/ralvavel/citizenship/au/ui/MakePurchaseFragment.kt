/*
 * Shows the purchasable packages and lets the user buy one or make an owned one active.
 * onViewCreated builds the view model from the app container's repository, binds it into the
 * layout and fills a header-plus-SKU list for MakePurchaseAdapter, which also receives this
 * fragment. The per-row LiveData builders merge the view model's SKU detail and purchase-state
 * streams through MediatorLiveData. State is shared through ApplicationGlobal: selectedPackage
 * decides the "selected" styling, and purchasedPackages is filled while buy-button text is
 * computed and is later read when a row is tapped. Alerts use a Snackbar on API 30 and up and a
 * tinted Toast below that.
 */
package com.ralvavel.citizenship.au.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.ralvavel.citizenship.au.ApplicationGlobal
import com.ralvavel.citizenship.au.AustCitizenshipTestRepository
import com.ralvavel.citizenship.au.MakePurchaseViewModel
import com.ralvavel.citizenship.au.R
import com.ralvavel.citizenship.au.databinding.FragmentMakePurchaseBinding

class MakePurchaseFragment : Fragment() {

    companion object {
        /**
         * Two placeholders, filled in order with the SKU and then this app's package name.
         */
        private const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
    }

    var TAG : String = "MakePurchaseFragment"
    /**
     * Null until onViewCreated, so every method that dereferences it with !! must run after the
     * view exists.
     */
    private var makePurchaseViewModel: MakePurchaseViewModel? = null
    /**
     * Lives as long as the fragment instance, not its view, so it survives view recreation; the
     * isEmpty check in onViewCreated keeps rows from being added twice.
     */
    private val inventoryList: MutableList<MakePurchaseAdapter.Item> = mutableListOf<MakePurchaseAdapter.Item>()
    /**
     * Cleared in onDestroyView; displayAlert dereferences it, so alerts need a live view.
     */
    private var binding: FragmentMakePurchaseBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_make_purchase, container, false)
        // Ties bound LiveData expressions to the view's lifecycle, so they start and stop with the
        // view rather than the fragment.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val austCitizenshipTestRepository = (requireActivity().application as ApplicationGlobal).appContainer.austCitizenshipTestRepository
        val makePurchaseViewModelFactory = MakePurchaseViewModel.MakePurchaseViewModelFactory(austCitizenshipTestRepository)

        // The factory is needed because the view model takes the repository as a constructor
        // argument; the instance is scoped to this fragment's ViewModelStore.
        makePurchaseViewModel = ViewModelProvider(this, makePurchaseViewModelFactory).get(
            MakePurchaseViewModel::class.java)

        binding!!.mpvm = makePurchaseViewModel

        // With two entries in PACKAGE_SKUS, for example, the list becomes one header plus two item
        // rows, three entries in all.
        if (inventoryList.isEmpty()) {
            inventoryList.add(MakePurchaseAdapter.Item(getString(R.string.header_packages), MakePurchaseAdapter.VIEW_TYPE_HEADER))
            AustCitizenshipTestRepository.PACKAGE_SKUS.mapTo(inventoryList) { MakePurchaseAdapter.Item(it, MakePurchaseAdapter.VIEW_TYPE_ITEM) }
        }
        binding!!.inappInventory.layoutManager = LinearLayoutManager(context)
        binding!!.inappInventory.adapter = MakePurchaseAdapter(inventoryList, makePurchaseViewModel!!, this)
        // Null and empty both count as no package chosen.
        if (ApplicationGlobal.selectedPackage == "" || ApplicationGlobal.selectedPackage == null) {
            val complaint : String = getString(R.string._no_package_selected)
            displayAlert(complaint)
        }
    }

    fun makePurchase(sku: String) {
        makePurchaseViewModel!!.buySku(requireActivity(), sku)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun canBuySku(sku: String?): LiveData<Boolean> = makePurchaseViewModel!!.canBuySku(sku!!)

    /**
     * Checks run in order: an unavailable package opens the store link, an owned one becomes
     * selected, and anything else starts a purchase. Ownership is read from purchasedPackages,
     * which only holds SKUs whose buy-button text has already been computed as purchased.
     */
    fun makePurchaseOrSetSelected(sku: String) {
        if (!packageAvailableInApp(sku)) {
            val appStoreUrl = getString(R.string.app_store_link)
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(appStoreUrl))
            startActivity(intent)
        } else if (ApplicationGlobal.purchasedPackages.contains(sku)) {
            setAsSelected(sku)
        } else {
            makePurchase(sku)
        }
    }

    /**
     * Returns early until both sources hold a value, so nothing is emitted from partial data.
     */
    private fun combineTitleSkuAndIsPurchasedData(result:MediatorLiveData<CharSequence>,
                                                  skuTitleLiveData: LiveData<String>,
                                                  isPurchasedLiveData: LiveData<Boolean>,
                                                  sku: String) {
        val skuTitleText: String = skuTitleLiveData.value ?: return
        val isPurchased: Boolean = isPurchasedLiveData.value ?: return
        // For SKU "x" and app package "p", the link becomes the subscriptions URL with sku=x and
        // package=p.
        if (isPurchased) {
            val deepLinkUrl = String.format(
                PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL,
                sku,
                requireContext().packageName
            )
            result.value = SpannableString(skuTitleText).apply {
                // The span covers the whole title, from 0 to its length.
                setSpan(URLSpan(deepLinkUrl), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            result.value = SpannableString(skuTitleText)
        }
    }

    /**
     * Each call builds a new mediator; both sources run the same merge, so whichever value arrives
     * last produces the emission.
     */
    fun skuTitle(sku: String) : LiveData<CharSequence> {
        val skuTitle = makePurchaseViewModel!!.getSkuDetails(sku).title
        val isPurchased = makePurchaseViewModel!!.isPurchased(sku)
        return MediatorLiveData<CharSequence>().apply {
            addSource(skuTitle) {
                combineTitleSkuAndIsPurchasedData(this, skuTitle, isPurchased, sku)
            }
            addSource(isPurchased) {
                combineTitleSkuAndIsPurchasedData(this, skuTitle, isPurchased, sku)
            }
        }
    }

    /**
     * Priority order: unavailable gives "coming soon", purchased gives "selected" or "in library",
     * otherwise the price is shown.
     */
    private fun combineBuyButtonSkuAndIsPurchasedData(result: MediatorLiveData<CharSequence>,
                                                      skuPriceLiveData: LiveData<String>,
                                                      isPurchasedLiveData: LiveData<Boolean>,
                                                      sku : String) {
        val skuPriceElement: String= skuPriceLiveData.value ?: return
        val isPurchased: Boolean = isPurchasedLiveData.value ?: return
        // Read only when price or purchase state emits; changing selectedPackage alone does not
        // re-run this merge.
        val selectedPackage = ApplicationGlobal.selectedPackage
        result.value = if (!packageAvailableInApp(sku)) {
            SpannableString(getString(R.string._coming_soon))
        } else if (isPurchased) {
            // Side effect on global state that makePurchaseOrSetSelected and setBuyButtonTextColor
            // depend on.
            ApplicationGlobal.purchasedPackages.add(sku)
            if (selectedPackage == sku) {
                SpannableString(getString(R.string._selected))
            } else { SpannableString(getString(R.string._in_library))
            }
        } else {
            SpannableString(skuPriceElement)
        }
    }

    /**
     * Neither the price nor the purchase state is read; the text depends only on availability.
     */
    private fun setPackageAvailableInAppFromSku(result: MediatorLiveData<CharSequence>,
                                                skuPriceLiveData: LiveData<String>,
                                                isPurchasedLiveData: LiveData<Boolean>,
                                                sku: String
    ) {
        result.value = if (packageAvailableInApp(sku)) {
            SpannableString("")
        } else {
            SpannableString(getString(R.string._check_for_update))
        }
    }

    /**
     * Order: persist under the key "selectedPackage" in the app_id preferences, update the global,
     * leave this screen, recreate the activity, then alert. With no context, the choice is kept
     * only in memory.
     */
    fun setAsSelected(sku: String) {
        val sharedPreferences: SharedPreferences? =
            context?.getSharedPreferences(getString(R.string.app_id), Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("selectedPackage", sku).apply()
        }
        ApplicationGlobal.selectedPackage = sku
        NavHostFragment.findNavController(this).popBackStack()
        requireActivity().recreate()
        // For SKU "a.b.basic" the postfix is "basic" and the looked-up resource is
        // "title_activity_BASIC_Exams". If no such string exists, getIdentifier returns 0 and
        // getString throws.
        val packageNamePostfix = sku.split(".").last()
        val message = getString(
            resources.getIdentifier(
                "title_activity_" + packageNamePostfix.uppercase() + "_Exams",
                "string",
                context?.packageName
            )
        ) + " " + getString(R.string._selected).lowercase()
        displayAlert(message)
    }

    fun setBuyButtonText(sku: String): LiveData<CharSequence> {
        // Same merging pattern as skuTitle, but over the price stream.
        val skuPrice: LiveData<String> = makePurchaseViewModel!!.getSkuDetails(sku).price
        val isPurchased = makePurchaseViewModel!!.isPurchased(sku)
        return MediatorLiveData<CharSequence>().apply {
            addSource(skuPrice) {
                combineBuyButtonSkuAndIsPurchasedData(this, skuPrice, isPurchased, sku)
            }
            addSource(isPurchased) {
                combineBuyButtonSkuAndIsPurchasedData(this, skuPrice, isPurchased, sku)
            }
        }
    }

    /**
     * Precedence: unavailable, then selected, then purchased, then default white. The result is a
     * resolved color value, not a resource id.
     */
    fun setBuyButtonTextColor(sku: String): Int {
        val colorId = when {
            !packageAvailableInApp(sku) -> R.color.notInApp
            (sku == ApplicationGlobal.selectedPackage) -> R.color.Black
            ApplicationGlobal.purchasedPackages.contains(sku) -> R.color.colorPrimaryDark
            else -> R.color.White
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.getColor(requireContext(), colorId)
        } else {
            // Before API 23 the theme-less Resources.getColor is the only option.
            resources.getColor(colorId)
        }
    }

    fun setPackageInAppTextColor(sku: String): Int {
        val colorId = when {
            !packageAvailableInApp(sku) -> R.color.Red
            else -> R.color.colorPrimaryDark
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.getColor(requireContext(), colorId)
        } else {
            resources.getColor(colorId)
        }
    }

    fun setPackageInAppText(sku: String): LiveData<CharSequence> {
        val skuPrice: LiveData<String> = makePurchaseViewModel!!.getSkuDetails(sku).price
        // Purchase state is fetched but not added as a source, so this text updates only when the
        // price emits.
        val isPurchased = makePurchaseViewModel!!.isPurchased(sku)
        return MediatorLiveData<CharSequence>().apply {
            addSource(skuPrice) {
                setPackageAvailableInAppFromSku(this, skuPrice, isPurchased, sku)
            }
        }
    }

    fun selectPackage(sku: String) {
        // Only writes a debug log line.
        Log.d(TAG, "fun selectPackage")
    }

    /**
     * From API 30 a text Toast's custom view is deprecated and may be null, so a Snackbar is used
     * there instead.
     */
    fun displayAlert(complaint : String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val snackbar = Snackbar.make(binding!!.root, complaint, Snackbar.LENGTH_LONG)
                .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            val snackbarView = snackbar.view
            val mainTextView: TextView = snackbarView.findViewById(R.id.snackbar_text)
            // Centres the message, which Snackbar shows left-aligned by default.
            mainTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            snackbar.show()
        } else {
            @Suppress("DEPRECATION")
            val toast = Toast.makeText(activity, complaint, Toast.LENGTH_LONG)
            @Suppress("DEPRECATION")
            val messageTextView = toast.view!!.findViewById(android.R.id.message) as TextView
            messageTextView.setTextColor(Color.WHITE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API 29 adds BlendModeColorFilter; API 23 to 28 use the PorterDuff overload with
                // a ContextCompat color, and older versions use the deprecated Resources.getColor.
                toast.view!!.background.colorFilter = BlendModeColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary), BlendMode.SRC_IN)
            } else if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                toast.view!!.background.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            } else {
                @Suppress("DEPRECATION")
                toast.view!!.background.setColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            }
            toast.show()
        }
    }

    // Every package is currently treated as available in the app
    private fun packageAvailableInApp(sku: String): Boolean {
        return true
    }
}
