/*
 * A stateless singleton variant, so comparisons are by identity.
 */
package de.ey.opencontract.uicomponents.topnavigation

object Small: OCTopNavigationType()
