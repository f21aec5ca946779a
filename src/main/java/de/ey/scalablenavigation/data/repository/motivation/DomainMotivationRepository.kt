package de.ey.scalablenavigation.data.repository.motivation

import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationBookMarkModel

/**
 * Every operation suspends, so callers need a coroutine; every result is nullable, so callers must
 * handle null as well as a value.
 */
interface DomainMotivationRepository {
    suspend fun getMotivationBookmark(): DomainMotivationBookMarkModel?

    suspend fun countMotivations(filterType: Int): Int?

    suspend fun getHistoryMotivations(): DomainHistoryMotivationItemsModel?

    suspend fun getHistoryMotivationDetails(
        weekStartDate: String,
        weekEndDate: String
    ): DomainHistoryMotivationDetailItemsModel?
}
