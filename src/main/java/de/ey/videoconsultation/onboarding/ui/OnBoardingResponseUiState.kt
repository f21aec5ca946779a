/*
 * Models the states an onboarding request reports: loading, success, error, and a separate
 * transaction-fetch success, each with an optional message.
 */
package de.ey.videoconsultation.onboarding.ui

sealed class OnBoardingResponseUiState {
    object Loading : OnBoardingResponseUiState()
    data class Success(val message: String? = null) : OnBoardingResponseUiState()
    data class Error(val message: String? = null) : OnBoardingResponseUiState()
    data class OnFetchUserTransactionSuccess(val message: String? = null) : OnBoardingResponseUiState()
}
