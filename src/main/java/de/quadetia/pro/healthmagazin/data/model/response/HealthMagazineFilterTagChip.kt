/*
 * Maps one filter chip from JSON, pairing its id with a display title.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import com.google.gson.annotations.SerializedName

data class HealthMagazineFilterTagChip(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
)
