/*
 * Draws a loading overlay: a 35%-opaque black layer fills the available space, and a raised card
 * at its center holds a 240 by 240 dp column with a spinner and a fixed status text. The column is
 * clipped to the theme's corner radius and filled with the theme surface color at 80% opacity.
 */
package de.ey.commons.ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.ExtraLarge
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

@Composable
fun ShowProgressWithText() {
    // background comes before fillMaxSize in the chain, but it still dims the whole area because
    // it draws over the size that fillMaxSize measures.
    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.35f), RectangleShape)
            .fillMaxSize()
    ) {
        // align comes from the enclosing Box's scope and centers only the card, whose 16 dp
        // elevation lifts it above the dim layer.
        Card(
            modifier = Modifier.align(Alignment.Center),
            elevation = CardDefaults.cardElevation(defaultElevation = 16.dp),
        ) {
            // clip must come before background so the rounded corners also cut the surface fill;
            // placing it after background would leave square corners.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(OCTheme.dimens.cornerRadius))
                    .width(240.dp)
                    .height(240.dp)
                    .background(
                        OCTheme.colors.surface
                            .copy(alpha = 0.8f), RectangleShape
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The status text is a literal, not a resource, so it does not change with the
                // device language.
                OCSpinner(
                    modifier = Modifier,
                    loadingStatusText = "Bitte warten...",
                    spinnerStyle = OCSpinnerStyle(
                        spinnerTintColor = OCTheme.colors.primary,
                        spinnerStyle = ExtraLarge,
                        textStyle = OCTheme.typography.loadingText.copy(
                            color = OCTheme.colors.onPrimary,
                            letterSpacing = OCTheme.dimens.letterSpacing,
                        )
                    )
                )
            }
        }
    }
}

/**
 * Private, so it only renders the overlay in the IDE preview.
 */
@Preview
@Composable
private fun PreviewShowProgress() {
    ShowProgressWithText()
}
