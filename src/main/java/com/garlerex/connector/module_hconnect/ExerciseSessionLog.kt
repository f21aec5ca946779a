/*
 * Builds a log message for parsing an exercise session, and a null activity type prints as the
 * text null.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.data.ActivityType

@Suppress("ClassName")
internal class ExerciseSessionLog(private val activityType: ActivityType?) : Function0<Any> {
    override fun invoke(): Any = "Parsing EXERCISE Session for $activityType."
}
