/*
 * Holds a single composable lambda that renders the icon-only success toast preview via
 * previewOCToastWithIconOnlySuccess.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconOnlySuccessPreviewlandscape1Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithIconOnlySuccess()
  }
}
