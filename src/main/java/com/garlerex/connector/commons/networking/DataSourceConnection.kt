/*
 * Connection that requires a context; passing null throws NullPointerException when constructed.
 */
package com.garlerex.connector.commons.networking

import android.content.Context
import com.garlerex.connector.sdk.network.Connection

class DataSourceConnection(context : Context?) : Connection(context!!)
