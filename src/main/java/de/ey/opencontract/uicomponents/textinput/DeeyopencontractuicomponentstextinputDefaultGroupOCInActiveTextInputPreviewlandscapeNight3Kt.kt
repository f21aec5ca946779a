/*
 * Exposes OCInActiveTextInputPreview to the Showkase browser as a landscapeNight entry of "Default
 * Group"; its lambda calls the preview only when shown.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputPreviewLandscapeNight3Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputPreview-landscapeNight_3_null", "Default Group", "OCInActiveTextInputPreview - landscapeNight" , "" ,{ OCInActiveTextInputPreview() })
