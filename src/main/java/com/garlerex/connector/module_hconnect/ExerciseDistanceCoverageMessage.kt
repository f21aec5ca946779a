package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.parser.ExerciseSession
import com.garlerex.connector.sdk.model.data.EpochValue

/**
 * Log text pairing an exercise session with the distance value found for it.
 */
class ExerciseDistanceCoverageMessage(
    private val it: ExerciseSession,
    private val distance: EpochValue
) : () -> Any {
    override fun invoke(): String = ">>>>>>>> Found EXERCISE Distance Coverage for exercise Type ${it.record.exerciseType}: $distance "
}
