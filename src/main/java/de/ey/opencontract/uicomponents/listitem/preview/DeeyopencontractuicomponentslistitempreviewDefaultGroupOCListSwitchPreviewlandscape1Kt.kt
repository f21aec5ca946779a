/*
 * Stores a single argument-free composable lambda, created with the object, whose only work is
 * calling OCListSwitchPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchPreviewlandscape1Kt` {
  val `lambda-1`: @Composable () -> Unit = { OCListSwitchPreview() }
}
