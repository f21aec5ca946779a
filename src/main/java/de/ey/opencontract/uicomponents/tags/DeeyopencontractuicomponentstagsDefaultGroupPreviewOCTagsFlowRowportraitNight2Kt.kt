/*
 * Registers a Showkase browser entry that lists PreviewOCTagsFlowRow in Default Group under the
 * portraitNight label.
 */
package de.ey.opencontract.uicomponents.tags

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Nothing here applies night mode or orientation: the suffix appears only in the key and name.
 */
public val previewOCTagsFlowRowPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey =
      "de.ey.opencontract.uicomponents.tags_null_DefaultGroup_PreviewOCTagsFlowRow-portraitNight_2_null",
  group = "Default Group",
  componentName = "PreviewOCTagsFlowRow - portraitNight",
  componentKDoc = "",
  component = @Composable { PreviewOCTagsFlowRow() },
)
