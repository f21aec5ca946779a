/*
 * A single stateless instance that stands for the large OCSpinnerType.
 */
package de.ey.opencontract.uicomponents.spinner

object Large : OCSpinnerType()
