/*
 * Renders an OCPill labelled ~50kcal with a leading pill icon on LightGreenBackground. Its style
 * is the theme pill label style with the letter spacing replaced by the theme value; copy leaves
 * the rest of the style unchanged.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill

internal object PillLambda {
  @Composable
  operator fun invoke(): Unit = OCPill(
    modifier = Modifier,
    title = "~50kcal",
    style = OCTheme.typography.pillLabel.copy(letterSpacing = OCTheme.dimens.letterSpacing),
    leadingIconRes = R.drawable.ic_pill_icon,
    color = LightGreenBackground
  )
}
