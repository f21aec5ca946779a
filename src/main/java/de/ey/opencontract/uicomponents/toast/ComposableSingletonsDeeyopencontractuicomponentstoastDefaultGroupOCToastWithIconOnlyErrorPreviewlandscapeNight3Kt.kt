/*
 * Exposes a single composable lambda that draws the icon-only error toast preview through
 * previewOCToastWithIconOnlyError.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconOnlyErrorPreviewlandscapeNight3Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithIconOnlyError()
  }
}
