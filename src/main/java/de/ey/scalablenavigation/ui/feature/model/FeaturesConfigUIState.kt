/*
 * Holds the UI state for a features page: a banner toggled by showBanner, a page title and groups
 * of features. The defaults give an empty page.
 */
package de.ey.scalablenavigation.ui.feature.model

internal data class FeaturesConfigUIState(
    val featureDetails: List<FeatureDetail> = emptyList(),
    val bannerIcon: String = "",
    val bannerText: String = "",
    val pageTitle: String = "",
    val showBanner: Boolean = false,
) {


    /**
     * A titled group of features sharing one card type, SMALL by default.
     */
    data class FeatureDetail(
        val title: String = "",
        val cardType: CardType = CardType.SMALL,
        val features: List<Feature> = emptyList()
    ) {
        data class Feature(
            val icon: String = "",
            val name: String = "",
            val isLoginRequiredFeature: Boolean = false,
            val identifier: String = "",
            val description: String = "",
            val deepLink: String = "",
        )
    }

}
