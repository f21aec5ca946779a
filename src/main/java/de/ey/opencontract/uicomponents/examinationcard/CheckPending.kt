package de.ey.opencontract.uicomponents.examinationcard

/**
 * State of an examination card whose check is still pending.
 */
object CheckPending : OCExaminationCardState()
