/*
 * User record read by Gson; any field missing from the JSON keeps its default, an empty string, or
 * zero for age.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model

import com.google.gson.annotations.SerializedName

data class UserProfileModel(
    @SerializedName("name") val name: String = "",
    @SerializedName("age") val age: Int = 0,
    @SerializedName("gender") val gender: String = "",
    @SerializedName("address") val address: String = ""
)
