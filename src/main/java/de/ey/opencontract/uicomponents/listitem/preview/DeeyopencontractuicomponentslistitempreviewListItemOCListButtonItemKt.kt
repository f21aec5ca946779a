/*
 * Keeps a single argument-free composable lambda, built once with the object, that simply calls
 * OCListButtonPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemOCListButtonItemKt` {
  val `lambda-1`: @Composable () -> Unit = { OCListButtonPreview() }
}
