/*
 * Primary fab type; keeps the inherited isEnabled, which is false.
 */
package de.ey.opencontract.uicomponents.fab

data object Primary : OCFabType()
