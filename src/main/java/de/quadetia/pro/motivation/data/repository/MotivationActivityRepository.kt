/*
 * Declares the data contract for the activity overview: a synchronous getter for the screen's UI
 * texts plus two suspending lookups of a motivation result.
 */
package de.quadetia.pro.motivation.data.repository

import de.quadetia.pro.motivation.ui.activity.model.MotivationOverviewUiConfig
import de.quadetia.pro.motivation.ui.activity.model.MotivationResult

interface MotivationActivityRepository {
    fun getOverviewUiConfig(): MotivationOverviewUiConfig
    suspend fun fetchMotivationResult(): MotivationResult?
    suspend fun loadMotivationResults(criteriaList: List<String>): MotivationResult?
}
