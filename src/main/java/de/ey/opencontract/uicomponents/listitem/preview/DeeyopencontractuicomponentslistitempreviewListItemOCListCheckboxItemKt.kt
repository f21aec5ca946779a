/*
 * Stores one shared composable lambda, created with the object, whose whole body calls
 * OCListCheckboxItemPreview with nothing passed.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemOCListCheckboxItemKt` {
  val `lambda-1`: @Composable () -> Unit = { OCListCheckboxItemPreview() }
}
