/*
 * Holds the state as one immutable value: a list of DetailedAppointmentAccordion entries, an
 * AppointmentDetails, a ConsentForwardedEnum marker and many text fields grouped by name prefix,
 * such as the dialog, info card (with plain and Done variants), start and cancel texts. Every
 * property has a default, so DetailsUiState() yields empty strings, an empty list, a default
 * AppointmentDetails and NONE.
 */
package de.ey.videoconsultation.details.viewmodel

import de.ey.videoconsultation.onboarding.viewmodel.AppointmentDetails

/**
 * As a data class, its copy() keeps every field not named, so copy(detailedAppointmentTitle = t)
 * leaves the list and consentForwardedFrom unchanged. Its equals compares all fields, so two
 * states differ if any one text differs.
 */
data class DetailsUiState(
    val detailedAppointmentAccordionList: List<DetailedAppointmentAccordion> = emptyList(),

    val detailedAppointmentDialogUploadCancel: String = "",
    val detailedAppointmentDialogUploadText: String = "",
    val detailedAppointmentDialogUploadNext: String = "",

    val detailedAppointmentDialogRedirectBtnCancel: String = "",
    val detailedAppointmentDialogRedirectBtnOk: String = "",
    val detailedAppointmentDialogUploadTitle: String = "",
    val detailedAppointmentDialogRedirectText: String = "",
    val detailedAppointmentDialogRedirectTitle: String = "",

    val detailedAppointmentInfoCardButton: String = "",
    val detailedAppointmentInfoCardButtonDone: String = "",
    val detailedAppointmentInfoCardText: String = "",
    val detailedAppointmentInfoCardTextDone: String = "",
    val detailedAppointmentInfoCardTitle: String = "",
    val detailedAppointmentInfoCardTitleDone: String = "",
    val detailedAppointmentInfoText: String = "",

    val detailedAppointmentStartAppointmentBtnCancel: String = "",
    val detailedAppointmentStartAppointmentBtnOk: String = "",
    val detailedAppointmentTitle: String = "",
    val detailedAppointmentUp: String = "",
    val detailedAppointmentUpDone: String = "",
    val detailedAppointmentFAQTitle: String = "",
    val detailedAppointmentDate: String = "",

    val appointmentDetails: AppointmentDetails = AppointmentDetails(),

    val cancelAppointmentDialogBoxTitle: String = "",
    val cancelAppointmentDialogBoxText: String = "",
    val cancelAppointmentDialogBoxBtnStart: String = "",
    val cancelAppointmentDialogBoxBtnTerminate: String = "",
    val cancelAppointmentToastMessageSuccess: String = "",
    val cancelAppointmentToastMessageFailure: String = "",

    val consentForwardedFrom: ConsentForwardedEnum = ConsentForwardedEnum.NONE
)
