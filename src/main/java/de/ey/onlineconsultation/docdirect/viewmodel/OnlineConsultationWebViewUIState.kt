/*
 * Immutable web view screen state; the view model's init replaces uiConfig through copy.
 */
package de.ey.onlineconsultation.docdirect.viewmodel

import de.ey.onlineconsultation.viewmodel.OnBoardingUiConfig

data class OnlineConsultationWebViewUIState(
    val isShowWebViewDialog: Boolean = false,
    val uiConfig: OnBoardingUiConfig = OnBoardingUiConfig(),
    val errorCode: Int = -1
)
