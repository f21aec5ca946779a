/*
 * Adds OCInActiveTextInputExpandedPreview to the Showkase browser in "Default Group" under a
 * landscapeNight label, with an empty description and a rendering lambda.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputExpandedPreviewLandscapeNight3Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputExpandedPreview-landscapeNight_3_null", "Default Group", "OCInActiveTextInputExpandedPreview - landscapeNight" , "" ,{ OCInActiveTextInputExpandedPreview() })
