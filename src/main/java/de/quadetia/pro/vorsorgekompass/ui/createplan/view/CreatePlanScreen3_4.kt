/*
 * Returns a composable lambda that draws the close icon at the theme's icon size and tint, tagged
 * for UI tests.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

internal fun closeIconContent(uiState: CreatePlanUiState): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.icon_close),
        contentDescription = null,
        modifier = Modifier
            .size(OCTheme.dimens.iconSize)
            .testTag("IconCloseDialog")
            .semantics {
                // The accessibility label comes from the UI state through semantics, while the
                // Icon's own contentDescription is left null; the test tag IconCloseDialog finds
                // the icon in tests.
                contentDescription = uiState.a11yIconButtonCloseLabel
            },
        tint = OCTheme.colors.icon2
    )
}
