/*
 * Registers PreviewSwipeableCustomSnackBarHost with the Showkase browser as the portraitNight
 * entry in "Default Group". The long string is its unique key, and each entry needs a distinct
 * one.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public
val previewSwipeableCustomSnackBarHostPortraitNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.floatingcounterview_null_DefaultGroup_PreviewSwipeableCustomSnackBarHost-portraitNight_2_null",
      "Default Group",
      "PreviewSwipeableCustomSnackBarHost - portraitNight",
      "",
      @Composable { PreviewSwipeableCustomSnackBarHost() },
  )
