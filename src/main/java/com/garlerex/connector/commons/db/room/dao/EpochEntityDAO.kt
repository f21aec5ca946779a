/*
 * Room DAO interface, marked with Dao, that declares no query methods.
 */
package com.garlerex.connector.commons.db.room.dao

import androidx.room.Dao

@Dao
interface EpochEntityDAO
