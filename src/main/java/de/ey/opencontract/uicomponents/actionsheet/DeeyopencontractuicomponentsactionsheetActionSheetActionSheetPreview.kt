/*
 * Lists ActionSheetPreview in the Showkase browser under the "Action Sheet" group.
 */
package de.ey.opencontract.uicomponents.actionsheet

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments are, in order, the key, group, display name, documentation text, then the composable
 * content.
 */
public val actionSheetPreviewComponent : ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.actionsheet_null_ActionSheet_ActionSheetPreview_0_null" , "Action Sheet", "Action Sheet Preview", "", { -> ActionSheetPreview() })
