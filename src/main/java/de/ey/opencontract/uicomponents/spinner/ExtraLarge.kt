/*
 * A single stateless instance that stands for the extra large OCSpinnerType.
 */
package de.ey.opencontract.uicomponents.spinner

object ExtraLarge : OCSpinnerType()
