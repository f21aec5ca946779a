/*
 * Declares Large as a stateless singleton case of OCTopNavigationType.
 */
package de.ey.opencontract.uicomponents.topnavigation

object Large : OCTopNavigationType()
