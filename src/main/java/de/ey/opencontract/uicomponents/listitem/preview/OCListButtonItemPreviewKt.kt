/*
 * Declares five device previews, and each one wraps a single list-button preview helper in
 * OCTheme, so every variant renders under the same theme.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
internal fun OCListButtonPreview() {
  // The helper is called inside OCTheme so that it uses the shared theme, as the four previews
  // below also do.
  OCTheme {
    listButtonItemDefaultPreview()
  }
}

@DevicePreviews
@Composable
internal fun OCListButtonPreviewAll() {
  OCTheme {
    listButtonItemPositionPreview()
  }
}

@DevicePreviews
@Composable
internal fun OCListButtonPreviewCaption() {
  OCTheme {
    listButtonItemCaptionPreview()
  }
}

@DevicePreviews
@Composable
internal fun OCListButtonPreviewLeadIcon() {
  OCTheme {
    listButtonItemTestPreview()
  }
}

@DevicePreviews
@Composable
internal fun OCListButtonPreviewLongTextCaption() {
  OCTheme {
    listButtonItemLoremPreview()
  }
}
