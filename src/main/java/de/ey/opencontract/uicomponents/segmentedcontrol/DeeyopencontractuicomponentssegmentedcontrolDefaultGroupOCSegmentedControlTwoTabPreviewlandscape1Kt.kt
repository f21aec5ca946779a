@file:JvmName("DeeyopencontractuicomponentssegmentedcontrolDefaultGroupOCSegmentedControlTwoTabPreviewlandscape1Kt")

package de.ey.opencontract.uicomponents.segmentedcontrol

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase properties for screen preview OCSegmentedControlTwoTabPreview - landscape */
public val twoTabLandscapePreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.segmentedcontrol_null_DefaultGroup_OCSegmentedControlTwoTabPreview-landscape_1_null",
              "Default Group",
              "OCSegmentedControlTwoTabPreview - landscape",
              "",
              { OCSegmentedControlTwoTabPreview() },
                )
