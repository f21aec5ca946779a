@file:JvmName("DeeyopencontractuicomponentssegmentedcontrolDefaultGroupOCSegmentedControlThreeTabPreviewlandscape1Kt")

package de.ey.opencontract.uicomponents.segmentedcontrol

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase properties for screen preview OCSegmentedControlThreeTabPreview - landscape */
public val threeTabLandscapePreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.segmentedcontrol_null_DefaultGroup_OCSegmentedControlThreeTabPreview-landscape_1_null",
              "Default Group",
              "OCSegmentedControlThreeTabPreview - landscape",
              "",
              { OCSegmentedControlThreeTabPreview() },
                )
