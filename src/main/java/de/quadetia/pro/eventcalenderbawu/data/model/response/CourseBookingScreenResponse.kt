/*
 * Holds the display strings for a course-booking screen as decoded from a response: a title and
 * text, two input labels and an invalid-input helper, two list items with captions and buttons,
 * two sticky buttons, and two numbered error messages plus an optional general error. The class
 * has no logic, so each value's meaning comes only from the key it is read from.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CourseBookingScreenResponse(
    @SerializedName("courseBookingError1Button")
    val courseBookingError1Button: String,
    @SerializedName("courseBookingError1Text")
    val courseBookingError1Text: String,
    @SerializedName("courseBookingError1Title")
    val courseBookingError1Title: String,
    @SerializedName("courseBookingError2Text")
    val courseBookingError2Text: String,
    @SerializedName("courseBookingError2Title")
    val courseBookingError2Title: String,
    @SerializedName("courseBookingInput1")
    val courseBookingInput1: String,
    @SerializedName("courseBookingInput2")
    val courseBookingInput2: String,
    @SerializedName("courseBookingInputInvalidHelper")
    val courseBookingInputInvalidHelper: String,
    @SerializedName("courseBookingListItem1Caption")
    val courseBookingListItem1Caption: String,
    @SerializedName("courseBookingListItem1TextButton1")
    val courseBookingListItem1TextButton1: String,
    @SerializedName("courseBookingListItem1TextButton2")
    val courseBookingListItem1TextButton2: String,
    @SerializedName("courseBookingListItem1Title")
    val courseBookingListItem1Title: String,
    @SerializedName("courseBookingListItem2Caption")
    val courseBookingListItem2Caption: String,
    @SerializedName("courseBookingListItem2TextButton1")
    val courseBookingListItem2TextButton1: String,
    @SerializedName("courseBookingListItem2Title")
    val courseBookingListItem2Title: String,
    @SerializedName("courseBookingStickyButton1")
    val courseBookingStickyButton1: String,
    @SerializedName("courseBookingStickyButton2")
    val courseBookingStickyButton2: String,
    @SerializedName("courseBookingText")
    val courseBookingText: String,
    @SerializedName("courseBookingTitle")
    val courseBookingTitle: String,
    @SerializedName("courseBookingListItem1TextButton1Link")
    val courseBookingListItem1TextButton1Link: String? = null,
    @SerializedName("courseBookingListItem1TextButton2Link")
    val courseBookingListItem1TextButton2Link: String? = null,
    @SerializedName("courseBookingListItem2TextButton1Link")
    val courseBookingListItem2TextButton1Link: String? = null,
    @SerializedName("courseBookingErrorTitle")
    val courseBookingErrorTitle: String? = null,
    @SerializedName("courseBookingErrorText")
    val courseBookingErrorText: String? = null,
)
