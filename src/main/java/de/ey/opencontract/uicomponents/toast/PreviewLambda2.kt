/*
 * Draws the label "Button1" for a row slot, using the theme's button typography with only its
 * color replaced by toastButtonText through copy.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

internal class PreviewLambda2 {
  @Composable
  operator fun invoke(
    scope: RowScope,
  ) {
    ocTextFromString(
      text = "Button1",
      style = OCTheme.typography.button.copy(color = OCTheme.colors.toastButtonText),
    )
  }
  companion object {
    val x: PreviewLambda2 = PreviewLambda2()
  }
}
