/*
 * Builds, when called, the log text announcing a read of exercise distance coverage for the
 * session's exercise type.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.parser.ExerciseSession

internal class ExerciseDistanceLog(private val session: ExerciseSession) : () -> Any?
{
    override fun invoke(): Any? =
        "Reading EXERCISE Distance Coverage for exercise Type ${session.record.exerciseType}"
}
