/*
 * Keeps one composable lambda, created once in this object, that draws the icon-only success toast
 * preview.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconOnlySuccessPreviewlandscapeNight3Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithIconOnlySuccess()
  }
}
