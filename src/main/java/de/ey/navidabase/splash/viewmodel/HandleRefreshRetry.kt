package de.ey.navidabase.splash.viewmodel

import kotlinx.coroutines.flow.update

/**
 * Extension for handling manual refresh retry
 */
internal suspend fun SplashViewModel.handleRefreshRetry() {
    // Hide the retry screen before refreshing; this retry reports failures.
    _uiState.update { uiStateFlow.value.copy(showRetryScreen = false) }
    refreshSession(showErrorOnFailure = true)
}
