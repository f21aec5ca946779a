/*
 * Registers PreviewSwipeableCustomSnackBarHost with the Showkase browser as the landscapeNight
 * entry in "Default Group". The long string is its unique key, and each entry needs a distinct
 * one.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public
val previewSwipeableCustomSnackBarHostLandscapeNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.floatingcounterview_null_DefaultGroup_PreviewSwipeableCustomSnackBarHost-landscapeNight_3_null",
      "Default Group",
      "PreviewSwipeableCustomSnackBarHost - landscapeNight",
      "",
      @Composable { PreviewSwipeableCustomSnackBarHost() },
  )
