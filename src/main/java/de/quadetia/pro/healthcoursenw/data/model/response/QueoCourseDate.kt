/*
 * Holds a course's start and end dates and times as raw strings, each null when absent.
 */
package de.quadetia.pro.healthcoursenw.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class QueoCourseDate(
    val endDate: String? = null,
    val endTime: String? = null,
    val startDate: String? = null,
    val startTime: String? = null
)
