/*
 * Holds a titled message read from JSON; a missing key leaves an empty string.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

data class ImportantInformationBox(

    @SerializedName("message")
    val message: String = "",

    @SerializedName("title")
    val title: String = ""
)
