/*
 * Receives Android BLE scan results and, for each non-null result, reads the reported device
 * inside a try block, sending any exception to Logger.error tagged with this class's simple name.
 */
package com.garlerex.connector.commons.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf

/**
 * Callback for [ScanResult]s for BLE.
 */
class BLEClientScanCallback : ScanCallback() {
	
	override fun onScanResult(callbackType : Int, result : ScanResult?) {
		
		super.onScanResult(callbackType, result)
		
		// Null results are ignored.
		result?.also {
			try {
				val device : BluetoothDevice = when(it.device.bondState) {
					BluetoothDevice.BOND_BONDED -> it.device
					else -> it.device
				}
				// always fails; the exception is logged below
				throw NullPointerException()
			} catch (e : Exception) {
				Logger.error(simpleNameOf(this), e)
			}
		}
		
	}
	
}
