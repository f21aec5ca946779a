/*
 * PushNotificationPluginConfig holds the text shown on the push-notification settings page, read
 * by Gson from a JSON object whose keys equal the property names. It covers the enabled, disabled
 * and error states, the turn-off dialog, the snackbar, the page captions, and the list of
 * categories, which nests PushNotificationPageCategory entries. Because the type is a data class,
 * equality and copy compare and copy by all sixteen properties.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so parsing {"pushNotificationPageAllCaption":"All"} gives that
 * caption "All", an empty category list and empty strings everywhere else, and code reading the
 * config can test for blank text rather than a missing value.
 */
data class PushNotificationPluginConfig(
    @SerializedName("pushNotificationDisabledButton")
    val pushNotificationDisabledButton: String = "",
    @SerializedName("pushNotificationDisabledText")
    val pushNotificationDisabledText: String = "",
    @SerializedName("pushNotificationPageAllCaption")
    val pushNotificationPageAllCaption: String = "",
    @SerializedName("pushNotificationPageCategories")
    val pushNotificationPageCategories: List<PushNotificationPageCategory> = listOf(),
    @SerializedName("pushNotificationPageCategoriesTitle")
    val pushNotificationPageCategoriesTitle: String = "",
    @SerializedName("pushNotificationPageDialogCancelButton")
    val pushNotificationPageDialogCancelButton: String = "",
    @SerializedName("pushNotificationPageDialogText")
    val pushNotificationPageDialogText: String = "",
    @SerializedName("pushNotificationPageDialogTitle")
    val pushNotificationPageDialogTitle: String = "",
    @SerializedName("pushNotificationPageDialogTurnOffButton")
    val pushNotificationPageDialogTurnOffButton: String = "",
    @SerializedName("pushNotificationPageDisabledTitle")
    val pushNotificationPageDisabledTitle: String = "",
    @SerializedName("pushNotificationPageEnabledText")
    val pushNotificationPageEnabledText: String = "",
    @SerializedName("pushNotificationPageEnabledTitle")
    val pushNotificationPageEnabledTitle: String = "",
    @SerializedName("pushNotificationPageErrorText")
    val pushNotificationPageErrorText: String = "",
    @SerializedName("pushNotificationPageErrorTitle")
    val pushNotificationPageErrorTitle: String = "",
    @SerializedName("pushNotificationPageSnackBarButton")
    val pushNotificationPageSnackBarButton: String = "",
    @SerializedName("pushNotificationPageSnackBarText")
    val pushNotificationPageSnackBarText: String = ""
)
