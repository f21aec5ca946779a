package de.ey.opencontract.uicomponents.spinner

/**
 *  Small spinner size
 */
object Small: OCSpinnerType()
