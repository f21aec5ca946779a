package de.ey.healthcoursesyuble.ui.details.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.google.common.base.e
import de.ey.healthcoursesyuble.R
import de.ey.opencontract.base.theme.OCTheme

// Yuble logo icon, tinted with the theme color.
internal val yubleDetailsScreenIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_yuble_logo),
        contentDescription = null,
        tint = OCTheme.e(),
    )
}
