/*
 * Logs each call as one fixed Timber debug line, without any exception details.
 */
package de.ey.opencontract.module.exceptionhandler.repository

import timber.log.Timber

class CrashReportingRepositoryImpl() : CrashReportingRepository {
    override suspend fun logException() {
        Timber.d("****Exception Logged")
    }
}
