/*
 * Draws the label "Button1" with the theme's button typography, recolored through copy to
 * toastErrorButtonText rather than the toastButtonText used by the other label previews here.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

internal class PreviewLambda18 {
  @Composable
  operator fun invoke(
    scope: RowScope,
  ) {
    ocTextFromString(
      text = "Button1",
      style = OCTheme.typography.button.copy(color = OCTheme.colors.toastErrorButtonText),
    )
  }
  companion object {
    val x: PreviewLambda18 = PreviewLambda18()
  }
}
