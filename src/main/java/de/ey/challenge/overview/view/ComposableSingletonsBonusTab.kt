/*
 * Provides one shared composable lambda that draws the bonus drawable as an icon.
 */
package de.ey.challenge.overview.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.ey.challenge.R
import de.ey.opencontract.base.theme.OCTheme

internal object ComposableSingletonsBonusTab {
    /**
     * Being a val on an object, every caller gets the same lambda instance. The icon fills the
     * space it is given, uses the theme's primary icon tint and has no content description.
     */
    val bonusTabIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_bonus),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = OCTheme.colors.iconPrimary,
        )
    }
}
