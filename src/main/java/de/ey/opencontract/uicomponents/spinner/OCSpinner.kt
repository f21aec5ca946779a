/*
 * Shows a circular progress indicator in one of four sizes, with optional status text below it, as
 * a single accessible element. It first builds a local style whose tint falls back to the theme
 * and maps the size type to a square width and height. A themed column then stacks the indicator
 * and, only when text is given, a fixed box holding the text.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Fixed square size of the status-text box, so long text is laid out inside 192 by 192 dp instead
 * of widening the column.
 */
val boxSize = 192.dp
/**
 * ExtraLarge is the one size taken from this constant rather than from the theme dimensions.
 */
val extraLargeSize = 44.dp

/**
 * Loading spinner indicating loading of content from service or other.
 *
 * @param modifier - [Modifier] to be applied to the [Column]
 * @param loadingStatusText - spinner text displayed below spinner
 * @param spinnerStyle - styling of [OCSpinner]
 */
@Composable
fun OCSpinner(
    modifier: Modifier = Modifier,
    loadingStatusText: String? = null,
    spinnerStyle: OCSpinnerStyle,
) {
    // An unspecified tint falls back to the theme color
    val localNormalSpinnerStyle = with(spinnerStyle) {
        OCSpinnerStyle(
            spinnerTintColor = spinnerTintColor.takeIf { it != Color.Unspecified } ?: OCTheme.colors.charcoal,
            spinnerStyle = this.spinnerStyle,
            textStyle = textStyle,
        )
    }

    // Serves only as the accessibility description, so screen readers hear the resource string
    // even when the caller passes no text.
    val defaultLoadingStatusText = loadingStatusText
        ?: stringResource(R.string.oc_spinner_content_description)

    // Every type gives equal width and height, so the indicator is always square; for example,
    // Medium gives OCTheme.dimens.medium on both sides.
    val currentSizeSpecs = when(spinnerStyle.spinnerStyle) {
        Small -> OCSpinnerSize(OCTheme.dimens.small, OCTheme.dimens.small)
        Medium -> OCSpinnerSize(OCTheme.dimens.medium, OCTheme.dimens.medium)
        Large -> OCSpinnerSize(OCTheme.dimens.large, OCTheme.dimens.large)
        ExtraLarge -> OCSpinnerSize(width = extraLargeSize, height = extraLargeSize)
    }


    OCTheme {
        Column(
            modifier = modifier
                .testTag("Column")
                .clearAndSetSemantics {
                    // Replacing the children's semantics makes the indicator and the text announce
                    // as one node with this description, so the status text is not read out a
                    // second time.
                    contentDescription = defaultLoadingStatusText
                }
                .padding(OCTheme.dimens.extraSmall),
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the resolved tint colours the arc; the background colour is left unspecified.
            CircularProgressIndicator(
                color = localNormalSpinnerStyle.spinnerTintColor,
                backgroundColor = Color.Unspecified,
                modifier = Modifier
                    .testTag("CircularProgressIndicator")
                    .size(currentSizeSpecs.width, currentSizeSpecs.height)
            )
            // Tests the raw parameter rather than the defaulted text, so the resource fallback
            // never appears on screen.
            loadingStatusText?.let {
                Box(Modifier.testTag("Box").size(boxSize), contentAlignment = Alignment.Center) {
                    ocTextFromString(
                        text = loadingStatusText,
                        modifier = Modifier.testTag("OCText"),
                        style = localNormalSpinnerStyle.textStyle,
                        textAlign = TextAlign.Center,
                    )
                }
            }

        }
    }
}
