/*
 * Builds the navigation actions that leave the main screen. The companion's factory functions pair
 * each action id with its arguments. The private data classes pack their single argument into a
 * Bundle under a fixed key, and the purchase action carries no arguments.
 */
package com.ralvavel.citizenship.au.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralvavel.citizenship.au.R

class MainFragmentDirections private constructor() {
  private data class ActionMainFragmentToQuestionFragment(
    val questionSet: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_questionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on every read, so questionSet 0 gives a bundle that maps
        // "questionSet" to 0.
        result.putInt("questionSet", this.questionSet)
        return result
      }
  }

  private data class ActionMainFragmentToSettingsFragment(
    val settingsMode: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_settingsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null settingsMode is still written, so the key is present with a null value.
        result.putString("settingsMode", this.settingsMode)
        return result
      }
  }

  companion object {
    fun actionMainFragmentToMakePurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_makePurchaseFragment)

    fun actionMainFragmentToQuestionFragment(questionSet: Int): NavDirections =
        ActionMainFragmentToQuestionFragment(questionSet)

    fun actionMainFragmentToSettingsFragment(settingsMode: String? = null): NavDirections =
        ActionMainFragmentToSettingsFragment(settingsMode)
  }
}
