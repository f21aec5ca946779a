/*
 * Adds OCInActiveTextInputPreview to the Showkase browser as a portraitNight entry in "Default
 * Group", with an empty description and a deferred rendering lambda.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputPreviewPortraitNight2Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputPreview-portraitNight_2_null", "Default Group", "OCInActiveTextInputPreview - portraitNight" , "" ,{ OCInActiveTextInputPreview() })
