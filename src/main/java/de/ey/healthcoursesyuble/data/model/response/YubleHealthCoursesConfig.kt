/*
 * Holds the overview-screen and detail-screen configuration, which Gson maps from the keys
 * overViewScreen and detailScreen.
 */
package de.ey.healthcoursesyuble.data.model.response

import com.google.gson.annotations.SerializedName

data class YubleHealthCoursesConfig(
    @SerializedName("overViewScreen")
    val overViewScreen: OverViewScreenConfig,
    @SerializedName("detailScreen")
    val detailScreen: DetailScreenConfig
)
