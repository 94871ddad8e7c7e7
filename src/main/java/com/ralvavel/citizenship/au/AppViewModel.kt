/*
 * Exposes repository state to the UI as LiveData and starts drive actions in the ViewModel's
 * coroutine scope. Premium status and gas level come from repository flows, and canDrive derives a
 * boolean from the gas level. The nested factory lets a ViewModelProvider build the model with its
 * repository.
 */
package com.ralvavel.citizenship.au

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class AppViewModel(private val acr: AustCitizenshipTestRepository) : ViewModel() {

    fun drive() {
        // The call runs in viewModelScope, which is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            acr.drive()
        }
    }

    fun canDrive(): LiveData<Boolean> {

        // For example, 0 units maps to false and 3 units to true.
        return getGasUnitsRemaining().map { it > 0 }
    }


    fun isPremium(): LiveData<Boolean> {
        return acr.isPurchased("premium").asLiveData()
    }

    fun getGasUnitsRemaining(): LiveData<Int> {
        // Lazily starts collecting at the first subscriber and keeps running until viewModelScope
        // ends; replay 0 gives new subscribers no earlier value.
        return acr.gasTankLevel().shareIn(viewModelScope, SharingStarted.Lazily, 0).asLiveData()
    }

    class AppViewModelFactory(
        private val austCitizenshipTestRepository: AustCitizenshipTestRepository
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also matches requests for supertypes of AppViewModel, such as
            // ViewModel itself.
            if (modelClass.isAssignableFrom(AppViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AppViewModel(austCitizenshipTestRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        val TAG: String? = AppViewModel::class.simpleName
    }
}
