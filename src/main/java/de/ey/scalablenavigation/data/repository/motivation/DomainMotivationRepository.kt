/*
 * Declares the suspending calls that read motivation bookmarks and history and remove a bookmark.
 * Every call may return null, so callers must handle a missing result.
 */
package de.ey.scalablenavigation.data.repository.motivation

import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationBookMarkModel

interface DomainMotivationRepository {
    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun fetchMotivationBookmarks(): DomainMotivationBookMarkModel?

    suspend fun removeBookmark(motivationId: Int): Int?

    suspend fun fetchMotivationHistory(): DomainHistoryMotivationItemsModel?

    suspend fun fetchMotivationHistoryDetails(
        startDate: String,
        endDate: String
    ): DomainHistoryMotivationDetailItemsModel?
}
