/*
 * Registers OCErrorTextInputPreview as a Showkase browser entry in "Default Group" with an empty
 * description; the lambda renders it only when called.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocErrorTextInputPreviewPortraitNight2Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCErrorTextInputPreview-portraitNight_2_null", "Default Group", "OCErrorTextInputPreview - portraitNight" , "" ,{ OCErrorTextInputPreview() })
