/*
 * A single shared instance of OCCheckBoxState with no fields of its own.
 */
package de.ey.opencontract.uicomponents.checkbox

object Active: OCCheckBoxState()
