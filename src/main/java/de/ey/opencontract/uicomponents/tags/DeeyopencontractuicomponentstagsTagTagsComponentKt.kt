/*
 * Lists PreviewOCTagsFlowRow once more in the Showkase browser, under group Tag as Tags Component.
 */
package de.ey.opencontract.uicomponents.tags

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * It uses the same lambda as the Default Group entries, differing only in key, group and name.
 */
public val tagsComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.tags_null_Tag_TagsComponent_0_null",
  group = "Tag",
  componentName = "Tags Component",
  componentKDoc = "",
  component = @Composable { PreviewOCTagsFlowRow() },
)
