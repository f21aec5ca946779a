package de.ey.opencontract.uicomponents.actionsheet

 /**
 * The model for a the action buttons in the action sheet
 * @param id the unique identification number of the button
 * @param buttonName the text displayed on the button
 * @see OCActionSheet
 */   
data class OCActionSheetItem(
    val id : Int,
    val buttonName : String = "Label"
)
