/*
 * Describes a JSON block of display texts for a goal tab, which Gson maps field by field through
 * the SerializedName keys. Every property is nullable and defaults to null, so a key missing from
 * the payload leaves its property null. The two nested objects, Notifications and
 * ChallengesGoalTabFitnessBanner, are parsed the same way.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so a property can be renamed without changing the
 * JSON key it reads; the remaining days value is kept as a String, not a number.
 */
data class GoalsTab(

    @SerializedName("challengesGoalTabSubtitle")
    val challengesGoalTabSubtitle: String? = null,

    @SerializedName("challengesGoalTabCaption")
    val challengesGoalTabCaption: String? = null,

    @SerializedName("challengesGoalTabActiveGoalTitle")
    val challengesGoalTabActiveGoalTitle: String? = null,

    @SerializedName("challengesGoalTabNotifications")
    val challengesGoalTabNotifications: Notifications? = null,

    @SerializedName("challengesGoalTabInActiveGoalTitle")
    val challengesGoalTabInActiveGoalTitle: String? = null,

    @SerializedName("challengesGoalTabFooterTitle")
    val challengesGoalTabFooterTitle: String? = null,

    @SerializedName("challengesGoalTabFooterButtonTitle")
    val challengesGoalTabFooterButtonTitle: String? = null,

    @SerializedName("challengesGoalRemainingDays")
    val challengesGoalRemainingDays: String? = null,

    @SerializedName("challengesGoalTabMentalLicenseDialogTitle")
    val challengesGoalTabMentalLicenseDialogTitle: String? = null,

    @SerializedName("challengesGoalTabMentalLicenseDialogDescription")
    val challengesGoalTabMentalLicenseDialogDescription: String? = null,

    @SerializedName("challengesGoalTabMentalLicenseDialogButtonTitle")
    val challengesGoalTabMentalLicenseDialogButtonTitle: String? = null,

    @SerializedName("challengesGoalTabProgressTitleLarge")
    val challengesGoalTabProgressTitleLarge: String? = null,

    @SerializedName("challengesGoalTabProgressTitleThin")
    val challengesGoalTabProgressTitleThin: String? = null,

    @SerializedName("challengesGoalTabFitnessBanner")
    val challengesGoalTabFitnessBanner: ChallengesGoalTabFitnessBanner? = null,


)
