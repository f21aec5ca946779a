package de.ey.scalablenavigation.ui.yourdomain.screens.history.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.zIndex

import de.ey.opencontract.base.theme.OCTheme
import de.ey.scalablenavigation.R

// Calendar icon, drawn above neighbouring content.
internal val calendarIcon: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.oc_calendar),
        contentDescription = null,
        modifier = Modifier.zIndex(2f),
        tint = OCTheme.colors.iconTint
    )
}
