package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle

/**
 * Accordion style holding the details list.
 * Each [OCAccordionDetails] correspond to a section in the accordion.
 */
class DoctorSearchFilterAccordionStyleImpl(
    details: ArrayList<OCAccordionDetails>
) : OCAccordionStyle {
    /**
     * Holds the same ArrayList passed in, not a copy, so later changes to it show in details.
     */
    override val details: List<OCAccordionDetails> = details
}
