/*
 * Holds the consent history screen texts; each defaults to an empty string, so a key absent from
 * the JSON stays empty.
 */
package de.quadetia.pro.consentmanagement

import com.google.gson.annotations.SerializedName

data class ConsentHistoryScreen(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("currentlyValidText")
        val currentlyValidText: String = ""
)
