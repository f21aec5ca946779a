/*
 * Singleton OCExaminationCardState value; the Done previews pass it as cardState.
 */
package de.ey.opencontract.uicomponents.examinationcard

object Done : OCExaminationCardState()
