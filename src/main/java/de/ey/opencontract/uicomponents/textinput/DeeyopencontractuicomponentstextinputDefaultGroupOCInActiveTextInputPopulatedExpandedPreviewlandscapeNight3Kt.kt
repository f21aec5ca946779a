/*
 * Makes OCInActiveTextInputPopulatedExpandedPreview browsable in Showkase as a landscapeNight
 * entry of "Default Group", with an empty description and a lambda that renders it on demand.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputPopulatedExpandedPreviewLandscapeNight3Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputPopulatedExpandedPreview-landscapeNight_3_null", "Default Group", "OCInActiveTextInputPopulatedExpandedPreview - landscapeNight" , "" ,{ OCInActiveTextInputPopulatedExpandedPreview() })
