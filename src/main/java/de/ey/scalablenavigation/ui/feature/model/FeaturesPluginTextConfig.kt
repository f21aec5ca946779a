/*
 * Holds the text configuration for a feature page, read from JSON by Gson through the serialized
 * names: a title, a banner icon and text, and groups of features. Each group has a card type,
 * SMALL by default, and a list of features with login and deep-link data.
 */
package de.ey.scalablenavigation.ui.feature.model

import com.google.gson.annotations.SerializedName

data class FeaturesPluginTextConfig(
    @SerializedName("featureDetails") val featureDetails: List<FeatureDetail> = emptyList(),
    @SerializedName("bannerIcon") val bannerIcon: String = "",
    @SerializedName("bannerText") val bannerText: String = "",
    @SerializedName("pageTitle") val pageTitle: String = ""
) {
    /**
     * Returns a copy whose featureDetails is the given list, leaving this instance unchanged.
     */
    fun withFeatureDetails(list: ArrayList<FeatureDetail>): FeaturesPluginTextConfig {
        return this.copy(featureDetails = list)
    }

    data class FeatureDetail(
        @SerializedName("title") val title: String = "",
        @SerializedName("cardType") val cardType: CardType = CardType.SMALL,
        @SerializedName("features") val features: List<Feature> = emptyList(),
    ) {
        data class Feature(
            @SerializedName("icon") val icon: String = "",
            @SerializedName("name") val name: String = "",
            @SerializedName("isLoginRequired") val isLoginRequired: Boolean = false,
            @SerializedName("identifier") val identifier: String = "",
            @SerializedName("description") val description: String = "",
            @SerializedName("deepLink") val deepLink: String? = "",
        )

        /**
         * Returns a copy whose features is the given list, leaving this group unchanged.
         */
        fun withFeatures(list: ArrayList<Feature>): FeatureDetail {
            return this.copy(features = list)
        }
    }
}
