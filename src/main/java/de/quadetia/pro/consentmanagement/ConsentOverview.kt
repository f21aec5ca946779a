/*
 * Holds the consent overview title and description, each left empty when its JSON key is absent.
 */
package de.quadetia.pro.consentmanagement

import com.google.gson.annotations.SerializedName

data class ConsentOverview(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("description")
        val description: String = ""
)
