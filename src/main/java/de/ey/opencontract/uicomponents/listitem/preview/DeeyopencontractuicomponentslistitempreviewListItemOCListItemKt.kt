/*
 * Provides one reusable composable lambda, made once, that only calls OCListItemPreview and takes
 * no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewListItemOCListItemKt` {
  val `lambda-1`: @Composable () -> Unit = { OCListItemPreview() }
}
