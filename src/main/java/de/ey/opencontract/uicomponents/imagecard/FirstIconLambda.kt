/*
 * Draws the ic_icon_24 drawable as a square icon, sized by the theme icon size and tinted with the
 * theme icon colour. It has no content description, so accessibility services skip it. Its invoke
 * operator lets callers write FirstIconLambda() like a composable call.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

internal object FirstIconLambda {
  @Composable
  operator fun invoke(): Unit = Icon(
    painter = painterResource(
      id = R.drawable.ic_icon_24
    ),
    contentDescription = null,
    modifier = Modifier.width(OCTheme.dimens.iconSize).height(OCTheme.dimens.iconSize),
    tint = OCTheme.colors.iconTint
  )
}
