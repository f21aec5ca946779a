/*
 * Declares what the online consultation screens need: a readiness check, localized onboarding
 * texts and the web view URL.
 */
package de.ey.onlineconsultation.repository

import de.ey.onlineconsultation.models.DocDirectUrlResponse
import de.ey.onlineconsultation.viewmodel.OnBoardingUiConfig

interface OnlineConsultRepo {
    fun isMasterDataReady(): Boolean
    fun getOnboardingUiConfig(): OnBoardingUiConfig

    suspend fun getDocDirectWebViewURL(): DocDirectUrlResponse?
}
