/*
 * Declares an empty singleton object with no members, functions or state.
 */
package de.quadetia.pro.vorsorgekompass.data

object VorsorgeNetworkConstants
