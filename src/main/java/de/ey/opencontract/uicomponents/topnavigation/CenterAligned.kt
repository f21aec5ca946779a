/*
 * Public singleton subclass of OCTopNavigationType; one shared instance, no added members.
 */
package de.ey.opencontract.uicomponents.topnavigation

object CenterAligned : OCTopNavigationType()
