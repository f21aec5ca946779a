/*
 * Carries notification texts read from JSON: a context menu title, and the title, caption and
 * button title of an info card.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * All four properties default to null, so callers must handle keys that are absent from the
 * payload.
 */
data class Notifications(

    @SerializedName("challengesOverviewNotificationsTitleContextMenu")
    val challengesOverviewNotificationsTitleContextMenu: String? = null,

    @SerializedName("challengesOverviewNotificationsInfoCardTitle")
    val challengesOverviewNotificationsInfoCardTitle: String? = null,

    @SerializedName("challengesOverviewNotificationsInfoCardCaption")
    val challengesOverviewNotificationsInfoCardCaption: String? = null,

    @SerializedName("challengesOverviewNotificationsInfoCardButtonTitle")
    val challengesOverviewNotificationsInfoCardButtonTitle: String? = null
)
