/*
 * Holds one composable lambda, created once and shared, whose only step is calling
 * OCListCheckboxButtonListItemPreview without arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemListwithcheckboxanddynamicbuttonlistKt` {
  val `lambda-1`: @Composable () -> Unit = { OCListCheckboxButtonListItemPreview() }
}
