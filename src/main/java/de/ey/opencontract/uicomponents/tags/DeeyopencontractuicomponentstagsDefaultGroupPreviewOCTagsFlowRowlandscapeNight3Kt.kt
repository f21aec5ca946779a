/*
 * Registers a Showkase browser entry that lists PreviewOCTagsFlowRow in Default Group under the
 * landscapeNight label.
 */
package de.ey.opencontract.uicomponents.tags

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key and name are the only fields that differ from the sibling entries wrapping the same
 * preview.
 */
public val previewOCTagsFlowRowLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey =
      "de.ey.opencontract.uicomponents.tags_null_DefaultGroup_PreviewOCTagsFlowRow-landscapeNight_3_null",
  group = "Default Group",
  componentName = "PreviewOCTagsFlowRow - landscapeNight",
  componentKDoc = "",
  component = @Composable { PreviewOCTagsFlowRow() },
)
