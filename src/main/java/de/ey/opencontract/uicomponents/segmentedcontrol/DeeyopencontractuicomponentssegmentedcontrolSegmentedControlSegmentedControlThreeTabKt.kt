@file:JvmName("DeeyopencontractuicomponentssegmentedcontrolSegmentedControlSegmentedControlThreeTabKt")

package de.ey.opencontract.uicomponents.segmentedcontrol

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase properties for screen preview SegmentedControlThreeTab */
public val segmentedControlThreeTabComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.segmentedcontrol_null_SegmentedControl_SegmentedControlThreeTab_0_null",
              "Segmented Control",
              "Segmented Control Three Tab",
              "",
              { OCSegmentedControlThreeTabPreview() },
                )
