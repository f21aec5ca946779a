/*
 * Provides one shared composable lambda, made once when the object loads, that renders by calling
 * OCListSwitchPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchPreviewlandscapeNight3Kt` {
  val `lambda-1`: @Composable () -> Unit = { OCListSwitchPreview() }
}
