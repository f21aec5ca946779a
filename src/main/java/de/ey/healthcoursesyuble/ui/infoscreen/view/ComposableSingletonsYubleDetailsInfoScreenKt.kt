package de.ey.healthcoursesyuble.ui.infoscreen.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsYubleDetailsInfoScreenKt {
  /** Preview content of the info screen with the pilates course sample data */
  @JvmField
  val lambda1: @Composable () -> Unit = {
    YubleDetailsInfoScreen(
      onBackPressed = { },
      detailsInfoConfig =
        YubleInfoScreenPreviewParameterData.pilatesCourseConfig,
      trackEvent = { _, _ -> },
      formatExternalLink = { _ -> "" },
    )
  }

  /** Preview content of the info screen with the booking platform sample data */
  @JvmField
  val lambda2: @Composable () -> Unit = {
    YubleDetailsInfoScreen(
      onBackPressed = { },
      detailsInfoConfig =
        YubleInfoScreenPreviewParameterData.bookingPlatformConfig,
      trackEvent = { _, _ -> },
      formatExternalLink = { _ -> "" },
    )
  }
}
