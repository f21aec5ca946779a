/*
 * Declares the DeviceSecurity singleton object, which has no members.
 */
package de.ey.opencontract.utilities

object DeviceSecurity
