/*
 * Declares a singleton object with no members in the data package.
 */
package de.quadetia.pro.healthmagazin.data

internal object HealthMagazineNetworkConstants
