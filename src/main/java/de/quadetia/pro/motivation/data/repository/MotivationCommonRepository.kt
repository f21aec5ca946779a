/*
 * Declares repository operations shared across motivation screens: loading filter chips and
 * recommendations, adding and removing bookmarks by id, and reading login state together with the
 * texts for its prompt dialog.
 */
package de.quadetia.pro.motivation.data.repository

import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.LoginPromptDialogUIConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

interface MotivationCommonRepository {
    suspend fun getFilters(): List<ChipItem>?
    suspend fun fetchRecommendations(): List<MotivationFoodRecommendationModel>?
    suspend fun postBookMark(id: Int): Int?
    fun getLoginPromptConfig(): LoginPromptDialogUIConfig
    fun isLoggedIn(): Boolean
    /**
     * Suspending with a nullable result, like postBookMark, so callers must handle null as well as
     * a returned id.
     */
    suspend fun removeBookmark(id: Int): Int?
}
