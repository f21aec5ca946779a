/*
 * Snapshot of everything the screen renders; every field defaults to empty, so a valid initial
 * state exists before the view model fills it from plugin config.
 */
package de.ey.clarimedis.viewmodel

data class ClarimedisUIState(
    val title: String = "",
    val description: String = "",
    val infoCardText:String = "",
    val kvnr:String = "",
    val buttonText:String = "",
    val listOfActions: List<Action> = emptyList(),
    val howItWorksTitle:String = "",
    val listOfFunctionalities: List<FunctionalityItemModel> = emptyList(),
    val listOfAccordionItemModels: List<AccordionItemModel> = emptyList(),
    val supportPhoneNumber:String = ""
)
