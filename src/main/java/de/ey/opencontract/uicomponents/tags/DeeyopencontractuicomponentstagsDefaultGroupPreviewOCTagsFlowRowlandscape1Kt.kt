/*
 * Registers a Showkase browser entry that lists PreviewOCTagsFlowRow in Default Group under the
 * landscape label.
 */
package de.ey.opencontract.uicomponents.tags

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls PreviewOCTagsFlowRow with no arguments, so "landscape" appears only in the key
 * and name.
 */
public val previewOCTagsFlowRowLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.tags_null_DefaultGroup_PreviewOCTagsFlowRow-landscape_1_null",
  group = "Default Group",
  componentName = "PreviewOCTagsFlowRow - landscape",
  componentKDoc = "",
  component = @Composable { PreviewOCTagsFlowRow() },
)
