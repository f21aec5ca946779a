/*
 * Declares a generic interface whose single type parameter is named LocalBinder.
 */
package com.garlerex.connector.commons.bluetooth

interface IBLEService<LocalBinder>
