/*
 * Holds a top-level composable lambda that takes no arguments and only calls
 * OCListItemPreviewLeadIconTop, initialized once so every read shares it.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal val `lambda-1`: @Composable () -> Unit = {
  OCListItemPreviewLeadIconTop()
}
