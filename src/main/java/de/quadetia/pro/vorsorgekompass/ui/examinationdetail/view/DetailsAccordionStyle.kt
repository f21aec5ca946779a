/*
 * Exposes a settable list as the OCAccordionStyle details. accordionDetails must be assigned
 * before details is read, or lateinit throws.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle

internal class DetailsAccordionStyle : OCAccordionStyle {
    lateinit var accordionDetails: List<OCAccordionDetails>

    override val details: List<OCAccordionDetails>
        get() = accordionDetails
}
