/*
 * Keeps one composable lambda, built once with the object, that just calls
 * OCListSwitchLongTextCaptionPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListSwitchLongTextCaptionPreviewportraitNight2Kt` {
  val `lambda-1`: @Composable () -> Unit = { OCListSwitchLongTextCaptionPreview() }
}
