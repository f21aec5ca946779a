/*
 * Builds the log text for a failed read of exercise distance coverage when called. It names the
 * session's exercise type and the response's error, which prints as null when absent.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.parser.ExerciseSession
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class ExerciseDistanceErrorLog(
    private val session: ExerciseSession,
    private val response: GarlerexResponse<*>
) : () -> Any?
{
    override fun invoke(): Any? =
        "Reading EXERCISE Distance Coverage for exercise Type ${session.record.exerciseType} failed with error : ${response.error}"
}
