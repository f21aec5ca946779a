/*
 * Room entity class extending DynamicValue that declares no fields of its own.
 */
package com.garlerex.connector.commons.db.room.data

import androidx.room.Entity
import com.garlerex.connector.sdk.model.data.DynamicValue

@Entity
class DailyEntity : DynamicValue
