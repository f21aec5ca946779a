/*
 * Declares the contract screens use to read their UI state objects and to run suspending session,
 * appointment registration, cancellation and push-reminder calls.
 */
package de.ey.videoconsultation.network.repository

import de.ey.videoconsultation.almeda.viewmodel.AlmedaWebViewState
import de.ey.videoconsultation.details.viewmodel.DetailsUiState
import de.ey.videoconsultation.onboarding.ui.RegistrationRequest
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingUiState

interface VideoConsultRepo {
    fun getOnBoardingUiState(): OnBoardingUiState

    fun getDetailsUiState(): DetailsUiState

    fun getAlmedaWebViewState(): AlmedaWebViewState

    /**
     * Callers must handle null as well as true or false.
     */
    fun isFirstLaunch(): Boolean?

    suspend fun clearSession()

    /**
     * The result is nullable, so callers must check it before use.
     */
    suspend fun registerAppointment(): RegistrationRequest?

    suspend fun shouldShowPushNotificationVCReminderPopup(): Boolean

    suspend fun cancelAppointment(appointmentUid: String, fcmToken: String): Boolean

    suspend fun userSkippedPushNotification(): Boolean
}
