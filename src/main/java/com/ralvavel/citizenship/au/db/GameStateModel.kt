/*
 * Opens the game state database and exposes the gas level as a Flow. It also offers suspending
 * increment and decrement, which run on the IO dispatcher. The builder's onCreate callback inserts
 * the gas row once, when the database is first created. Increment and decrement depend on that
 * row, because an UPDATE on a missing key changes nothing and returns 0.
 */
package com.ralvavel.citizenship.au.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ralvavel.citizenship.au.AustCitizenshipTestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The game state kept in Room: the gas tank level. A new database starts with a full tank.
 */
class GameStateModel(application: Application) {

    private val db = Room.databaseBuilder(application, GameStateDatabase::class.java, DATABASE_NAME)
        .addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // Runs only when the database is first created, after the tables exist. A new
                // install starts at GAS_TANK_MAX, and a stored level survives later opens.
                db.execSQL(
                    "INSERT INTO game_state (`key`, `value`) VALUES (?, ?)",
                    arrayOf(GAS_LEVEL, AustCitizenshipTestRepository.GAS_TANK_MAX)
                )
            }
        })
        .build()

    private val gameStateDao = db.gameStateDao()

    fun gasTankLevel(): Flow<Int> = gameStateDao.get(GAS_LEVEL)

    /**
     * The DAO call blocks, so it is moved to the IO dispatcher rather than the caller's thread,
     * which may be the main thread.
     */
    suspend fun decrementGas(minLevel: Int): Int = withContext(Dispatchers.IO) {
        gameStateDao.decrement(GAS_LEVEL, minLevel)
    }

    /**
     * Returns the new level, or 0 when the tank is already at maxLevel.
     */
    suspend fun incrementGas(maxLevel: Int): Int = withContext(Dispatchers.IO) {
        gameStateDao.increment(GAS_LEVEL, maxLevel)
    }

    companion object {
        private const val DATABASE_NAME = "GameState.db"
        private const val GAS_LEVEL = "gas"
    }
}
