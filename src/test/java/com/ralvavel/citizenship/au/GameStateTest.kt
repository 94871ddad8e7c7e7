/*
 * Tests the gas tank state at three levels: the start screen's AppViewModel driving down to empty,
 * MainActivityViewModel's dialog calls ending in snackbar messages, and the Room DAO's bounded
 * increment and decrement on an in-memory database. LiveData is observed with observeForever so it
 * keeps updating without a lifecycle owner, and values are awaited rather than read at once.
 */
package com.ralvavel.citizenship.au

import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.ralvavel.citizenship.au.db.GameStateDatabase
import com.ralvavel.citizenship.au.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class GameStateTest : AppTest() {

    @Test
    fun drivingUsesGasUntilTheTankIsEmpty() {
        val activity = launch()
        val repository = activity.repository()
        // The start screen's own view model.
        val appViewModel = ViewModelProvider(activity.currentFragment(), AppViewModel.AppViewModelFactory(repository))[AppViewModel::class.java]
        val levels = mutableListOf<Int>()
        appViewModel.getGasUnitsRemaining().observeForever { levels.add(it) }
        val canDrive = appViewModel.canDrive()
        // An empty observer keeps canDrive active so that its value updates.
        canDrive.observeForever { }
        waitUntil { canDrive.value == true }
        // One drive more than the tank holds: the levels go 4, 3, 2, 1, 0, and the last drive,
        // from an empty tank, must leave 0.
        repeat(AustCitizenshipTestRepository.GAS_TANK_MAX + 1) {
            // Room may send a level twice, so each drive waits for the level that it leaves.
            val level = maxOf(levels.last() - 1, 0)
            appViewModel.drive()
            waitUntil { levels.last() == level }
        }
        waitUntil { canDrive.value == false }
        // distinct() drops Room's repeated emissions, leaving each level once.
        assertEquals(listOf(4, 3, 2, 1, 0), levels.distinct())
        val premium = appViewModel.isPremium()
        premium.observeForever { }
        waitUntil { premium.value != null }
        assertFalse(premium.value!!)
    }

    @Test
    fun repositoryDialogsShowTheirMessages() {
        val activity: MainActivity = launch()
        val repository = activity.repository()
        val viewModel = ViewModelProvider(activity, MainActivityViewModel.MainActivityViewModelFactory(repository))[MainActivityViewModel::class.java]
        for ((call, message) in listOf(viewModel::selectLanguage to R.string.select_language,
            viewModel::selectCountry to R.string.select_country, viewModel::iCloudSettings to R.string.iCloud_settings)) {
            call()
            waitUntil { activity.snackbarText() == activity.getString(message) }
        }
    }

    @Test
    fun incrementAndDecrementStopAtTheirBounds() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GameStateDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.gameStateDao()
        // Each call gives back the new value, not the count of rows it changed.
        dao.put("gas", 2)
        // From 2 with a bound of 3, increment gives 3 and a second increment returns 0; decrement
        // from 3 with a floor of 0 gives 2, 1, 0 and then stays 0; a key that was never put
        // returns 0.
        assertEquals(3, dao.increment("gas", 3))
        assertEquals(0, dao.increment("gas", 3))
        assertEquals(2, dao.decrement("gas", 0))
        assertEquals(1, dao.decrement("gas", 0))
        assertEquals(0, dao.decrement("gas", 0))
        assertEquals(0, dao.decrement("gas", 0))
        assertEquals(0, dao.increment("absent", 9))
        db.close()
    }
}
