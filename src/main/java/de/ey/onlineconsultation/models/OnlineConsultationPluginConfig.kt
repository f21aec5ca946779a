/*
 * Holds text for a home screen that Gson reads from JSON, where each @SerializedName fixes the
 * JSON key a property reads. The top-level config holds one HomeScreen, which holds strings, a
 * list of strings and a list of OnboardingCards.
 */
package de.ey.onlineconsultation.models

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can then create the object, and a missing homeScreen key leaves an empty HomeScreen.
 */
data class OnlineConsultationPluginConfig(
    @SerializedName("homeScreen") val homeScreen: HomeScreen = HomeScreen()
) {
    /**
     * Strings default to empty text and lists to empty lists, so a key absent from the JSON gives
     * an empty value.
     */
    data class HomeScreen(
        @SerializedName("onBoardingTitle") val onBoardingTitle: String = "",

        @SerializedName("onBoardingLoggedInPrimaryButton") val onBoardingLoggedInPrimaryButton: String = "",
        @SerializedName("onBoardingNotLoggedInPrimaryButton") val onBoardingNotLoggedInPrimaryButton: String = "",

        @SerializedName("onboardingCards") val onboardingCards: List<OnboardingCards> = emptyList(),

        @SerializedName("onBoardingInfoText") val onBoardingInfoText: String = "",
        @SerializedName("onBoardingBottomTitle") val onBoardingBottomTitle: String = "",
        @SerializedName("onBoardingBottomTexts") val onBoardingBottomTexts: List<String> = emptyList(),
        @SerializedName("dialogBoxTitle") val dialogBoxTitle: String = "",
        @SerializedName("dialogBoxText") val dialogBoxText: String = "",
        @SerializedName("dialogBoxConfirmButtonTitle") val dialogBoxConfirmButtonTitle: String = "",
        @SerializedName("dialogBoxSkipButtonTitle") val dialogBoxSkipButtonTitle: String = "",
        @SerializedName("loginDialogBoxTitle") val loginDialogBoxTitle: String = "",
        @SerializedName("loginDialogBoxText") val loginDialogBoxText: String = "",
        @SerializedName("loginDialogBoxConfirmButtonTitle") val loginDialogBoxConfirmButtonTitle: String = "",
        @SerializedName("loginDialogBoxSkipButtonTitle") val loginDialogBoxSkipButtonTitle: String = "",
        @SerializedName("webViewErrorDialogBoxTitle") val webViewErrorDialogBoxTitle: String = "",
        @SerializedName("webViewErrorDialogBoxText") val webViewErrorDialogBoxText: String = "",
        @SerializedName("webViewDialogBoxButtonTitle") val webViewDialogBoxButtonTitle: String = ""
    )
}
