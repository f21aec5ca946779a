/*
 * Exchanges OAuth credentials for an authentication session at the token endpoint of the selected
 * AOK configuration, and stores the result. The refresh-token flow and the authorization-code flow
 * each read the login settings through getAokConfig and let the test error handler short-circuit
 * the call. Each then fills in a POST form request, runs the network manager's request
 * interceptors once, and sends the request in a loop that can repeat failed attempts. A successful
 * AuthResponse becomes an OCAuthenticationSession, which is written to master data under
 * "auth_session" together with the logged-in flag and access token, and is then returned; a
 * failure is passed back with its status code.
 */
package de.ey.login.data

import com.google.common.base.a_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.commons.data.model.AokConfiguration
import de.ey.commons.utils.getAokConfigurations
import de.ey.commons.utils.getSelectedAok
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.commons.utils.network.ApiErrorTestHandler
import de.ey.commons.utils.setAccessToken
import de.ey.commons.utils.setLoggedIn
import de.ey.login.data.model.AuthResponse
import de.ey.login.viewmodel.model.AccessRequestQuery
import de.ey.opencontract.module.authentication.core.OCAuthSessionHandler
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Implements OCAuthSessionHandler on top of the shared network manager and master data store.
 * Master data supplies the configuration and the cached session and also receives new sessions, so
 * both token methods and getAokConfig depend on the same stored state.
 */
class LoginRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    val bioMetricManager: OCBioMetricManager,
    private val masterData: OCMasterDataManagerImpl,
    private val apiErrorTestHandler: ApiErrorTestHandler
) : OCAuthSessionHandler {

    /**
     * Maps an exception thrown while sending a request or reading its response to a failure with a
     * status category. Only UnknownHostException gets Network, and only the two timeout types get
     * RequestTimeout. Ktor's redirect, client and server response exceptions, and everything else,
     * fall back to Unknown. For example, an exception from body<AuthResponse>() is caught below
     * and ends up as Unknown.
     */
    private fun Exception.toFailure(): OCResult.Failure = when (this) {
        is RedirectResponseException,
        is ClientRequestException,
        is ServerResponseException -> OCResult.Failure(this, OCStatusCode.Unknown)

        is UnknownHostException ->
            OCResult.Failure(this, OCStatusCode.Network)

        is HttpRequestTimeoutException,
        is ConnectTimeoutException ->
            OCResult.Failure(this, OCStatusCode.RequestTimeout)

        else ->
            OCResult.Failure(this, OCStatusCode.Unknown)
    }

    /**
     * Refreshes the session with the refresh token of the session cached under "auth_session". The
     * cached value is read before the request so its refresh token can be sent. On success it is
     * replaced under the same key, so the next call sends the newly issued refresh token.
     */
    override suspend fun fetchAuthSession(): OCResult<OCAuthenticationSession> {
        val cachedSession =
            masterData.get<OCAuthenticationSession>("auth_session")
        val aokConfig = getAokConfig()
        // If the test error handler returns a result for this URL, the method returns that result
        // at once and no request is sent.
        val url = aokConfig.login.url
        (apiErrorTestHandler.interceptForCustomErrorResult(url = url))?.let {
            return it
        }
        val oAuthRequest = a_2.l(networkManager).apply {
            this.path = url
            method = OCHttpMethod.POST
            followRedirects = true
            useCache = false
            formParams["grant_type"] = "refresh_token"
            formParams["client_id"] = aokConfig.login.clientId
            // When no session is cached, toString on the null value yields the text "null", and
            // that text is what goes into the form field.
            formParams["refresh_token"] = cachedSession?.refreshToken.toString()
            formParams["format"] = aokConfig.login.format
            formParams["response_type"] = aokConfig.login.responseType
        }
        // Interceptors run once, before the loop, so every attempt reuses the same intercepted
        // request without running them again.
        networkManager.requestInterceptors.forEach { it.intercept(oAuthRequest) }
        var responseResult: OCResult<AuthResponse>
        var retryCount = 0
        // A failed request is repeated (at most three attempts) only when the request allows
        // it and the error response interceptor asks for it.
        while (true) {
            responseResult = try {
                val response =
                    buildHttpRequest(oAuthRequest, networkManager.baseUrl).let {
                        // Routes by the request's method. This request is set to POST, so
                        // executePost handles it. The GET, DELETE and PATCH branches set the Ktor
                        // method themselves and execute an HttpStatement directly on the shared
                        // client.
                        when (oAuthRequest.method) {
                            OCHttpMethod.GET -> {
                                it.method = HttpMethod.Get
                                HttpStatement(it, networkManager.httpClient).execute()
                            }

                            OCHttpMethod.POST -> {
                                networkManager.executePost(oAuthRequest, it)
                            }

                            OCHttpMethod.PUT -> {
                                networkManager.executePut(oAuthRequest, it)
                            }

                            OCHttpMethod.DELETE -> {
                                it.method = HttpMethod.Get
                                it.method = HttpMethod.Delete
                                HttpStatement(it, networkManager.httpClient).execute()
                            }

                            OCHttpMethod.PATCH -> {
                                it.method = HttpMethod.Patch
                                HttpStatement(it, networkManager.httpClient).execute()
                            }
                        }
                    }
                // A response outside the success range does not throw here. It becomes a Failure
                // whose exception message is the response body text and whose status comes from
                // fromCode.
                if (response.status.isSuccess()) {
                    val model = response.body<AuthResponse>()
                    OCResult.Success(
                        result = model,
                        ocStatusCode = fromCode(response.status.value)
                    )
                } else {
                    OCResult.Failure(
                        exception = Exception(response.bodyAsText()),
                        ocStatusCode = fromCode(response.status.value)
                    )
                }
            } catch (exception: Exception) {
                exception.toFailure()
            }

            // A success leaves the loop at once; only a failure goes on to the retry and display
            // checks.
            if (responseResult !is OCResult.Failure) {
                break
            }
            // retryCount changes only in this branch. The first two failures raise it to 1 and 2
            // and loop again when shouldRetry returns true; the third raises it to 3 and falls
            // through. A missing errorResponseInterceptor compares null with true and falls
            // through at once.
            if (oAuthRequest.useCache) {
                retryCount++
                if (networkManager.errorResponseInterceptor?.shouldRetry(
                        oAuthRequest,
                        responseResult
                    ) == true && retryCount < 3
                ) {
                    continue
                }
            }
            // Reached when no further attempt follows. The failure is shown through the exception
            // handler only when isRetryable(false, status) is true, with the numeric status code
            // passed as text; the loop ends either way.
            if (isRetryable(false, responseResult.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        code = responseResult.ocStatusCode.code.toString(),
                        exception = responseResult.exception
                    )
                )
            }
            break
        }
        // The Failure branch builds a new Failure because responseResult carries the AuthResponse
        // type, while the method returns a session result. The exception and status code are
        // carried over unchanged.
        return when (responseResult) {
            is OCResult.Success -> {
                responseResult.result.let { model ->
                    val cachedSession = OCAuthenticationSession(
                        accessToken = model.accessToken,
                        refreshToken = model.refreshToken,
                        expiry = model.expiresIn
                    )
                    // The session, the logged-in flag and the access token are written before the
                    // result is returned, so callers can read the new state as soon as this method
                    // returns.
                    masterData.put(cachedSession, key = "auth_session")
                    masterData.setLoggedIn(isLoggedIn = true)
                    masterData.setAccessToken(accessToken = model.accessToken)
                    OCResult.Success(result = cachedSession)
                }
            }

            is OCResult.Failure -> OCResult.Failure(
                exception = responseResult.exception,
                ocStatusCode = responseResult.ocStatusCode
            )
        }
    }

    /**
     * Completes the authorization-code flow. It sends the code and code verifier from query
     * together with the configured redirect URI, then follows the same send, retry and store steps
     * as fetchAuthSession.
     */
    suspend fun getAccessToken(query: AccessRequestQuery?): OCResult<OCAuthenticationSession> {
        // The cast throws when query is null. It also lets the compiler treat query as non-null
        // for the form fields below.
        query as AccessRequestQuery
        val aokConfig = getAokConfig()
        val url = aokConfig.login.url
        (apiErrorTestHandler.interceptForCustomErrorResult(url = url))?.let {
            return it
        }
        // Unlike the refresh flow, no cached session is read here; the grant is built only from
        // the query and the configuration.
        val oAuthRequest = a_2.l(networkManager).apply {
            this.path = url
            method = OCHttpMethod.POST
            followRedirects = true
            useCache = false
            formParams["grant_type"] = "authorization_code"
            formParams["client_id"] = aokConfig.login.clientId
            formParams["redirect_uri"] = aokConfig.login.redirectUri
            formParams["code"] = query.code
            formParams["code_verifier"] = query.codeVerifier
            formParams["format"] = aokConfig.login.format
            formParams["response_type"] = aokConfig.login.responseType
        }
        // As in the refresh flow, the interceptors change the request once, before any attempt is
        // sent.
        networkManager.requestInterceptors.forEach { it.intercept(oAuthRequest) }
        var responseResult: OCResult<AuthResponse>
        var retryCount = 0
        // A failed request is repeated (at most three attempts) only when the request allows
        // it and the error response interceptor asks for it.
        while (true) {
            responseResult = try {
                val response =
                    buildHttpRequest(oAuthRequest, networkManager.baseUrl).let {
                        when (oAuthRequest.method) {
                            OCHttpMethod.GET -> {
                                it.method = HttpMethod.Get
                                HttpStatement(it, networkManager.httpClient).execute()
                            }

                            OCHttpMethod.POST -> {
                                networkManager.executePost(oAuthRequest, it)
                            }

                            OCHttpMethod.PUT -> {
                                networkManager.executePut(oAuthRequest, it)
                            }

                            OCHttpMethod.DELETE -> {
                                it.method = HttpMethod.Get
                                it.method = HttpMethod.Delete
                                HttpStatement(it, networkManager.httpClient).execute()
                            }

                            OCHttpMethod.PATCH -> {
                                it.method = HttpMethod.Patch
                                HttpStatement(it, networkManager.httpClient).execute()
                            }
                        }
                    }
                // The status code is kept on both outcomes, so a failed exchange reports the
                // server's status as mapped by fromCode.
                if (response.status.isSuccess()) {
                    val model = response.body<AuthResponse>()
                    OCResult.Success(
                        result = model,
                        ocStatusCode = fromCode(response.status.value)
                    )
                } else {
                    OCResult.Failure(
                        exception = Exception(response.bodyAsText()),
                        ocStatusCode = fromCode(response.status.value)
                    )
                }
            } catch (exception: Exception) {
                exception.toFailure()
            }

            if (responseResult !is OCResult.Failure) {
                break
            }
            if (oAuthRequest.useCache) {
                retryCount++
                if (networkManager.errorResponseInterceptor?.shouldRetry(
                        oAuthRequest,
                        responseResult
                    ) == true && retryCount < 3
                ) {
                    continue
                }
            }
            // A failure that is not displayed here is still returned to the caller below.
            if (isRetryable(false, responseResult.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        code = responseResult.ocStatusCode.code.toString(),
                        exception = responseResult.exception
                    )
                )
            }
            break
        }
        return when (responseResult) {
            is OCResult.Success -> {
                responseResult.result.let { model ->
                    val cachedSession = OCAuthenticationSession(
                        accessToken = model.accessToken,
                        refreshToken = model.refreshToken,
                        expiry = model.expiresIn
                    )
                    // Storing the session under "auth_session" is what lets a later
                    // fetchAuthSession call find the refresh token issued here.
                    masterData.put(cachedSession, key = "auth_session")
                    masterData.setLoggedIn(isLoggedIn = true)
                    masterData.setAccessToken(accessToken = model.accessToken)
                    OCResult.Success(result = cachedSession)
                }
            }

            is OCResult.Failure -> OCResult.Failure(
                exception = responseResult.exception,
                ocStatusCode = responseResult.ocStatusCode
            )
        }
    }

    /**
     * Parses the stored configuration JSON and returns the entry for the selected AOK. It is
     * called at the start of both token flows, so a failure here stops them before any request is
     * built.
     */
    fun getAokConfig(): AokConfiguration {
        val aokConfigurationsList = masterData.getAokConfigurations()
        // The TypeToken keeps the generic List<AokConfiguration> type, so Gson builds
        // configuration objects rather than untyped maps.
        val type = object : TypeToken<List<AokConfiguration>>() {}.type
        val gsonBuilder = Gson()
        val aokConfigList: List<AokConfiguration> =
            gsonBuilder.fromJson(aokConfigurationsList, type)
        val selectedAOK = masterData.getSelectedAok()
        // The id to match comes from the selected AOK, or from the stored selected identifier when
        // getSelectedAok returns null. first returns the earliest matching entry and throws
        // NoSuchElementException when the list has no match.
        return aokConfigList.first { config ->
            config.aokId == (selectedAOK?.aokId ?: masterData.getSelectedAokIdentifier())
        }
    }
}
