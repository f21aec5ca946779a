/*
 * Sealed base for card states, so a when over it can be exhaustive without an else branch.
 */
package de.ey.opencontract.uicomponents.examinationcard

sealed class OCExaminationCardState
