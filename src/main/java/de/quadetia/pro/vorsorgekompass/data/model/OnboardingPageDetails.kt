/*
 * Gson reads this onboarding screen content from JSON: titles, introduction and bottom texts, a
 * list of cards, button labels for logged-in and not-logged-in users, and a start screen deep
 * link.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and keys missing from
 * the JSON keep these empty values.
 */
data class OnboardingPageDetails(
    @SerializedName("bottomViewTexts")
    val bottomViewTexts: List<String> = emptyList(),
    @SerializedName("bottomViewTitle")
    val bottomViewTitle: String = "",
    @SerializedName("introductionText")
    val introductionText: String = "",
    @SerializedName("onboardingCards")
    val onboardingCards: List<OnboardingCard> = emptyList(),
    @SerializedName("onboardingTitle")
    val onboardingTitle: String = "",
    @SerializedName("screeningcompassButtonNotloggedinlabel")
    val screeningcompassButtonNotloggedinlabel: String = "",
    @SerializedName("screeningcompassButtonlLoggedinlabel")
    val screeningcompassButtonlLoggedinlabel: String = "",
    @SerializedName("startScreenDeepLinkUrl")
    val startScreenDeepLinkUrl: String? = ""
) {
    /**
     * One instance is built for each entry of the onboardingCards array.
     */
    data class OnboardingCard(
        @SerializedName("description")
        val description: String = "",
        @SerializedName("imageName")
        val imageName: String = "",
        @SerializedName("imageURLString")
        val imageURLString: String = "",
        @SerializedName("title")
        val title: String = ""
    )
}
