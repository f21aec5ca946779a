package de.ey.healthcoursesyuble.ui.infoscreen.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsYubleDetailsInfoScreenKt {
  /** Preview content of the info screen with the pilates course sample data */
  @JvmField
  val lambda1: @Composable () -> Unit = {
    YubleDetailsInfoScreen(
      onBackClick = { },
      pilatesCardConfig =
        YubleInfoScreenPreviewParameterData.pilatesCourseConfig,
      onBookButtonClick = { _, _ -> },
      extractPlatformOrderId = { _ -> "" },
    )
  }

  /** Preview content of the info screen with the booking platform sample data */
  @JvmField
  val lambda2: @Composable () -> Unit = {
    YubleDetailsInfoScreen(
      onBackClick = { },
      pilatesCardConfig =
        YubleInfoScreenPreviewParameterData.bookingPlatformConfig,
      onBookButtonClick = { _, _ -> },
      extractPlatformOrderId = { _ -> "" },
    )
  }
}
