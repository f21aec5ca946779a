/*
 * Renders one card of a swipe stack: a themed Card whose opacity depends on the model's numeric
 * id, holding an optional icon, a title, a subtitle and a button, all pushed to the bottom. Each
 * style value comes from the config when it is non-null and from OCTheme otherwise. Pressing the
 * button reports the model's string itemId, not its numeric id, through the optional callback.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig

@Composable
fun OCSwipeCardsContent(
    modifier: Modifier,
    item: OCSwipeCardsContentModel,
    config: OCSwipeCardsContentConfig,
    onItemClick: ((itemId: String) -> Unit)? = null
) {
    // Cards further back in the stack are drawn more transparent
    val alphaValue = when (item.id) {
        // Only ids 2 and 1 are faded; id 0, 3 or any other value renders fully opaque, so the
        // caller must assign ids by stack position for this to work.
        2 -> .5f
        1 -> .2f
        else -> 1f
    }
    // The alpha is applied to the whole card, so the icon, text and button fade together with the
    // background.
    Card(
        modifier  = modifier.alpha(alphaValue),
        shape = RoundedCornerShape(OCTheme.dimens.cardCornerRadius),
        backgroundColor = config.backgroundColor ?: OCTheme.colors.cardBackground,
        elevation = 5.dp,
    ) {
        Box(
            contentAlignment = Alignment.BottomCenter
        ) {
            // Filling the card and using Arrangement.Bottom keeps the content at the bottom edge,
            // with any free space left above the icon.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .padding(OCTheme.dimens.cardContentPadding),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //Display the image if exist in this item
                item.icon?.let { modelIcon ->
                    Box(
                        modifier = Modifier.clearAndSetSemantics { },
                        contentAlignment = Alignment.TopCenter
                    ) { modelIcon.invoke() }
                }
                //Display the Title of this item
                Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                // The title is cut to two lines with an ellipsis so that long text cannot push the
                // button off the card.
                ocTextFromString(
                    text = item.title,
                    modifier = Modifier,
                    style = config.titleStyle ?: OCTheme.typography.title,
                    color = config.titleColor ?: OCTheme.colors.titleText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                //Display the subTitle of this item
                Spacer(modifier = Modifier.padding(top = OCTheme.dimens.textSpacing))
                // Without a config style, the body style gets medium weight and the theme letter
                // spacing, and is drawn in the accent color.
                ocTextFromString(
                    text = item.subTitle,
                    modifier = Modifier,
                    style = config.subTitleStyle ?: OCTheme.typography.body.copy(
                        fontWeight = FontWeight.Medium,
                        letterSpacing = OCTheme.dimens.letterSpacing,
                    ),
                    color = config.subTitleColor ?: OCTheme.colors.accent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )

                //Display the button of this item
                Spacer(modifier = Modifier.padding(top = OCTheme.dimens.buttonSpacing))
                // The button background reuses the subtitle color fallback, so the button always
                // matches the subtitle; with no onItemClick a press does nothing.
                OCTextButton(
                    onClick = { onItemClick?.invoke(item.itemId) },
                    title = item.buttonText,
                    colors = OCTextButtonConfig.OCTextButtonColors(
                        backgroundColor = config.subTitleColor ?: OCTheme.colors.accent
                    )
                )
            }
        }
    }
}
