/*
 * Declares the AppUtil singleton object, which has no members.
 */
package de.ey.opencontract.utilities

object AppUtil
