package de.ey.opencontract.uicomponents.spinner

/**
 * Spinner size
 */
sealed class OCSpinnerType
