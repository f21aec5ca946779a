package de.ey.scalablenavigation.ui.home.model

import com.google.gson.annotations.SerializedName

/**
 * Model to hold config data for home screen.
 *
 * @property homeData data of home feed
 * @property homeContentFeedData data of content feed
 * @property failedActivityPopUpData data for the failed activity pop-up
 */
data class HomePluginConfig(
    @SerializedName("homeData") val homeData: HomeConfigData = HomeConfigData(),
    @SerializedName("homeContentFeedData")
    val homeContentFeedData: List<HomeContentFeedData> = mutableListOf(),
    @SerializedName("failedActivityPopUpData")
    val failedActivityPopUpData: FailedActivityPopUpData = FailedActivityPopUpData(),
    @SerializedName("shouldShowFailedChallengeInAppFeedback")
    val shouldShowFailedChallengeInAppFeedback: Boolean = false,
    @SerializedName("failedChallengeInAppFeedback")
    val failedChallengeInAppFeedback: FailedChallengeInAppFeedbackData? =
        FailedChallengeInAppFeedbackData(),
    @SerializedName("goalAchievedDialog")
    val goalAchievedDialog: GoalAchievedDialog? = GoalAchievedDialog()
)
