/*
 * Declares the Room database at schema version 2 over EpochEntity and DailyEntity, and registers
 * the nested Converters class as its type converters.
 */
package com.garlerex.connector.commons.db.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garlerex.connector.commons.db.room.data.DailyEntity
import com.garlerex.connector.commons.db.room.data.EpochEntity

@Database(version = 2, entities = [EpochEntity::class, DailyEntity::class])
@TypeConverters(CommonsDatabase.Converters::class)

abstract class CommonsDatabase : RoomDatabase() {
	
	class Converters
	
	companion object
	
}
