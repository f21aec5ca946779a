/*
 * Singleton OCExaminationCardState value, used by both DueSoon and both CheckPending previews.
 */
package de.ey.opencontract.uicomponents.examinationcard

object DueSoon : OCExaminationCardState()
