/*
 * Declares a BLE client class implementing IBLEClient, with no members.
 */
package com.garlerex.connector.commons.bluetooth

class BLEClient : IBLEClient
