/*
 * Exposes one shared composable lambda that only calls previewOCToastWithIconOnlySuccess to render
 * the success toast preview.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconOnlySuccessPreviewportraitNight2Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithIconOnlySuccess()
  }
}
