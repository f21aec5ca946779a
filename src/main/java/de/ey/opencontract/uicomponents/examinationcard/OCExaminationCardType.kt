/*
 * Sealed interface; OCExaminationCardSmall and OCExaminationCardLarge implement it to pick the
 * card variant.
 */
package de.ey.opencontract.uicomponents.examinationcard

sealed interface OCExaminationCardType
