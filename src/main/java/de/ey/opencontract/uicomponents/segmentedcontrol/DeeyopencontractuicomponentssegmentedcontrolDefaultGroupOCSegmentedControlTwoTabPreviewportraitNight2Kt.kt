@file:JvmName("DeeyopencontractuicomponentssegmentedcontrolDefaultGroupOCSegmentedControlTwoTabPreviewportraitNight2Kt")

package de.ey.opencontract.uicomponents.segmentedcontrol

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase properties for screen preview OCSegmentedControlTwoTabPreview - portraitNight */
public val twoTabPortraitNightPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.segmentedcontrol_null_DefaultGroup_OCSegmentedControlTwoTabPreview-portraitNight_2_null",
              "Default Group",
              "OCSegmentedControlTwoTabPreview - portraitNight",
              "",
              { OCSegmentedControlTwoTabPreview() },
                )
