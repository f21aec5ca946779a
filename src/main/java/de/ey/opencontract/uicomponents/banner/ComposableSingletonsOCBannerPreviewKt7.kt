/*
 * Builds one preview layout: a full-width padded Column holding a single OCBanner of the Error
 * type with "Action 1" and "Action 2" button labels and no icon resource.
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

public object ComposableSingletonsOCBannerPreviewKt7 {
  @Composable
  public fun ErrorBannerWithActions() {
    Column(
      modifier = Modifier.fillMaxWidth(1f).padding(OCTheme.dimens.contentPadding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Same arguments as ErrorBannerWithIconAndActions minus iconRes, which is why this file
      // imports no R class.
      OCBanner(
        description = "This is a sample banner",
        bannerType = Error,
        primaryButtonText = "Action 1",
        secondaryButtonText = "Action 2"
      )
    }
  }
}
