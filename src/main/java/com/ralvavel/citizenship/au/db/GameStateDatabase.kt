/*
 * Room database that holds the game_state table and hands out its DAO.
 */
package com.ralvavel.citizenship.au.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [GameState::class], version = 1)
abstract class GameStateDatabase : RoomDatabase() {

    abstract fun gameStateDao(): GameStateDao
}
