/*
 * Keeps composable lambdas for the overview screen as top-level values: a tinted header icon and
 * an empty list item.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme

/**
 * A null contentDescription means accessibility services skip the icon, and its tint comes from
 * the theme's menu colors.
 */
val overViewHeaderIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = 2131231094),
        contentDescription = null,
        tint = OCTheme.menuColorScheme.headerIconLogo,
    )
}

/**
 * Draws nothing when used as a list item.
 */
val overViewEmptyItem: @Composable LazyItemScope.() -> Unit = {}
