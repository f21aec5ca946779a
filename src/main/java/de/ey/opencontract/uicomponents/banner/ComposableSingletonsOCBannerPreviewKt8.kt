/*
 * Builds one preview layout: a full-width padded Column holding an OCBanner that sets only a
 * description and the Error type, with everything else left at OCBanner's defaults.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme

public object ComposableSingletonsOCBannerPreviewKt8 {
  @Composable
  public fun ErrorBanner() {
    // Arrangement.Top keeps the single banner at the top of the column.
    Column(
      modifier = Modifier.fillMaxWidth(1f).padding(OCTheme.dimens.contentPadding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      OCBanner(description = "This is a sample banner", bannerType = Error)
    }
  }
}
