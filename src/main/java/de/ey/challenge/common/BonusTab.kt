/*
 * Holds the bonus tab's texts, nested boxes, buttons and maximum point count as a Gson-mapped data
 * class. Each property is filled from the JSON key named in its annotation. It is read as the
 * bonusTab field of ChallengeOverviewUiConfig, so parsing that config also fills this class and
 * its nested types.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so the non-null types are not enforced: an absent key
 * leaves a String or nested object null and maximumBonusPoints at 0. aboutBonusAppButton is read
 * from the key aboutBonuAppButton, so the annotation must keep that spelling to match the JSON.
 */
data class BonusTab(
    @SerializedName("bonusAppNavigationButton")
    val bonusAppNavigationButton: BonusAppNavigationButton,
    @SerializedName("description")
    val description: String,
    @SerializedName("enrollInformationBox")
    val enrollInformationBox: EnrollInformationBox,
    @SerializedName("importantInformationBox")
    val importantInformationBox: ImportantInformationBox,
    @SerializedName("menuButtonTitle")
    val menuButtonTitle: String,
    @SerializedName("onlineMeineAokPortal")
    val onlineMeineAokPortal: OnlineMeineAokPortal,
    @SerializedName("segmentTitle")
    val segmentTitle: String,
    @SerializedName("successDescription")
    val successDescription: String,
    @SerializedName("successTitle")
    val successTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("aboutBonuAppButton")
    val aboutBonusAppButton: AboutBonusAppButton,
    @SerializedName("goalTransferSuccess")
    val goalTransferSuccess : String,
    @SerializedName("goalTransferInProgress")
    val goalTransferInProgress : String,
    @SerializedName("bonusInterfaceUnavailableMessage")
    val bonusInterfaceUnavailableMessage : String,
    @SerializedName("bonusPointsInformationBox")
    val bonusPointsInformationBox : BonusPointsInformationBox,
    @SerializedName("maximumBonusPoints")
    val maximumBonusPoints : Int
)
