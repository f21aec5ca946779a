/*
 * Decides whether a failed network request should be retried and handles maintenance errors from
 * the backend. On an Unauthorized or Forbidden status it fetches a new session from the login
 * repository, stores it through the auth manager, writes its bearer token into the request and
 * asks for a retry. On ServiceUnavailable it reads the error message as maintenance JSON and may
 * show it, without retrying. One mutex covers each whole decision, so concurrent failures run one
 * at a time.
 */
package de.ey.login.data.utils

import com.google.gson.GsonBuilder

import de.ey.commons.ui.screens.maintenancescreens.viewmodel.BackendMaintenanceUIState
import de.ey.login.data.LoginRepositoryImpl
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCAuthSessionHandler
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandler
import de.ey.opencontract.module.network.core.OCErrorResponseInterceptor
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode

import javax.inject.Inject

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class Authenticator @Inject constructor(
    loginRepository: LoginRepositoryImpl,
    private val authManager: OCAuthManager,
    private val exceptionHandler: OCExceptionHandler
) : OCErrorResponseInterceptor {
    private val sessionHandler: OCAuthSessionHandler = loginRepository
    /**
     * Because the lock is held for the whole decision, a second failing request waits and then
     * fetches its own session.
     */
    private val mutex = Mutex()

    override suspend fun shouldRetry(request: OCRequestable, failure: OCResult.Failure): Boolean {
        var shouldRetry = false
        mutex.withLock {
            when (failure.ocStatusCode) {
                OCStatusCode.Unauthorized, OCStatusCode.Forbidden -> {
                    // Any result other than success leaves shouldRetry false, so the original
                    // failure is passed on.
                    when (val result = sessionHandler.fetchAuthSession()) {
                        is OCResult.Success<*> -> {
                            val session = result.result as OCAuthenticationSession
                            // A failed store is only logged; the request still gets the new token
                            // and is retried.
                            try {
                                // store updated authentication session
                                authManager.storeSession(session, null)
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                            // set new authentication session
                            request.queryParams["Authorization"] = "Bearer ${session.accessToken}"
                            shouldRetry = true
                        }
                        else -> {}
                    }
                }
                OCStatusCode.ServiceUnavailable -> {
                    handleBackendError(failure)
                }
                else -> {}
            }
        }
        return shouldRetry
    }

    /**
     * A null message does nothing. Any exception while parsing or reading the JSON is logged. Only
     * maintenance type "backend" is shown, with the status code as the error code.
     */
    fun handleBackendError(failure: OCResult.Failure) {
        val exception = failure.exception
        exception.message?.let { message ->
            try {
                val maintenanceState = GsonBuilder().create()
                    .fromJson(message, BackendMaintenanceUIState::class.java)
                if (maintenanceState.maintenance.type == "backend") {
                    val backendFailure = OCAppException(failure.ocStatusCode.code.toString(), exception)
                    exceptionHandler.display(backendFailure)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
