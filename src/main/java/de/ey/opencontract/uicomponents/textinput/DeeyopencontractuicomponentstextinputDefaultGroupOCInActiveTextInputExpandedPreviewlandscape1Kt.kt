/*
 * Exposes OCInActiveTextInputExpandedPreview as a Showkase browser entry under "Default Group",
 * labelled for landscape; the lambda draws the preview on demand.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputExpandedPreviewLandscape1Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputExpandedPreview-landscape_1_null", "Default Group", "OCInActiveTextInputExpandedPreview - landscape" , "" ,{ OCInActiveTextInputExpandedPreview() })
