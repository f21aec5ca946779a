/*
 * Draws the banner part of a feature card as a box with a rounded, colored background whose shape
 * and color depend on cardType. The box centers either the caller's content or, when none is
 * given, a default exclamation icon tinted to match the card type. Colors, corner radius and icon
 * size all come from OCTheme.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

@Composable
fun OCFeatureCardBanner(modifier: Modifier = Modifier, cardType: OCFeatureCardType, content: @Composable (() -> Unit)? = null) {
    // Small banners round only their two top corners, and large banners round only their two
    // start-side corners. The background is chained after the caller's modifier, so any size or
    // padding it sets applies first.
    val modifierIntern = when (cardType) {
        OCFeatureCardSmall -> modifier.background(shape = RoundedCornerShape(
            topStart = OCTheme.dimens.cornerRadius, topEnd = OCTheme.dimens.cornerRadius), color = OCTheme.colors.smallBackground)
        OCFeatureCardLarge -> modifier.background(shape = RoundedCornerShape(
            topStart = OCTheme.dimens.cornerRadius, bottomStart = OCTheme.dimens.cornerRadius), color = OCTheme.colors.largeBackground)
    }

    Box(modifier = modifierIntern, contentAlignment = Alignment.Center) {
        if (content == null) {
            // Only the default icon is tinted, so supplied content keeps its own colors.
            val colorFilter = when (cardType) {
                OCFeatureCardSmall -> ColorFilter.tint(color = OCTheme.colors.smallIconTint)
                OCFeatureCardLarge -> ColorFilter.tint(color = OCTheme.colors.largeIconTint)
            }
            // ContentScale.Inside shrinks the drawable to fit iconSize but never enlarges it. The
            // empty content description leaves the icon without a spoken label.
            Image(painter = painterResource(id = R.drawable.circular_exclamation_mark_20x20),
                  contentDescription = "",
                  modifier = Modifier.size(OCTheme.dimens.iconSize),
                  contentScale = ContentScale.Inside,
                  colorFilter = colorFilter)
        } else {
            content()
        }
    }
}
