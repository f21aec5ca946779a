/*
 * Declares the contract for the activity overview: a synchronous UI config getter and two
 * suspending fetches whose results may be null.
 */
package de.quadetia.pro.komootmotivation.data.repository

import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationOverviewUiConfig
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationResult

interface KomootMotivationActivityRepository {
   fun getOverviewUiConfig(): KomootMotivationOverviewUiConfig
   suspend fun fetchMotivationBookmarks(): KomootMotivationResult?
   suspend fun fetchMotivations(): KomootMotivationResult?
}
