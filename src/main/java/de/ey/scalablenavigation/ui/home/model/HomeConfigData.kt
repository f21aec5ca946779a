package de.ey.scalablenavigation.ui.home.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Data class representing the configuration settings for the home screen of the application.
 *
 * @property greeting The greeting message displayed on the home screen.
 * @property greetingSubtitleEmptyInfoCard The subtitle to display when the info card is empty.
 * @property greetingSubtitleInfoCardAvailable The subtitle to display when the info card is available.
 * @property infoCardIsEmpty The text to display when the info card is empty.
 * @property infoCardIsHidden The text to display when the info card is hidden.
 * @property staticInfoCardDescription The description of the static info card.
 * @property staticInfoCardCaption The caption of the static info card.
 * @property staticInfoCardInfoIconName The name of the info icon on the static info card.
 * @property staticInfoCardInfoIconURL The URL of the info icon on the static info card.
 * @property staticInfoCardDeeplinkUrl The deep link URL of the static info card.
 * @property contentFeedTitle The title of the content feed.
 * @property deeplinkErrorInvalidFeatureTitle The title of the error message for invalid deeplink features.
 * @property deeplinkErrorInvalidFeatureDescription The description of the error message for invalid deeplink features.
 * @property deeplinkErrorInvalidPathTitle The title of the error message for invalid deeplink paths.
 * @property deeplinkErrorInvalidPathDescription The description of the error message for invalid deeplink paths.
 * @property buttonTitleOk The title of the OK button.
 * @property infocardArrowIconButtonLabelA11y The label for the arrow icon button on the info card
 *                                             for accessibility.
 */
@Serializable
data class HomeConfigData(
    @SerializedName("greeting")
    val greeting: String = "",
    @SerializedName("greetingSubtitleEmptyInfoCard")
    val greetingSubtitleEmptyInfoCard: String = "",
    @SerializedName("greetingSubtitleInfoCardAvailable")
    val greetingSubtitleInfoCardAvailable: String = "",
    @SerializedName("infoCardIsEmpty")
    val infoCardIsEmpty: String = "",
    @SerializedName("infoCardIsHidden")
    val infoCardIsHidden: String = "",
    @SerializedName("staticInfoCardDescription")
    val staticInfoCardDescription: String = "",
    @SerializedName("staticInfoCardCaption")
    val staticInfoCardCaption: String = "",
    @SerializedName("staticInfoCardInfoIconName") val staticInfoCardInfoIconName: String = "",
    @SerializedName("staticInfoCardInfoIconURL") val staticInfoCardInfoIconURL: String = "",
    @SerializedName("staticInfoCardDeeplinkUrl") val staticInfoCardDeeplinkUrl: String = "",
    @SerializedName("contentFeedTitle")
    val contentFeedTitle: String = "",
    // Deeplink error parameters
    @SerializedName("deeplinkErrorInvalidFeatureTitle")
    val deeplinkErrorInvalidFeatureTitle: String = "",
    @SerializedName("deeplinkErrorInvalidFeatureDescription")
    val deeplinkErrorInvalidFeatureDescription: String = "",
    @SerializedName("deeplinkErrorInvalidPathTitle")
    val deeplinkErrorInvalidPathTitle: String = "",
    @SerializedName("deeplinkErrorInvalidPathDescription")
    val deeplinkErrorInvalidPathDescription: String = "",
    @SerializedName("buttonTitleOk")
    val buttonTitleOk: String = "",
    // Accessibility Parameters
    @SerializedName("infocardArrowIconButtonLabelA11y")
    val infocardArrowIconButtonLabelA11y: String = "",
)
