package com.garlerex.connector.sdk.model.data

/**
 * A Health Connect exercise type ([exerciseTypeId]) with the Garlerex codes its session epochs are
 * uploaded with, and the dynamic value that marks the activity.
 */
data class ActivityType(
    val name: String,
    val exerciseTypeId: Int,
    val activityCode: Int?,
    val detailValue: Int?,
    val extraValue: Int?,
    val activityDynamic: Dynamic<*>?,
)
