/*
 * Property-less OCChipType variant; every Choice reference is the same singleton object.
 */
package de.ey.opencontract.uicomponents.chips

object Choice : OCChipType()
