@file:JvmName("DeeyopencontractuicomponentssegmentedcontrolDefaultGroupOCSegmentedControlThreeTabPreviewportraitNight2Kt")

package de.ey.opencontract.uicomponents.segmentedcontrol

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase properties for screen preview OCSegmentedControlThreeTabPreview - portraitNight */
public val threeTabPortraitNightPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.segmentedcontrol_null_DefaultGroup_OCSegmentedControlThreeTabPreview-portraitNight_2_null",
              "Default Group",
              "OCSegmentedControlThreeTabPreview - portraitNight",
              "",
              { OCSegmentedControlThreeTabPreview() },
                )
