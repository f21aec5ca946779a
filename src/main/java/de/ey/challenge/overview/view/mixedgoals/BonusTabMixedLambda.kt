/*
 * A composable lambda that draws the coins drawable as an icon tinted with the theme's icon
 * colour.
 */
package de.ey.challenge.overview.view.mixedgoals

import androidx.compose.foundation.layout.d
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import de.ey.opencontract.base.theme.OCTheme

/**
 * A null contentDescription marks the icon as decorative for accessibility, and the tint is read
 * from the theme on each composition.
 */
val bonusTabLambda: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(R.drawable.d_coins),
            contentDescription = null,
            modifier = Modifier.d(),
            tint = OCTheme.colors.iconColor,
        )
    }
