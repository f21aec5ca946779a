/*
 * Bundles every text and link the course booking screen shows into one immutable value. Each field
 * defaults to an empty string, so a config can be built with only the entries that are known, and
 * copy() can replace single texts while keeping the rest.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model

/**
 * As a data class, two configs holding the same strings compare equal and hash alike.
 */
data class CourseBookingUiConfig(
    val error1Button: String = "",
    val error1Text: String = "",
    val error1Title: String = "",
    val error2Text: String = "",
    val error2Title: String = "",
    val input1: String = "",
    val input2: String = "",
    val inputInvalidHelper: String = "",
    val listItem1Caption: String = "",
    val listItem1TextButton1: String = "",
    val listItem1TextButton2: String = "",
    val listItem1Title: String = "",
    val listItem2Caption: String = "",
    val listItem2TextButton1: String = "",
    val listItem2Title: String = "",
    val stickyButton1: String = "",
    val stickyButton2: String = "",
    val text: String = "",
    val title: String = "",
    val listItem1TextButton1Link: String = "",
    val listItem1TextButton2Link: String = "",
    val listItem2TextButton1Link: String = "",
    val errorTitle: String = "",
    val errorText: String = ""
)
