/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members
 * MainActivity calls. The one version served here, 19.0.1, has no MobileAds.getVersion(), and its
 * getVersionString() throws before initialize, so MainActivity cannot start on it. No ad server is
 * reachable: initializing completes at once, and a banner's load finds no ad and shows nothing.
 */
package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import android.widget.FrameLayout

class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int) {
    override fun toString() = "$majorVersion.$minorVersion.$microVersion"
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

object MobileAds {
    @JvmStatic
    fun getVersion() = VersionInfo(0, 0, 0)

    @JvmStatic
    fun initialize(@Suppress("UNUSED_PARAMETER") context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** A banner as wide as asked and 50 dp high. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            @Suppress("UNUSED_PARAMETER") context: Context, width: Int
        ) = AdSize(width, 50)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
        private set

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    @Suppress("UNUSED_PARAMETER")
    fun loadAd(request: AdRequest) {
        Log.d("AdView", "No ad server is reachable: no ad for $adUnitId")
    }
}
