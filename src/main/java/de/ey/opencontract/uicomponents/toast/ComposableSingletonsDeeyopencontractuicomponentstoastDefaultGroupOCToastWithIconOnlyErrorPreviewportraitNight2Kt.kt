/*
 * Provides one shared composable lambda whose only step is calling previewOCToastWithIconOnlyError
 * to draw that preview.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconOnlyErrorPreviewportraitNight2Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithIconOnlyError()
  }
}
