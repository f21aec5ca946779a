/*
 * A shared composable lambda draws the info-bubble drawable as a square icon, with width and
 * height both set from the theme's iconSize.
 */
package de.quadetia.pro.vorsorgekompass.common.view.infoscreen

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.vorsorgekompass.R

/**
 * Semantics are cleared and contentDescription is empty, so accessibility services skip this icon
 * as decorative. Any spoken label has to come from the surrounding content.
 */
val infoIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.does_infobubble),
        modifier = Modifier
            .width(OCTheme.dimens.iconSize)
            .height(OCTheme.dimens.iconSize)
            .clearAndSetSemantics { },
        contentDescription = ""
    )
}
