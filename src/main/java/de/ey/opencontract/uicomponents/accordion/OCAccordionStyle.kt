package de.ey.opencontract.uicomponents.accordion

/**
 * OCAccordionStyle describes the style for the Accordion component.
 */
interface OCAccordionStyle {

    /**
     * A `copy()` of an entry shares the same indicator state object.
     */
    val details: List<OCAccordionDetails>

}
