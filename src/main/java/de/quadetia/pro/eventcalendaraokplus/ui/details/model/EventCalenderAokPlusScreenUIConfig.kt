/*
 * Holds the display texts and registration URL for an event details screen. Every field defaults
 * to an empty string, so an instance can be built with only some values set and the rest left
 * blank.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.model

data class EventCalenderAokPlusScreenUIConfig(
    val pill:String = "",
    val textButton1:String = "",
    val textButton2: String = "",
    val title2: String = "",
    val textButton3: String = "",
    val textButton4: String = "",
    val title3: String = "",
    val title4: String = "",
    val description1: String = "",
    val description2: String = "",
    val textButton5: String = "",
    val stickyButton: String = "",
    val registrationUrl: String = "",
    val errorTitle: String = "",
    val errorText: String = "",
    val eventTimeSuffix: String = "",
    val detailsOnlineText: String = ""
)
