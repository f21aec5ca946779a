/*
 * Builds the modifier chain shared by health goal cards: a size picked by card type, two stacked
 * shadows with the same rounded shape and shadow colour, a click handler, and merged button
 * semantics.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme

@Composable
public fun ModifierForCard(onCardClick: () -> Unit, cardType: OCHealthGoalCardType2): Modifier {
    // The when covers all three card types: Thin gets a fixed theme height, while Large and Small
    // wrap their content height and Small also fills the full width.
    val size = when (cardType) {
        is OCHealthGoalCardType2.Large -> Modifier.wrapContentHeight()
        is OCHealthGoalCardType2.Small -> Modifier.fillMaxWidth(fraction = 1f).wrapContentHeight()
        is OCHealthGoalCardType2.Thin -> Modifier.height(height = OCTheme.dimens.thinCardHeight)
    }

    // The click wrapper is remembered keyed on onCardClick, so the same lambda instance survives
    // recomposition until a different callback is passed.
    return Modifier
        .then(size)
        .shadow(
            elevation = OCTheme.dimens.cardShadowElevation,
            shape = RoundedCornerShape(OCTheme.dimens.cardCornerRadius),
            ambientColor = OCTheme.colors.cardShadowColor,
            spotColor = OCTheme.colors.cardShadowColor
        )
        .shadow(
            elevation = OCTheme.dimens.cardSecondShadowElevation,
            shape = RoundedCornerShape(OCTheme.dimens.cardCornerRadius),
            ambientColor = OCTheme.colors.cardShadowColor,
            spotColor = OCTheme.colors.cardShadowColor
        )
        .clickable(onClick = remember(onCardClick) { { onCardClick() } })
        .semantics(mergeDescendants = true) {
            role = Role.Button
        }
}
