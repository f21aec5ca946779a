/*
 * Builds one preview layout: a full-width padded Column with a single OCBanner of the Error type
 * that sets an icon but no button texts, so those parameters take OCBanner's defaults.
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
import de.ey.opencontract.uicomponents.R

public object ComposableSingletonsOCBannerPreviewKt4 {
  @Composable
  public fun ErrorBannerWithIcon() {
    Column(
      modifier = Modifier.fillMaxWidth(1f).padding(OCTheme.dimens.contentPadding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Differs from ErrorBannerWithIconAndActions only in leaving out both button texts.
      OCBanner(description = "This is a sample banner", bannerType = Error, iconRes = R.drawable.oc_ic_info)
    }
  }
}
