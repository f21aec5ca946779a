/*
 * Declares the data contract for the motivation screens: suspending functions load motivations,
 * recommendations, activity details, filters, bookmarks and day-based counts, while plain
 * functions return UI configs and login status synchronously.
 */
package de.quadetia.pro.motivation.data.repository

import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.LoginPromptDialogUIConfig
import de.quadetia.pro.motivation.ui.activity.model.MotivationOverviewUiConfig
import de.quadetia.pro.motivation.ui.activity.model.MotivationResult
import de.quadetia.pro.motivation.ui.details.model.MotivationActivityHistoryQuery
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailModel
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import java.io.Serializable

/**
 * Every suspending member returns a nullable type, so callers must handle null as well as a normal
 * result. The four non-suspending getters return non-null values and can be called outside a
 * coroutine. fetchRecommendations is typed only as Serializable, so callers must cast it before
 * using its contents, and saveMotivationActivity yields a three-state Boolean.
 */
interface MotivationRepository {
    /**
     * Fetching motivations
     */
    suspend fun fetchMotivations(): MotivationResult?

    /**
     * Saving the motivation activity
     */
    suspend fun saveMotivationActivity(
        query: MotivationActivityHistoryQuery
    ): Boolean?

    /**
     * Ui config for motivation overview
     */
    fun getOverviewUiConfig(): MotivationOverviewUiConfig

    /**
     * LoginStatus
     */
    fun isLoggedIn(): Boolean

    /**
     * LoginPrompt
     */
    fun getLoginPromptDialogConfig(): LoginPromptDialogUIConfig

    /**
     * Recommendation list
     */
    suspend fun fetchRecommendations(): Serializable?

    /**
     * Recommendation Details
     */
    suspend fun fetchActivityDetails(activityId: String): MotivationDetailModel?

    /**
     * Detail UI Config
     */
    fun getDetailUiConfig(): MotivationDetailUiConfig

    /**
     * Filters
     */
    suspend fun getFilters(): List<ChipItem>?

    /**
     * motivationBookmarks
     */
    suspend fun fetchMotivationBookmarks(query: List<String>): MotivationResult?

    /**
     * Fetching activity count
     */
    suspend fun fetchActivityCount(days: Int): Int?

    /**
     * Fetching calorie consumed
     */
    suspend fun fetchCalorieConsumed(days: Int): Int?
}
