/*
 * Draws a small lock badge: a box whose size, colour and corner radius come from OCTheme, rounded
 * only at its top-end and bottom-start corners, with a lock drawable centred inside. Screen
 * readers get one localized label for the whole badge.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * The small indicator symbolizing a locked feature
 */
@Composable
public fun OCFeatureCardLock(modifier: Modifier = Modifier) {
    // Resolved here, outside the semantics lambda, because stringResource is a composable call and
    // cannot run inside clearAndSetSemantics.
    val label = stringResource(id = R.string.oc_feature_card_locked_accessibility_label)

    Box(
        modifier = modifier
            .size(OCTheme.dimens.featureCardLockSize)
            .background(
                color = OCTheme.colors.featureCardLockBackground,
                shape = RoundedCornerShape(
                    topEnd = OCTheme.dimens.featureCardLockCornerRadius,
                    bottomStart = OCTheme.dimens.featureCardLockCornerRadius,
                ),
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics discards the semantics of the child Image, so this label is
                // the only thing announced for the badge.
                contentDescription = label
            },
        contentAlignment = Alignment.Center,
    ) {
        // Given no description of its own; the parent's cleared semantics would hide it anyway,
        // and the parent already carries the label.
        Image(
            modifier = Modifier.size(OCTheme.dimens.featureCardLockIconSize),
            painter = painterResource(id = R.drawable.ic_feature_card_lock),
            contentDescription = null,
        )
    }
}
