/*
 * Declares the IBLESensor interface; it has no members.
 */
package com.garlerex.connector.commons.bluetooth

interface IBLESensor
