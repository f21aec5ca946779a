/*
 * Builds one preview layout: a full-width padded Column holding a single OCBanner of the Default
 * type with two button labels. No iconRes is passed, so the icon stays at OCBanner's default.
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

public object ComposableSingletonsOCBannerPreviewKt5 {
  @Composable
  public fun DefaultBannerWithActions() {
    Column(
      modifier = Modifier.fillMaxWidth(1f).padding(OCTheme.dimens.contentPadding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Uses the same description and labels as ErrorBannerWithActions, with only bannerType
      // changed.
      OCBanner(
        description = "This is a sample banner",
        bannerType = Default,
        primaryButtonText = "Action 1",
        secondaryButtonText = "Action 2"
      )
    }
  }
}
