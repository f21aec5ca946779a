package com.garlerex.connector.sdk.network

/**
 * The connectorcallback. This class can be inherited to override the [ConnectorCallback.onComplete] function.
 */
abstract class ConnectorCallback{
    /**
     * Called when a direct access flow has finished.
     */
    abstract fun onComplete()
}
