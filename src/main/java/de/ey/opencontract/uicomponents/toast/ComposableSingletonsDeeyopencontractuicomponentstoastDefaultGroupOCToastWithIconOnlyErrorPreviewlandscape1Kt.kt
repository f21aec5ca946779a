/*
 * Keeps one reusable composable lambda that renders the icon-only error toast preview, with no
 * arguments passed.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconOnlyErrorPreviewlandscape1Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithIconOnlyError()
  }
}
