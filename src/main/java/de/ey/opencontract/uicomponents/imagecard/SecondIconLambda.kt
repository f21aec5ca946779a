/*
 * Draws ic_icon1_24 as a square icon, sized by the theme icon size and tinted with the theme icon
 * colour, with no content description; FourthIconLambda draws the same icon. Its invoke operator
 * lets callers write SecondIconLambda().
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

internal object SecondIconLambda {
  @Composable
  operator fun invoke(): Unit = Icon(
    painter = painterResource(
      id = R.drawable.ic_icon1_24
    ),
    contentDescription = null,
    modifier = Modifier.width(OCTheme.dimens.iconSize).height(OCTheme.dimens.iconSize),
    tint = OCTheme.colors.iconTint
  )
}
