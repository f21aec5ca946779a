package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [OCFeatureCard] is the main (composable) function to create a feature card. The parameters
 * describe the implementation in detail.
 */
@Composable
fun OCFeatureCard(
        // The desired modifications (apart from the default modifiers)
        modifier: Modifier? = Modifier,
        // The desired cardType (Large/Small)
        cardType: OCFeatureCardType,
        // The (headline) label for the feature card
        label: String,
        // The (optional) subtitle
        subtitle : String? = null,
        // Flag that states if the card will be highlighted or not
        highlighted: Boolean = false,
        // The (optional) icon
        icon: (@Composable () -> Unit)? = null,
        // The click handler lambda
        onClick: (() -> Unit)? = {},
        ) {

    // Only the two known card types render. Any other OCFeatureCardType implementation matches
    // neither branch, so the card draws nothing and raises no error.
    if (cardType == OCFeatureCardLarge) {
        OCFeatureCardLarge(
                modifier = modifier ?: Modifier,
                label = label,
                description = subtitle,
                isLocked = highlighted,
                banner = icon,
                onClick = onClick ?: {})
    } else if (cardType == OCFeatureCardSmall) {
        // The small card takes no subtitle, so a subtitle passed with the small type is dropped.
        OCFeatureCardSmall(
                modifier = modifier ?: Modifier,
                label = label,
                locked = highlighted,
                content = icon,
                onClick = onClick ?: {})
    }
}
