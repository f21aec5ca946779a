/*
 * Singleton OCExaminationCardType value passed as cardType by every Large preview function.
 */
package de.ey.opencontract.uicomponents.examinationcard

object OCExaminationCardLarge: OCExaminationCardType
