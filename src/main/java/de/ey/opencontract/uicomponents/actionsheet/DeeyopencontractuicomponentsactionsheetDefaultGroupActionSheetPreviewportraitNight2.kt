/*
 * Adds a portraitNight entry for ActionSheetPreview to Showkase's "Default Group".
 */
package de.ey.opencontract.uicomponents.actionsheet

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * As a top-level val, it is built once, when this file's class is first initialized.
 */
public val actionSheetPreviewPortraitNightComponent : ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.actionsheet_null_DefaultGroup_ActionSheetPreview-portraitNight_2_null" , "Default Group", "ActionSheetPreview - portraitNight", "", { -> ActionSheetPreview() })
