/*
 * Singleton OCExaminationCardState value used by the small and large DueLater previews.
 */
package de.ey.opencontract.uicomponents.examinationcard

object DueLater : OCExaminationCardState()
