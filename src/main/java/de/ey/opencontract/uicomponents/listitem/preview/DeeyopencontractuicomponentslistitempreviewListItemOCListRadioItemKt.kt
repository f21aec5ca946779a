/*
 * Exposes a single composable lambda, created once with the object, whose only action is calling
 * OCListRadioItemPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemOCListRadioItemKt` {
  val `lambda-1`: @Composable () -> Unit = { OCListRadioItemPreview() }
}
