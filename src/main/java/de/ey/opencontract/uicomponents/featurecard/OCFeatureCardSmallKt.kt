/*
 * Draws the small feature card as a fixed-size, rounded, shadowed, clickable ConstraintLayout with
 * three parts. A banner across the top holds optional caller content, and a lock icon sits in the
 * top-end corner only while the card is locked. The label is centered in the space below the
 * banner. The card's semantics are replaced by a single button node, so screen readers hear one
 * description instead of its children. A device preview shows the small type with a sample label.
 */
@file:JvmName("OCFeatureCardSmallKt")

package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
internal fun OCFeatureCardSmall(
    modifier: Modifier = Modifier,
    label: String,
    locked: Boolean = false,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    // Locked cards announce their locked state to screen readers
    val titleAndStateDescription = if (locked) {
        // The resource text is appended with no separator, so any spacing before the locked
        // wording has to come from the string resource itself.
        label + stringResource(id = R.string.label_locked_extension)
    } else {
        label
    }

    ConstraintLayout(
        modifier = modifier
            .clearAndSetSemantics {
                contentDescription = titleAndStateDescription
                // The role makes the card announce as a button, which matches the clickable
                // modifier applied at the end of the chain.
                role = Role.Button
            }
            .size(OCTheme.dimens.featureCardSmallSize)
            .shadow(
                elevation = OCTheme.dimens.cardShadowElevation,
                shape = RoundedCornerShape(OCTheme.dimens.cardCornerRadius),
                ambientColor = OCTheme.colors.shadowColor,
                spotColor = OCTheme.colors.shadowColor
            )
            .shadow(
                elevation = OCTheme.dimens.cardShadowElevationSecondary,
                shape = RoundedCornerShape(OCTheme.dimens.cardCornerRadius),
                ambientColor = OCTheme.colors.shadowColor,
                spotColor = OCTheme.colors.shadowColor
            )
            .background(
                color = OCTheme.colors.cardBackground,
                shape = RoundedCornerShape(OCTheme.dimens.cardCornerRadius)
            )
            .clickable(onClick = onClick)
    ) {
        // One reference each for the banner, the label area and the lock icon. The constraint
        // blocks below link these to each other and to the parent.
        val (banner, description, lockIcon) = createRefs()

        // The banner is pinned to the top and both sides, and has a fixed height. Because the
        // height is set first, the later fillMaxSize is bounded by that height and cannot stretch
        // the banner over the whole card.
        OCFeatureCardBanner(
            modifier = Modifier
                .constrainAs(banner){
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth(1f)
                .height(OCTheme.dimens.featureCardSmallBannerHeight)
                .fillMaxSize(),
            cardType = OCFeatureCardSmall,
            content = content
        )

        OCFeatureCardLock(
            modifier = Modifier
                .constrainAs(lockIcon) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // Gone removes the icon from both layout and drawing, so an unlocked card
                    // shows no lock at all.
                    visibility = if (locked) {
                        Visibility.Visible
                    } else {
                        Visibility.Gone
                    }
                }
        )

        Box(
            modifier = Modifier
                .constrainAs(description) {
                    // Linking the top to the banner's bottom and the bottom to the parent gives
                    // the label area exactly the height left under the banner.
                    top.linkTo(banner.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .width(OCTheme.dimens.featureCardSmallLabelWidth)
                .fillMaxSize(1f)
                .padding(OCTheme.dimens.cardCornerRadius),
            contentAlignment = Alignment.Center
        ) {
            // This text is visual only, because the parent's cleared semantics supply the spoken
            // label.
            ocTextFromString(
                text = label,
                color = OCTheme.colors.cardLabelText,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.featureCardLabel.copy(
                    lineHeight = OCTheme.dimens.featureCardLabelLineHeight
                )
            )
        }

    }

}

@DevicePreviews
@Composable
fun PreviewSmallCard() {
    // The preview goes through OCFeatureCard with the small type rather than calling the internal
    // composable directly.
    OCFeatureCard(
        cardType = OCFeatureCardSmall,
        label = "Label"
    )
}
