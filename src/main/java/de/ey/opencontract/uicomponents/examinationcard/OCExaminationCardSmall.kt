/*
 * Singleton OCExaminationCardType value passed as cardType by every Small preview function.
 */
package de.ey.opencontract.uicomponents.examinationcard

object OCExaminationCardSmall : OCExaminationCardType
