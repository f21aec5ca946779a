@file:JvmName("DeeyopencontractuicomponentssegmentedcontrolDefaultGroupOCSegmentedControlThreeTabPreviewlandscapeNight3Kt")

package de.ey.opencontract.uicomponents.segmentedcontrol

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase properties for screen preview OCSegmentedControlThreeTabPreview - landscapeNight */
public val threeTabLandscapeNightPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.segmentedcontrol_null_DefaultGroup_OCSegmentedControlThreeTabPreview-landscapeNight_3_null",
              "Default Group",
              "OCSegmentedControlThreeTabPreview - landscapeNight",
              "",
              { OCSegmentedControlThreeTabPreview() },
                )
