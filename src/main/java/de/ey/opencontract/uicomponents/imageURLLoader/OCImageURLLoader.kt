/*
 * Lays out a full-screen image viewer: a themed top bar with a clickable close icon sits above a
 * weighted, centered container that holds the caller's image composable. Closing is left entirely
 * to onCloseClick, and the component keeps no state of its own. Both regions carry test tags for
 * UI tests.
 */
package de.ey.opencontract.uicomponents.imageURLLoader

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * The caller's modifier comes before fillMaxSize in the chain, so the caller's constraints and
 * decorations apply first.
 */
@Composable
fun OCImageURLLoader(
    modifier: Modifier = Modifier,
    imageComposable: @Composable () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Wrapping in OCTheme makes the OCTheme.colors and OCTheme.dimens reads below resolve to that
    // theme's values.
    OCTheme {
        Column(
            modifier = modifier.then(Modifier.fillMaxSize()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top bar holding the close icon
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(
                        color = OCTheme.colors.background,
                        shape = RectangleShape
                    )
                    .size(OCTheme.dimens.imageContainerSize),
                contentAlignment = Alignment.TopStart
            ) {
                // Padding comes before clickable, so the padding lies outside the touch target.
                // With a null content description, the icon gets no spoken label.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(
                            top = OCTheme.dimens.paddingSmall,
                            end = OCTheme.dimens.paddingMedium,
                            bottom = OCTheme.dimens.paddingSmall
                        )
                        .clickable {
                            onCloseClick()
                        }
                        .testTag("CloseIcon")
                )

            }
            // weight(1f) lets this box take the Column's height left after the top bar, instead of
            // fillMaxSize claiming the full height.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = OCTheme.colors.surface,
                        shape = RectangleShape
                    )
                    .weight(1f)
                    .testTag("ImageContainer"),
                contentAlignment = Alignment.Center
            ) {
                // contentAlignment centers the image unless it fills the box itself.
                imageComposable()
            }
        }
    }
}
