/*
 * Registers the PreviewOCImageWithText preview as a Showkase browser component in "Default Group",
 * which renders by calling that composable.
 */
package de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Built from positional arguments: a unique key, the group and display names, an empty fourth
 * string, and a lambda that draws the preview.
 */
internal val defaultComponent: ShowkaseBrowserComponent =
ShowkaseBrowserComponent(
"de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext_null_DefaultGroup_PreviewOCImageWithText-portraitNight_2_null",
"Default Group",
"PreviewOCImageWithText - portraitNight",
"",
  { PreviewOCImageWithText() })
