/*
 * Draws a themed card with a centred illustration above a heading title, a description and a text
 * button. OCIllustrationCard gets its container colour from resolveCardBackgroundColor, then
 * stacks the image row, a spacer, and a column holding IllustrationCardContents and the button. A
 * tap anywhere on the card body goes to onClick, while the button calls onButtonClick separately.
 * Test tags on the title, description and button let UI tests find each part.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.utilities.landscapeMargin

/**
 * Emits the title and description as siblings with no layout of its own, so they stack inside
 * whatever Column the caller provides, which here is the centred inner column of the card.
 */
@Composable
fun IllustrationCardContents(title: String, description: String) {
    // Both text styles start from theme typography and override only letter spacing and colour, so
    // font size and weight still follow the theme.
    val titleStyle =
        OCTheme.typography.titleText.copy(letterSpacing = OCTheme.dimens.titleLetterSpacing,
            color = OCTheme.colors.illustrationCardText)
    ocTextFromString(
        text = title,
        modifier = Modifier
            .semantics { contentDescription = title }
            .testTag("IllustrationCardTextTitle"),
        style = titleStyle,
        isHeading = true
    )
    // A Spacer with only top padding works as a vertical gap of contentSpacing height, and a
    // second one after the description separates it from the button.
    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.contentSpacing))

    val descriptionStyle = OCTheme.typography.bodyText.copy(
        letterSpacing = OCTheme.dimens.descriptionLetterSpacing,
        color = OCTheme.colors.illustrationCardText)
    ocTextFromString(
        text = description,
        modifier = Modifier
            .semantics { contentDescription = description }
            .testTag("IllustrationCardTextDescription"),
        style = descriptionStyle
    )
    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.contentSpacing))
}

/**
 * onClick is nullable and defaults to an empty lambda; passing null leaves the body clickable but
 * a tap does nothing.
 */
@Composable
fun OCIllustrationCard(
    title: String,
    description: String,
    buttonText: String,
    imageComposable: @Composable () -> Unit,
    cardBackgroundColor: IllustrationCardBackgroundColor,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    onClick: (() -> Unit)? = {},
) {
    val cardColors =
        CardDefaults.cardColors(containerColor = resolveCardBackgroundColor(cardBackgroundColor))

    // The caller's modifier runs first, then the landscape margin and fillMaxSize are chained
    // after it, so callers cannot replace those two.
    Card(
        colors = cardColors,
        modifier = modifier
            .then(
                Modifier
                    .landscapeMargin(OCTheme.dimens.horizontalMargin, OCTheme.dimens.horizontalMargin)
                    .fillMaxSize()
            ),
        shape = RoundedCornerShape(OCTheme.dimens.contentSpacing),
        elevation = CardDefaults.cardElevation(),
        content = {
            Column(
                modifier = Modifier
                    .clickable { onClick?.invoke() }
                    .padding(OCTheme.dimens.cardPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // clearAndSetSemantics drops any semantics the illustration declares, so screen
                // readers do not announce the image separately from the texts.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clearAndSetSemantics {
                            contentDescription = ""
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) { imageComposable.invoke() }

                Spacer(Modifier.padding(top = OCTheme.dimens.imageSpacing))

                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    IllustrationCardContents(
                        title = title,
                        description = description
                    )
                    // The button sits inside the clickable column, but its own click handler takes
                    // the tap, so pressing it calls onButtonClick rather than onClick.
                    OCTextButton(
                        onClick = { onButtonClick() },
                        modifier = Modifier
                            .semantics {
                                contentDescription = buttonText
                            }
                            .testTag("IllustrationCardTextButton"),
                        title = buttonText,
                        trailingIcon = 2131230816
                    )
                }
            }
        }
    )
}

/**
 * Maps each background option to its theme colour; the when works as an expression without an else
 * branch, so these three cases cover every value of the type.
 */
@Composable
fun resolveCardBackgroundColor(cardBackgroundColor: IllustrationCardBackgroundColor): Color =
    when (cardBackgroundColor) {
        Blue -> OCTheme.colors.illustrationCardBlue
        Green -> OCTheme.colors.illustrationCardGreen
        Sand -> OCTheme.colors.illustrationCardSand
    }
