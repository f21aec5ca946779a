/*
 * Screen state pairing the text config with flags for the toast, the loader and three dialogs, all
 * off by default.
 */
package de.ey.onlineconsultation.viewmodel

data class OnBoardingUiState(
    val uiConfig: OnBoardingUiConfig = OnBoardingUiConfig(),
    val showToast: Boolean = false,
    val showLoader: Boolean = false,
    val isShowRedirectToWebViewDialog: Boolean = false,
    val isShowErrorDialog: Boolean = false,
    val isLoginBarrierDialog: Boolean = false,
)
