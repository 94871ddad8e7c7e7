/*
 * Builds a context whose resources use a given locale, returned wrapped in ContextUtils. On API
 * 24+ the locale becomes the process-wide default LocaleList and is set on the configuration;
 * older versions set configuration.locale. On API 25+ a new configuration context is created,
 * while older versions update the existing resources in place.
 */
package com.ralvavel.citizenship.au

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import java.util.Locale

class ContextUtils(base: Context) : ContextWrapper(base) {
    companion object {
        fun updateLocale(context: Context, localeToSwitchTo: Locale?): ContextWrapper {
            var context = context
            val resources = context.resources
            // This is the live Configuration of the passed context's resources, so the changes
            // below mutate it directly.
            val configuration = resources.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleList(localeToSwitchTo)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
            } else {
                configuration.locale = localeToSwitchTo
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context = context.createConfigurationContext(configuration)
            } else {
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
            return ContextUtils(context)
        }
    }
}
