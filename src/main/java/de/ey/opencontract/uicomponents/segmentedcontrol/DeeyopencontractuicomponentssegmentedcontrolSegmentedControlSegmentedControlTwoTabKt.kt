@file:JvmName("DeeyopencontractuicomponentssegmentedcontrolSegmentedControlSegmentedControlTwoTabKt")

package de.ey.opencontract.uicomponents.segmentedcontrol

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase properties for screen preview SegmentedControlTwoTab */
public val segmentedControlTwoTabComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.segmentedcontrol_null_SegmentedControl_SegmentedControlTwoTab_0_null",
              "Segmented Control",
              "Segmented Control Two Tab",
              "",
              { OCSegmentedControlTwoTabPreview() },
                )
