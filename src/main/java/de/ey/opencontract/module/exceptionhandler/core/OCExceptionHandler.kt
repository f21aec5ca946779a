/*
 * Exception pipeline: display() accepts exceptions and getDisplayFlow() emits the resulting models
 * for the UI.
 */
package de.ey.opencontract.module.exceptionhandler.core

import kotlinx.coroutines.flow.Flow

interface OCExceptionHandler {
    fun display(exception: OCAppException)

    fun getDisplayFlow(): Flow<OCAppExceptionDisplayModel>
}
