/*
 * Declares the detail-screen contract: fetch one motivation by its string id, read the detail UI
 * texts, and save an activity.
 */
package de.quadetia.pro.motivation.data.repository

import de.quadetia.pro.motivation.ui.details.model.MotivationDetailModel
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveActivityRequest

interface MotivationDetailRepository {
    suspend fun fetchMotivationDetails(motivationId: String): MotivationDetailModel?
    fun getDetailUiConfig(): MotivationDetailUiConfig
    /**
     * Returns a nullable Boolean, so callers must handle null as well as true and false.
     */
    suspend fun saveMotivationActivity(request: MotivationSaveActivityRequest): Boolean?
}
