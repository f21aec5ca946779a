/*
 * A closed hierarchy of bar variants. Its subclasses must share this package and module.
 */
package de.ey.opencontract.uicomponents.topnavigation

sealed class OCTopNavigationType
