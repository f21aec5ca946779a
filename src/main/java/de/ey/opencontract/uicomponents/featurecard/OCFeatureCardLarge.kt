/*
 * Draws the large feature card as a ConstraintLayout, with a banner on the start edge, a title to
 * its right, an optional description below the title and a lock at the top end. All colors, sizes
 * and text styles come from OCTheme. Accessibility services see the whole card as one button whose
 * spoken text joins the label, the description and, when locked, a localized locked string.
 * isLocked controls both that spoken text and whether the lock takes up space. The description
 * changes the title's bottom padding and whether a description text is composed at all. The
 * OCFeatureCardLarge object is passed to the banner as its card type.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

// Defines the types that are possible/implemented
object OCFeatureCardLarge: OCFeatureCardType

/**
 * A feature card in the large size: a banner at the start, next to it a label and an optional description.
 *
 * @param modifier A modifier
 * @param label The label of the featured card
 * @param description An additional description of the featured card, will be truncated if it gets too long
 * @param isLocked Optional parameter to show a lock on the featured card
 * @param banner The large banner for the featured card: see [OCFeatureCardBanner]
 * @param onClick A click lambda for the featured card
 */
@Composable
fun OCFeatureCardLarge(
    modifier: Modifier = Modifier,
    label: String,
    description: String? = null,
    isLocked: Boolean = false,
    banner: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // Parts are joined with single spaces, so a null description still leaves its separating
    // spaces; for example label "Pay", locked, with no description gives "Pay", two spaces, then
    // the locked string.
    val contentDescription = if (isLocked) {
        "$label ${description.orEmpty()} ${stringResource(R.string.oc_locked)}"
    } else {
        "$label ${description.orEmpty()}"
    }

    val colors = OCTheme.colors
    val dimens = OCTheme.dimens
    val typography = OCTheme.typography

    // The title reuses this onSurface color, so label and description always share one text color.
    val descriptionTextColor = colors.onSurface

    // The caller's modifier comes first, so its settings apply before the card's own semantics,
    // size, shadows, background and click handling.
    ConstraintLayout(
        modifier = modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the child texts and the lock, so
                // this single string is all a screen reader announces.
                this.contentDescription = contentDescription
                role = Role.Button
            }
            .fillMaxWidth()
            .heightIn(min = dimens.bannerHeight)
            .shadow(
                elevation = dimens.elevation,
                shape = RoundedCornerShape(dimens.cornerRadius),
                ambientColor = colors.shadowColor,
                spotColor = colors.shadowColor,
            )
            .shadow(
                elevation = dimens.cardElevation,
                shape = RoundedCornerShape(dimens.cornerRadius),
                ambientColor = colors.shadowColor,
                spotColor = colors.shadowColor,
            )
            .background(colors.surface, RoundedCornerShape(dimens.cornerRadius))
            .clickable(onClick = onClick),
    ) {
        // All four references are created on every composition, including the description
        // reference when no description is drawn.
        val (imageBanner, textTitle, textDescription, hashLockSymbol) = createRefs()

        OCFeatureCardBanner(
            modifier = Modifier
                .constrainAs(imageBanner) {
                    // Linking both top and bottom to the parent with fillToConstraints lets the
                    // banner's height follow the card, which is at least bannerHeight tall.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    height = Dimension.fillToConstraints
                }
                .size(dimens.bannerSize)
                .testTag("FeaturedCardBanner"),
            cardType = OCFeatureCardLarge,
            content = banner,
        )
        val textLabelStyle = typography.titleStyle.copy(letterSpacing = dimens.titleLetterSpacing)

        // If description is null or "", the title gets full padding below it. Otherwise it gets
        // smallPadding, and with the description's own smallPadding on top the gap between the two
        // texts becomes twice smallPadding.
        val textLabelBottomPadding = if (description.isNullOrEmpty()) {
            dimens.padding
        } else {
            dimens.smallPadding
        }

        ocTextFromString(
            text = label,
            modifier = Modifier
                .constrainAs(textTitle) {
                    start.linkTo(imageBanner.end)
                    top.linkTo(parent.top)
                    // When unlocked, the lock is Gone, and ConstraintLayout collapses a gone
                    // widget to a point at its constraints. The lock's end is tied to the parent
                    // end, so the title then stretches to the card's end.
                    end.linkTo(hashLockSymbol.start)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = dimens.padding,
                    top = dimens.padding,
                    end = dimens.padding,
                    bottom = textLabelBottomPadding,
                )
                .testTag("FeaturedCardTextLabel"),
            color = descriptionTextColor,
            style = textLabelStyle,
            textAlign = TextAlign.Start,
        )

        // Only null is checked here, so an empty description still composes a text block with its
        // padding.
        if (description != null) {
            val descriptionStyle = typography.descriptionStyle.copy(letterSpacing = dimens.descriptionLetterSpacing)
            ocTextFromString(
                text = description,
                modifier = Modifier
                    .constrainAs(textDescription) {
                        top.linkTo(textTitle.bottom)
                        start.linkTo(imageBanner.end)
                        // The description ends at the parent edge rather than at the lock, so it
                        // can run beneath the lock's column.
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = dimens.padding,
                        top = dimens.smallPadding,
                        end = dimens.padding,
                        bottom = dimens.padding,
                    )
                    .testTag("FeaturedCardTextDescription"),
                color = descriptionTextColor,
                style = descriptionStyle,
                textAlign = TextAlign.Start,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
        OCFeatureCardLock(
            modifier = Modifier.constrainAs(hashLockSymbol) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                // Gone rather than Invisible removes the lock's space, which the title's end
                // constraint relies on.
                visibility = if (isLocked) {
                    Visibility.Visible
                } else {
                    Visibility.Gone
                }
            },
        )
    }
}
