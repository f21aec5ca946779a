/*
 * Maps one flat JSON object of 22 string values into an immutable Gson model, which
 * EvenCalendarNWConfig nests under the eventCalendarDetailsScreen key.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key equals its property name, so renaming a property here also needs the key
 * string kept unchanged, or that value stops being read. Gson fills the fields by reflection
 * without calling this constructor, so a key missing from the JSON leaves null in a non-null
 * String property, and Kotlin raises no error at parse time.
 */
data class DetailScreenConfig(
    @field:SerializedName("pill")
    val pill: String,
    @field:SerializedName("textButton1")
    val textButton1: String,
    @field:SerializedName("textButton2")
    val textButton2: String,
    @field:SerializedName("title2")
    val title2: String,
    @field:SerializedName("textButton3")
    val textButton3: String,
    @field:SerializedName("textButton4")
    val textButton4: String,
    @field:SerializedName("title3")
    val title3: String,
    @field:SerializedName("title4")
    val title4: String,
    @field:SerializedName("description1")
    val description1: String,
    @field:SerializedName("description2")
    val description2: String,
    @field:SerializedName("textButton5")
    val textButton5: String,
    @field:SerializedName("stickyButton")
    val stickyButton: String,
    @field:SerializedName("eventCalendarInfoUrl")
    val eventCalendarInfoUrl: String,
    @field:SerializedName("registrationUrl")
    val registrationUrl: String,
    @field:SerializedName("errorTitle")
    val errorTitle: String,
    @field:SerializedName("errorText")
    val errorText: String,
    @field:SerializedName("eventTimeSuffix")
    val eventTimeSuffix: String,
    @field:SerializedName("locationDetailsTitleText")
    val locationDetailsTitleText: String,
    @field:SerializedName("nameOfLocationTitle")
    val nameOfLocationTitle: String,
    @field:SerializedName("locationTelephoneTitle")
    val locationTelephoneTitle: String,
    @field:SerializedName("locationEmailTitle")
    val locationEmailTitle: String,
    @field:SerializedName("priceChipTitle")
    val priceChipTitle: String
)
