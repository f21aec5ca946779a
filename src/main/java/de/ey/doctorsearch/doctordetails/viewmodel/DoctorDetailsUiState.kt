/*
 * Bundles a doctor details view state into one value built from read-only properties. Most of them
 * are display strings, alongside a list of InfoAccordionType entries and a bookmark flag.
 */
package de.ey.doctorsearch.doctordetails.viewmodel

/**
 * Every property has a default, so DoctorDetailsUiState() with no arguments gives empty strings,
 * an empty infoAccordion and doctorIsBookMarked false. Because it is a data class, a change is
 * made with copy(...), for example copy(doctorIsBookMarked = true), which keeps every other field.
 * Equality compares all properties. doctorLocationLatitude and doctorLocationLongitude are held as
 * String, so any caller that needs numbers must parse them and must handle the empty default.
 */
data class DoctorDetailsUiState(
    val doctorDetailTitle: String = "",
    val doctorDetailBottomBarTitle: String = "",
    val doctorDetailBottomBarTextWithLink: String = "",
    val doctorSearchResultsInfoText: String = "",
    val doctorDetailSubject: String = "",
    val doctorDetailName: String = "",
    val doctorDetailSpecification: String = "",
    val doctorDetailAddress: String = "",
    val doctorDetailPhone: String = "",
    val doctorDetailWebsite: String = "",
    val doctorDetailLastUpdate: String = "",
    val doctorDetailLastUpdateDate: String = "",
    val doctorDetailBusinessHoursHeadline: String = "",
    val doctorLocationLatitude: String = "",
    val doctorLocationLongitude: String = "",
    val doctorDetailOpeningTimesTitle: String = "",
    val doctorDetailOpeningTimesSubItem: String = "",
    val doctorDetailOpeningTimesDisclaimer: String = "",
    val doctorDetailQualificationTitle: String = "",
    val doctorDetailQualificationSubItem: String = "",
    val doctorDetailAccessibilityTitle: String = "",
    val doctorDetailAccessibilitySubItem: String = "",
    val searchBookmarkToastTextAdded: String = "",
    val searchBookmarkToastTextRemoved: String = "",
    val searchBookmarkToastButtonViewList: String = "",
    val searchBookmarkToastButtonOkay: String = "",
    val doctorDetailLanguagesTitle: String = "",
    val doctorDetailLanguagesSubItem: String = "",
    val infoAccordion: List<InfoAccordionType> = emptyList(),
    val doctorIsBookMarked: Boolean = false,
    val logInDialogTitle: String = "",
    val logInDialogDescription: String = "",
    val logInDialogPrimaryButtonText: String = "",
    val logInDialogSecondaryButtonText: String = "",
    val doctorSearchResultsNoResultsHeading: String = "",
    val doctorSearchResultsNoResultsSubheading: String = "",
    val doctorDetailAccordionEmptyState: String = "",
    val a11yIconButtonBookmarkSelectedButtonLabel: String = "",
    val a11yIconButtonBookmarkUnselectedButtonLabel: String = "",
    val a11yIconButtonInfoLabelLabel: String = "",
    val a11yDocSearchDetailsButtonAddress: String = "",
    val a11yDocSearchDetailsButtonPhoneNumber: String = "",
    val a11yDocSearchDetailsButtonWebsite: String = ""
)
