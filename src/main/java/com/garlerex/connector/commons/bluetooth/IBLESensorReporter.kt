/*
 * Declares a reporter interface, generic over an Android Service subtype, extending IReporter.
 */
package com.garlerex.connector.commons.bluetooth

import android.app.Service

interface IBLESensorReporter<T : Service> : IReporter
