/*
 * Keeps integer counters in the game_state table by key: get streams a key's value as a Flow, put
 * inserts or overwrites it, and increment and decrement step it by one only while it stays inside
 * a bound.
 */
package com.ralvavel.citizenship.au.db

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GameStateDao {

    @Query("select value from game_state where `key` = :key")
    fun get(key: String): Flow<Int>

    @Query("""
        INSERT OR REPLACE INTO game_state (`key`, `value`) VALUES (:key, :value)
         """)
    fun put(key: String, value: Int)

    @Query("""
        UPDATE game_state
        SET `value` = ((select value from game_state where `key` = :key) + 1)
        WHERE `key` = :key and (select value from game_state where `key` = :key) < :maxValue
        RETURNING `value` 
         """)
    /**
     * With maxValue 5, a stored 4 becomes 5 while a stored 5 is left unchanged.
     */
    fun increment(key: String, maxValue: Int): Int

    @Query("""
        UPDATE game_state
        SET `value` = ((select value from game_state where `key` = :key) - 1)
        WHERE `key` = :key and (select value from game_state where `key` = :key) > :minValue
        RETURNING `value` 
         """)
    fun decrement(key: String, minValue: Int): Int

}
