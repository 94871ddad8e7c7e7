/*
 * Room table row that pairs a string key with a nullable integer value.
 */
package com.ralvavel.citizenship.au.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "game_state")
class GameState(
    @PrimaryKey(autoGenerate = false)
    var key: String,
    var value: Int?
) {
}
