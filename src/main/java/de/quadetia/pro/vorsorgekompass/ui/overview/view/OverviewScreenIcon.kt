/*
 * Draws the Vorsorgekompass drawable as an icon tinted with the theme's icon colour, without a
 * label.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.vorsorgekompass.R

@Composable
internal fun OverviewScreenIcon() {
    // The theme tint is applied over the drawable's own colours, so the icon follows the theme's
    // icon colour.
    Icon(
        painter = painterResource(id = R.drawable.ic_vorsorgekompass),
        contentDescription = "",
        tint = OCTheme.colors.iconTint
    )
}
