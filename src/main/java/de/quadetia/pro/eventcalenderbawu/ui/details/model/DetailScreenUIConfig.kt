/*
 * Bundles fifteen text values into one immutable object that can be passed, compared and copied as
 * a whole through the data class's generated equals and copy.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.model

/**
 * Every field defaults to an empty string, so an instance built with only some named arguments
 * still compiles and leaves the rest blank, never null.
 */
data class DetailScreenUIConfig(
    val eventCalenderBawuDetailsTextButtonViewMore: String = "",
    val eventCalenderBawuDetailsTextButtonViewLess: String = "",
    val eventCalenderBawuDetailsProviderTitle: String = "",
    val eventCalenderBawuDetailsLocationTitle: String = "",
    val eventCalenderBawuDetailsErrorTitle: String = "",
    val eventCalenderBawuDetailsBawuTitleDate: String = "",
    val eventCalenderBawuDetailsBawuStickyButton: String = "",
    val eventCalenderBawuDetailsBawuTextButton3: String = "",
    val eventCalenderBawuDetailsBawuTextButton4: String = "",
    val eventCalenderBawuDetailsErrorText: String = "",
    val eventCalenderBawuDetailTimeSuffix: String = "",
    val eventCalenderBawuDetailDateTitle: String = "",
    val eventCalenderContactPersonTitle: String = "",
    val eventCalenderBookingInfoCardTitle: String = "",
    val eventCalenderBookingInfoCardDescription: String = ""
)
