/*
 * Carries the optional settingsMode string for the settings screen and converts it to and from a
 * Bundle or a SavedStateHandle under one key. A missing key yields null rather than an error, and
 * a stored null passes through unchanged. SettingsFragment compares the result against its mode
 * names.
 */
package com.ralvavel.citizenship.au.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(
  val settingsMode: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("settingsMode", this.settingsMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("settingsMode", this.settingsMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
      val __settingsMode : String?
      if (bundle.containsKey("settingsMode")) {
        __settingsMode = bundle.getString("settingsMode")
      } else {
        __settingsMode = null
      }
      return SettingsFragmentArgs(__settingsMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingsFragmentArgs {
      val __settingsMode : String?
      if (savedStateHandle.contains("settingsMode")) {
        __settingsMode = savedStateHandle["settingsMode"]
      } else {
        __settingsMode = null
      }
      return SettingsFragmentArgs(__settingsMode)
    }
  }
}
