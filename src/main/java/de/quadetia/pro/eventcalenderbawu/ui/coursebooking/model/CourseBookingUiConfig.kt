package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model

/**
 * Every field defaults to "", so an instance can be built with no arguments or only some texts.
 * Any text not supplied reads as an empty string rather than null, and callers cannot tell an
 * unset value from an empty one.
 */
data class CourseBookingUiConfig(
    val courseBookingError1Button: String = "",
    val courseBookingError1Text: String = "",
    val courseBookingError1Title: String = "",
    val courseBookingError2Text: String = "",
    val courseBookingError2Title: String = "",
    val courseBookingInput1: String = "",
    val courseBookingInput2: String = "",
    val courseBookingInputInvalidHelper: String = "",
    val courseBookingListItem1Caption: String = "",
    val courseBookingListItem1TextButton1: String = "",
    val courseBookingListItem1TextButton2: String = "",
    val courseBookingListItem1Title: String = "",
    val courseBookingListItem2Caption: String = "",
    val courseBookingListItem2TextButton1: String = "",
    val courseBookingListItem2Title: String = "",
    val courseBookingStickyButton1: String = "",
    val courseBookingStickyButton2: String = "",
    val courseBookingText: String = "",
    val courseBookingTitle: String = "",
    val courseBookingListItem1TextButton1Link: String = "",
    val courseBookingListItem1TextButton2Link: String = "",
    val courseBookingListItem2TextButton1Link: String = "",
    val courseBookingErrorTitle: String = "",
    val courseBookingErrorText: String = ""
)
