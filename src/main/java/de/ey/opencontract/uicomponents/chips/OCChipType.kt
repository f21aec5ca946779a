/*
 * Its subclasses decide which chip composable OCChip renders.
 */
package de.ey.opencontract.uicomponents.chips

sealed class OCChipType
