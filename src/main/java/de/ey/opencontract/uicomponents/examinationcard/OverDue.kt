/*
 * Singleton OCExaminationCardState value used by the small and large Overdue previews.
 */
package de.ey.opencontract.uicomponents.examinationcard

object OverDue : OCExaminationCardState()
