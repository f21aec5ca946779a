/*
 * Empty sealed base type; any subclass must be declared in this package and module.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

sealed class OCProgressGaugeCardColor
