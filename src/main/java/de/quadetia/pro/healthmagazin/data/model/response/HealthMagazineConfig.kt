/*
 * Groups the overview and detail screen configurations into one Gson-mapped object, read from the
 * overViewScreen and detailScreen keys.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import com.google.gson.annotations.SerializedName

data class HealthMagazineConfig(
    @SerializedName("overViewScreen")
    val overViewScreen: OverViewScreenConfig,
    @SerializedName("detailScreen")
    val detailScreen: DetailScreenConfig
)
