/*
 * Wraps a list of accordion details as one preview input.
 */
package de.ey.opencontract.uicomponents.accordion.preview

import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails

internal data class OCAccordionPreviewParameter(
  val accordionDetails: List<OCAccordionDetails>,
)
