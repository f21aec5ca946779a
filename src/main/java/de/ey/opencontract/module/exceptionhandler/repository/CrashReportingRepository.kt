/*
 * Contract for logging an exception from a coroutine; no details about the exception are passed.
 */
package de.ey.opencontract.module.exceptionhandler.repository

interface CrashReportingRepository {

    suspend fun logException()
}
