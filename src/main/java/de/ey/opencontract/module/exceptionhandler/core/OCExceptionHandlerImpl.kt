/*
 * Turns reported exceptions into UI display models off the main thread. display() launches an IO
 * coroutine that parses the code, picks a category and sends the model into a channel, and
 * getDisplayFlow() is that channel's receiving side.
 */
package de.ey.opencontract.module.exceptionhandler.core

import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class OCExceptionHandlerImpl(
    private val reportingRepository: CrashReportingRepository,
) : OCExceptionHandler {

    // Rendezvous channel delivering display models to the collector
    private val channel = Channel<OCAppExceptionDisplayModel>()

    private val displayFlow: Flow<OCAppExceptionDisplayModel> = channel.receiveAsFlow()

    private val scope = CoroutineScope(Dispatchers.IO + Job())

    override fun display(exception: OCAppException) {
        // Process exception handling in the handler's background scope
        scope.launch {
            // Codes that are not integers, such as "E12", become null and fall to the generic
            // category.
            val errorCode = try {
                exception.code.toInt()
            } catch (e: Exception) {
                null
            }

            // For example, code "403" parses to 403 and maps to unauthorized, while "503" carries
            // the wrapped exception's message.
            val exceptionDisplayType = when (errorCode) {
                null -> OCGenericException
                1 -> OCNetworkException
                401, 403 -> OCUnAuthorizedException
                503 -> OCServiceUnavailableException(exception.exception.message)
                else -> OCGenericException
            }

            val displayModel = OCAppExceptionDisplayModel(exceptionDisplayType)
            // Suspends until a collector of getDisplayFlow() takes the model, because the channel
            // has no buffer.
            channel.send(displayModel)
        }
    }

    override fun getDisplayFlow() = displayFlow

    // Reports through the crash reporting repository
    private fun report() {
        scope.launch {
            reportingRepository.logException()
        }
    }
}
