/*
 * Maps error codes to exception types through OCExceptionHandlerImpl. shown wraps a code and an
 * optional message in an OCAppException, passes it to display, then waits up to 30 seconds for the
 * first item on the display flow and returns its type. The expectations are network for "1",
 * unauthorized for "403", service unavailable carrying the message for "503", and generic for
 * "500" and for the non-numeric "E12".
 */
package de.ey.opencontract.module.exceptionhandler.core

import androidx.datastore.preferences.protobuf.a_2
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class OCExceptionHandlerTest {

    @Test
    fun eachErrorCodeIsShownAsItsExceptionType() = runBlocking {
        val handler = OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        suspend fun shown(code: String, message: String? = null): OCAppExceptionType {
            handler.display(OCAppException(code, Exception(message)))
            return withTimeout(30_000) { handler.getDisplayFlow().first() }.exceptionType
        }

        assertEquals(OCNetworkException, shown("1"))
        assertEquals(OCUnAuthorizedException, shown("403"))
        // The comparison uses equality, so the message of the wrapped exception must reach the
        // service unavailable type unchanged.
        assertEquals(OCServiceUnavailableException("Wartung bis 6 Uhr"), shown("503", "Wartung bis 6 Uhr"))
        assertEquals(OCGenericException, shown("500"))
        assertEquals(OCGenericException, shown("E12"))

        // the app's own shortcut hands the status code on for display
        a_2.z("401", Exception(), handler)
        assertEquals(OCUnAuthorizedException, withTimeout(30_000) { handler.getDisplayFlow().first() }.exceptionType)
    }
}
