/*
 * Wraps OCInActiveTextInputExpandedPreview in a Showkase browser entry labelled portraitNight in
 * "Default Group"; its lambda calls the preview when the browser shows it.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputExpandedPreviewPortraitNight2Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputExpandedPreview-portraitNight_2_null", "Default Group", "OCInActiveTextInputExpandedPreview - portraitNight" , "" ,{ OCInActiveTextInputExpandedPreview() })
