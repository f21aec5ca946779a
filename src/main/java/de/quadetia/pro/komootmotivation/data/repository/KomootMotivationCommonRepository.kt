/*
 * Declares operations shared across screens: a suspending recommendation fetch where null means
 * the request failed, a synchronous check and text config for a login prompt, and two suspending
 * bookmark calls returning nullable Ints.
 */
package de.quadetia.pro.komootmotivation.data.repository

import de.quadetia.pro.komootmotivation.ui.activity.model.LoginPromptDialogUiConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel

interface KomootMotivationCommonRepository {
    /**
     * Null when the request failed.
     */
    suspend fun fetchRecommendations(): List<KomootMotivationFoodRecommendationModel>?
    fun shouldShowLoginPrompt(): Boolean
    fun getLoginPromptUiConfig(): LoginPromptDialogUiConfig
    suspend fun postBookMark(stepCount: Int): Int?
    suspend fun removeBookmark(counterValue: Int): Int?
}
