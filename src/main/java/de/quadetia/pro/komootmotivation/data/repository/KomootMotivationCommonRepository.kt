package de.quadetia.pro.komootmotivation.data.repository

import de.quadetia.pro.komootmotivation.ui.activity.model.LoginPromptDialogUiConfig
import java.io.Serializable

interface KomootMotivationCommonRepository {
    /**
     * Returns a plain Serializable, so callers must check for the concrete type before using it.
     */
    suspend fun loadCachedData(): Serializable
    fun shouldShowLoginPrompt(): Boolean
    fun getLoginPromptUiConfig(): LoginPromptDialogUiConfig
    suspend fun fetchStepCount(calorieBurned: Int): Int
    suspend fun fetchCounterValue(calorieBurned: Int): Int
}
