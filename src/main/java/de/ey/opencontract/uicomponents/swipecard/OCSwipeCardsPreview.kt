/*
 * Device preview that draws the long-text swipe card inside OCTheme.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.swipecard.preview.previewSwipeCardLongContent
import de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardLongTextTestPreviewProvider

@DevicePreviews
@Composable
fun OCSwipeCardContentPreview() {
  // Uses only the provider's first value; first() throws if the provider yields none.
  OCTheme { previewSwipeCardLongContent(SwipeCardLongTextTestPreviewProvider().values.first()) }
}
