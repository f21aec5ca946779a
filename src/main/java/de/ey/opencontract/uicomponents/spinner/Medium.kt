/*
 * A single stateless instance that stands for the medium OCSpinnerType.
 */
package de.ey.opencontract.uicomponents.spinner

object Medium : OCSpinnerType()
