@file:JvmName("DeeyopencontractuicomponentssegmentedcontrolDefaultGroupOCSegmentedControlTwoTabPreviewlandscapeNight3Kt")

package de.ey.opencontract.uicomponents.segmentedcontrol

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase properties for screen preview OCSegmentedControlTwoTabPreview - landscapeNight */
public val twoTabLandscapeNightPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.segmentedcontrol_null_DefaultGroup_OCSegmentedControlTwoTabPreview-landscapeNight_3_null",
              "Default Group",
              "OCSegmentedControlTwoTabPreview - landscapeNight",
              "",
              { OCSegmentedControlTwoTabPreview() },
                )
