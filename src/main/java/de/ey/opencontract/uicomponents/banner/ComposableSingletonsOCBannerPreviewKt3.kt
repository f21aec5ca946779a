/*
 * Builds one preview layout: a full-width padded Column holding a single OCBanner of the Error
 * type, with the oc_ic_info drawable and two button labels.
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

public object ComposableSingletonsOCBannerPreviewKt3 {
  @Composable
  public fun ErrorBannerWithIconAndActions() {
    // fillMaxWidth comes before padding, so the column spans the full width and contentPadding
    // insets the banner inside it. CenterHorizontally centres the banner if it is narrower than
    // the column.
    Column(
      modifier = Modifier.fillMaxWidth(1f).padding(OCTheme.dimens.contentPadding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      OCBanner(
        description = "This is a sample banner",
        bannerType = Error,
        iconRes = R.drawable.oc_ic_info,
        primaryButtonText = "Action 1",
        secondaryButtonText = "Action 2"
      )
    }
  }
}
