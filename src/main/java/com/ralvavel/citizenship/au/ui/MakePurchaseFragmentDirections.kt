/*
 * Supplies the navigation action that sends the purchase screen back to itself; the private
 * constructor leaves the companion factory as the only way to get it.
 */
package com.ralvavel.citizenship.au.ui

import androidx.`annotation`.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralvavel.citizenship.au.R

class MakePurchaseFragmentDirections private constructor() {
    companion object {
        @CheckResult
        fun actionMakePurchaseFragmentToSelf(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_makePurchaseFragment_to_self)
        }
    }
}
