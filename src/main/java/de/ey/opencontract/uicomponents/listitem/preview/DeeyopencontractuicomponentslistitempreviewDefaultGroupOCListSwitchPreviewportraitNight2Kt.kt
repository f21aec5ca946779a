/*
 * Exposes a single reusable composable lambda, taking no arguments, whose body only invokes
 * OCListSwitchPreview once composed.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchPreviewportraitNight2Kt` {
  val `lambda-1`: @Composable () -> Unit = { OCListSwitchPreview() }
}
