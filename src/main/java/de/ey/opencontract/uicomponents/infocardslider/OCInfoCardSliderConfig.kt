/*
 * Holds the text, button, colour, icon, line-count and click settings for one slider card. Only
 * the background colour and lead icon position have no default. Implementing the sealed interface
 * makes it one of that interface's permitted kinds.
 */
package de.ey.opencontract.uicomponents.infocardslider

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.OCInfoCardBackgroundColor
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition

/**
 * Equality as a data class compares the lambda fields by reference, so two configs with separately
 * created lambdas are never equal.
 */
data class OCInfoCardSliderConfig(
    val title: String? = null,
    val description: String? = null,
    val caption: String? = null,
    val buttonText: ButtonConfig? = null,
    val cardBackgroundColor: OCInfoCardBackgroundColor,
    val leadIconPosition: OCInfoCardImagePosition,
    val largeIconComposable: @Composable (() -> Unit)? = null,
    val smallIconComposable: @Composable (() -> Unit)? = null,
    val descriptionMaxLineCount: Int? = null,
    val captionLineCount: Int? = null,
    val onClick: () -> Unit = {},
    val leadingIconAdjustForChallenges: Boolean = false,
    val shouldResizeLeadingIcon: Boolean = false
): OCInfoCardSliderModelConfig
