/*
 * Gathers everything the onboarding screen shows into one immutable value: display texts,
 * onboarding cards, the current appointment, redirect-dialog and toast labels, and
 * push-notification reminder state.
 */
package de.ey.videoconsultation.onboarding.viewmodel

import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderUiState

/**
 * No field has a default, so every constructor call must supply all values. With only val fields,
 * an updated state is a new instance, for example one made with copy.
 */
data class OnBoardingUiState(
    val onBoardingBottomTexts: List<String>,
    val onBoardingBottomTitle: String,
    val onBoardingAppointmentTitle: String,
    val onBoardingBtnBookAppointment: String,
    val onBoardingInfoText: String,
    val onBoardingIntroductionText: String,
    val onBoardingTitle: String,
    val onboardingCards: List<OnboardingCard>,
    val appointmentDetails: AppointmentDetails,
    val onboardingAppointmentDialogRedirectTitle: String,
    val onboardingAppointmentDialogRedirectText: String,
    val onboardingAppointmentDialogRedirectBtnOk: String,
    val onboardingAppointmentDialogRedirectBtnCancel: String,
    val linkToRegister: String,
    val onBoardingBookingSuccessToastTitle: String,
    val onBoardingToastShowAppointmentButtonTitle: String,
    val onBoardingToastCloseButtonTitle: String,
    val detailedAppointmentDate: String,
    val videoConsultCancelSuccessMessage: String,
    val pushNotificationReminderUiState: PushNotificationReminderUiState,
    val showPushNotificationReminderPopup: Boolean,
    val pushNotificationDialogType: PushNotificationConsentDialogType
)
