/*
 * Carries the labels of a filter screen and its selectable tag chips, mapped from JSON keys by
 * Gson.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import com.google.gson.annotations.SerializedName

data class HealthMagazinFilter(
    @SerializedName("filterTitle")
        val filterTitle: String,
    @SerializedName("categoryText")
        val categoryText: String,
    @SerializedName("applyButtonTitle")
        val applyButtonTitle: String,
    @SerializedName("cancelButtonTitle")
        val cancelButtonTitle: String,
    @SerializedName("resetButtonTitle")
        val resetButtonTitle: String? = "",
    @SerializedName("healthMagazineFilterTagChips")
        val healthMagazineFilterTagChips: List<HealthMagazineFilterTagChip>
)
