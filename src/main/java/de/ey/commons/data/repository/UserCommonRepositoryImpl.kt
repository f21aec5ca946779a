/*
 * Implements the user repository on top of shared network, master-data, configuration and
 * analytics managers. Every backend call builds an OCRequestable and passes it to the private
 * makeRequest. makeRequest runs the interceptors, sends the request, maps the response or
 * exception to an OCResult, retries when allowed and reports failures. Successful profile and
 * transaction answers are written into the master data manager. The analytics half starts, resumes
 * or pauses the Adobe SDK and merges user, session and app properties into
 * analyticsManager.commonData. It shares trackingEnabled and experienceCloudId in
 * OCAdobeAnalyticsService, which initialiseAnalytics sets and formatLink reads.
 */
package de.ey.commons.data.repository

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.edge.identity.Identity
import de.ey.commons.R
import de.ey.commons.data.model.AnalyticsMappingRequest
import de.ey.commons.data.model.ShortLinkRequestModel
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.models.UserProfile
import de.ey.commons.models.UserProfileResponse
import de.ey.commons.models.UserTransactions
import de.ey.commons.models.UserTransactionsResponse
import de.ey.commons.utils.AnalyticConstants
import de.ey.commons.utils.formatter.formatCalendar
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.commons.utils.getUserProfile
import de.ey.commons.utils.isLoggedInStored
import de.ey.commons.utils.setUserProfile
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.executeDelete
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.module.notification.OCPushService
import de.ey.opencontract.module.notification.OCPushServiceImpl
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * User common repository implementation
 *
 * @param ocNetworkManager
 * @param ocAnalyticsManager
 * @param configurationManager
 */
class UserCommonRepositoryImpl(
    ocNetworkManager: OCNetworkManager,
    ocAnalyticsManager: OCAnalyticsManager,
    configurationManager: OCConfigurationManager,
    context: Context,
    masterData: OCMasterDataManagerImpl,
    coroutineScope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    pushService: OCPushServiceImpl
) : UserCommonRepository {

    /**
     * Constructor arguments are kept as private fields. Every request, store access and analytics
     * update below goes through these instances, so swapping one changes the behaviour of all
     * methods that use it.
     */
    private val networkManager = ocNetworkManager
    private val analyticsManager = ocAnalyticsManager
    private val configurationManager: OCConfigurationManager = configurationManager
    private val context = context
    private val masterDataManager = masterData
    private val coroutineScope = coroutineScope
    private val dispatcher: CoroutineDispatcher = dispatcher
    private val pushService: OCPushService = pushService
    private val wonderPushDeviceId = lazy { this.pushService.getDeviceId() }

    /**
     * Fetches the user profile from the master data endpoint and stores it.
     *
     * @return true if the profile was fetched and stored, false otherwise
     */
    override suspend fun checkUserState(): Boolean = withContext(dispatcher) {
        // A plain GET on the master data path; the base URL is prepended later by buildHttpRequest
        // inside makeRequest.
        val requestable = OCRequestable().apply {
            url = "/common/api/v1/user-common/masterdata"
            method = OCHttpMethod.GET
        }
        // The Boolean is fetchUserData's: true only when the request succeeded and the profile was
        // stored.
        fetchUserData(requestable)
    }

    /***
     * Executes the given request, maps the user profile response to a [UserProfile]
     * and stores it in the master data manager.
     * @param requestable Represents the request to be made, including URL, method, headers, and body.
     */
    private suspend fun fetchUserData(requestable: OCRequestable): Boolean {
        // The reified type argument tells makeRequest to decode the response body as
        // UserProfileResponse.
        val response = makeRequest<UserProfileResponse>(requestable)
        if (response is OCResult.Success) {
            // User data fetched successfully
            val response = response.result

            // A missing mobile number becomes a default MobileNumber rather than null, and each
            // missing part of a present one becomes an empty string.
            val mobileNumber = response.mobileNumber?.let {
                UserProfile.MobileNumber(
                    country = it.country.orEmpty(),
                    intNumber = it.intNumber.orEmpty(),
                    localNumber = it.localNumber.orEmpty()
                )
            } ?: UserProfile.MobileNumber()

            // Same defaulting as the mobile number, applied to the landline number.
            val phoneNumber = response.phoneNumber?.let {
                UserProfile.PhoneNumber(
                    country = it.country.orEmpty(),
                    intNumber = it.intNumber.orEmpty(),
                    localNumber = it.localNumber.orEmpty()
                )
            } ?: UserProfile.PhoneNumber()

            // Null strings become empty strings and null id or age become 0. selectedAok and
            // validUntil are passed through unchanged, so they can still be null in the stored
            // profile.
            val userProfile = UserProfile(
                id = response.id ?: 0,
                userId = response.userId.orEmpty(),
                emailAddress = response.emailAddress.orEmpty(),
                firstName = response.firstName.orEmpty(),
                lastName = response.lastName.orEmpty(),
                birthDate = response.birthDate.orEmpty(),
                street = response.street.orEmpty(),
                houseNumber = response.houseNumber.orEmpty(),
                postalCode = response.postalCode.orEmpty(),
                age = response.age ?: 0,
                city = response.city.orEmpty(),
                gender = response.gender.orEmpty(),
                mobileNumber = mobileNumber,
                phoneNumber = phoneNumber,
                selectedAok = response.selectedAok,
                salutation = response.salutation.orEmpty(),
                insuranceNumber = response.insuranceNumber.orEmpty(),
                insuranceStatus = response.insuranceStatus.orEmpty(),
                insurerName = response.insurerName.orEmpty(),
                insurerNumber = response.insurerNumber.orEmpty(),
                validUntil = response.validUntil,
                country = response.country.orEmpty()
            )

            // Store the user profile in master data manager
            masterDataManager.setUserProfile(userProfile)
            // Reached only after setUserProfile, so callers that see true can read the new profile
            // from the master data manager.
            return true
        }
        // Any failure returns false and leaves the previously stored profile untouched; error
        // reporting has already happened inside makeRequest.
        return false
    }

    /**
     * Runs the request interceptors, sends the request and maps the response or error to an [OCResult].
     * A failed request marked for retry is passed to the error response interceptor, which decides
     * whether it is sent again (at most three retries). Failures are reported to the exception handler.
     */
    private suspend inline fun <reified T : Any> makeRequest(requestable: OCRequestable): OCResult<T> {
        // Interceptors run once, before the loop, so every retry resends the same
        // already-intercepted requestable.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }
        // retryCount is incremented before the limit check. Successive failures make it 1, 2, then
        // 3, and 3 < 3 ends the loop, so the request is sent at most three times.
        var retryCount = 0
        var retry: Boolean
        var result: OCResult<T>
        do {
            // Each attempt rebuilds the request from the requestable and the current base URL, so
            // an error interceptor that changes the requestable affects the next attempt.
            result = try {
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                // GET and PATCH are executed directly on the shared httpClient with the method set
                // on the builder; POST, PUT and DELETE go through the network manager's helpers.
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> HttpStatement(builder.apply { method = HttpMethod.Get }, networkManager.httpClient).execute()
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.DELETE -> networkManager.executeDelete(builder)
                    OCHttpMethod.PATCH -> HttpStatement(builder.apply { method = HttpMethod.Patch }, networkManager.httpClient).execute()
                }
                // A non-2xx status that does not throw becomes a Failure carrying the raw body
                // text as the exception message and the mapped status code.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<T>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Ktor response exceptions map to Unknown, an unresolvable host to Network, and
                // both timeout kinds to RequestTimeout; every other exception also falls back to
                // Unknown.
                when (e) {
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            // Retrying is considered only for failures on requests with useCache set, and only
            // when errorResponseInterceptor exists and returns true; a null interceptor compares
            // unequal to true and stops the loop.
            retry = false
            if (result is OCResult.Failure && requestable.useCache) {
                retryCount++
                retry = networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) == true &&
                    retryCount < 3
            }
        } while (retry)
        // Only the last result is checked, so failures followed by a retry are not shown. The
        // final failure is passed to the exception handler when isRetryable(false, code) holds,
        // and the result is still returned to the caller.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(
                OCAppException(exception = result.exception, code = result.ocStatusCode.code.toString())
            )
        }
        return result
    }

    /**
     * Resolves the deep link behind the given short link.
     * @param shortLink the short link to resolve
     */
    override suspend fun createShortLink(link: String): OCResult<ShortLinkResponseModel> =
        withContext(dispatcher) {
            // The given link travels in the request body as ShortLinkRequestModel; the answer is
            // decoded as ShortLinkResponseModel and returned as the raw OCResult, failure
            // included.
            val requestable = OCRequestable().apply {
                url = "/contentservice/api/v1/get-deep-link"
                body = ShortLinkRequestModel(link)
                queryParams["Content-Type"] = "application/json"
                method = OCHttpMethod.POST
            }
            makeRequest<ShortLinkResponseModel>(requestable)
        }

    /**
     * Formats the given [link] by appending analytics parameters if necessary.
     *
     * If tracking is enabled and the [link] starts with one of the whitelisted URLs,
     * the function appends the Experience Cloud ID (ecid) query parameter to the link.
     *
     * @param link The original URL string to format.
     * @return The formatted URL string with additional analytics parameters, if applicable.
     */
    override fun formatLink(link: String): String {
        // When tracking is off, the link is returned unchanged without looking at the prefix list.
        if (OCAdobeAnalyticsService.trackingEnabled) {
            // The entries of analyticsManager.pendingEvents serve as case-insensitive URL
            // prefixes. The return inside this inline lambda leaves formatLink at the first match,
            // so the ecid parameter is appended at most once.
            analyticsManager.pendingEvents.forEach { event ->
                if (link.startsWith(event, true)) {
                    return Uri.parse(link).buildUpon()
                        .appendQueryParameter(
                            "ecid",
                            OCAdobeAnalyticsService.experienceCloudId
                        ).build().toString()
                }
            }
        }
        // Reached when tracking is off or no prefix matched.
        return link
    }

    /**
     * Stores the first-visit date and the user context (age, gender code and biometric state)
     * in the common analytics data.
     */
    override suspend fun clearUserData() {
        // The stored value is compared through its string form, so anything other than exactly
        // "true", including a missing value whose string form is "null", counts as disabled.
        val isBiometricEnabled =
            configurationManager.getConfigFromStore("biometricInitialization").toString() == "true"
        val userData = mutableMapOf<String, String>()
        // Reads the stored profile; the age and gender used below are that profile's fields.
        masterDataManager.getUserProfile().run {
            val calendarInstance = Calendar.getInstance()
            val currentDate : String = formatCalendar(calendarInstance).orEmpty()
            // The first-visit date is today's date at every call, overwriting any earlier value in
            // commonData.
            userData["dateFirstVisit"] = currentDate
            // Builds "age | gender code | biometric state". An age of 34, gender "Female" and
            // biometrics enabled give "34 | 0002 | aktiv". An age of 0 or less is written as 0,
            // and any gender not containing "female" in any case gets "0001".
            val userCategory = "${age.takeIf { it > 0 } ?: 0} | ${
                if (gender.contains("female", true)) {
                    "0002"
                } else {
                    "0001"
                }
            } | ${if (isBiometricEnabled) "aktiv" else "inaktiv"}"

            userData["userContext"] = "$userCategory"
        }
        // putAll overwrites existing keys and leaves other keys in commonData as they are.
        analyticsManager.commonData.putAll(userData)
    }

    /**
     * Stores the current login status and the first-visit date in the common analytics data.
     */
    override fun clearSession() {
        val sessionData = mutableMapOf<String, String>()
        // Recomputed from the stored login flag on each call, so calling this after login or
        // logout updates the value.
        sessionData["loginStatus"] =
            if (masterDataManager.isLoggedInStored()) "logged in" else "logged out"
        val calendarInstance = Calendar.getInstance()
        val currentDate : String = formatCalendar(calendarInstance).orEmpty()
        sessionData["dateFirstVisit"] = currentDate
        analyticsManager.commonData.putAll(sessionData)
    }

    /**
     * The Boolean only says whether the request succeeded; the content of the returned
     * transactions is not inspected.
     */
    override suspend fun hasAcceptedTerms(): Boolean = withContext(dispatcher) {
        // A successful answer replaces the stored USER_TRANSACTIONS.
        val result = makeRequest<UserTransactions>(OCRequestable())
        if (result is OCResult.Success) masterDataManager.put(result.result, "USER_TRANSACTIONS")
        result is OCResult.Success
    }

    /**
     * The same request as hasAcceptedTerms (user transactions, at the base URL); the answer
     * replaces the stored USER_TRANSACTIONS. A failure keeps what was stored.
     */
    override suspend fun upsertUserTransactions() = withContext(dispatcher) {
        // The result is not returned; apart from the stored value, callers learn of a failure only
        // through makeRequest's exception handler.
        val result = makeRequest<UserTransactions>(OCRequestable())
        if (result is OCResult.Success) masterDataManager.put(result.result, "USER_TRANSACTIONS")
    }

    /**
     * Starts, resumes or pauses Adobe Analytics depending on [trackingFlag].
     */
    suspend fun initialiseAnalytics(trackingFlag: Boolean) {
        // Compares the requested flag with the current global state. A change starts or pauses
        // tracking, an unchanged true refreshes the analytics data, and an unchanged false does
        // nothing.
        if (trackingFlag != OCAdobeAnalyticsService.trackingEnabled) {
            if (trackingFlag) {
                // Also sets trackingEnabled to true on both of its paths, so a repeated call with
                // true takes the refresh branch.
                initializeOrResumeAdobeAnalytics()
            } else {
                // Pausing the lifecycle without unregistering extensions lets a later true call
                // resume through the stored experienceCloudId.
                MobileCore.lifecyclePause()
                OCAdobeAnalyticsService.trackingEnabled = false
            }
        } else if (trackingFlag) {
            // Order matters: populateAnalyticsProperties runs after clearUserData, so its
            // dateFirstVisit value is the one left in commonData.
            clearUserData()
            populateAnalyticsProperties()
            // Refills the prefix list used by formatLink only when empty, which avoids duplicate
            // entries on repeated calls.
            if (analyticsManager.pendingEvents.isEmpty()) {
                analyticsManager.pendingEvents.addAll(AnalyticConstants.Common.PENDING_EVENT)
            }
        }
    }

    /**
     * Resumes tracking when an Experience Cloud ID already exists, otherwise registers the Adobe
     * extensions and sets up the common analytics data.
     */
    private suspend fun initializeOrResumeAdobeAnalytics() {

        // true only when an ecid is already known and non-empty; in that case tracking resumes and
        // the ecid is sent to the backend before returning.
        val hasExperienceID =
            OCAdobeAnalyticsService.experienceCloudId?.let { experienceCloudID ->
                if (experienceCloudID.isNotEmpty()) {
                    MobileCore.lifecycleStart(null)
                    OCAdobeAnalyticsService.trackingEnabled = true
                    validateAndSaveAnalyticsUniqueId(experienceCloudID)
                    true
                } else false
            } ?: false

        if (!hasExperienceID) {
            // The cast throws if the injected context is not the Application itself.
            val application = context as Application
            // Missing app ID falls back to an empty string and is still passed to
            // configureWithAppID.
            val analyticsAppId =
                masterDataManager.get<String>("ADOBE_ANALYTICS_APP_ID") ?: ""
            // Called from the SDK's ecid callback. It launches on the repository scope because
            // that callback is not a suspend context and both the config store write and the
            // backend call need a coroutine.
            val onExperienceCloudId: (String) -> Unit = {
                coroutineScope.launch(dispatcher) {
                    analyticsManager.configurationManager.saveConfigToStore(
                        it,
                        "adobe_cloud_id"
                    )

                    validateAndSaveAnalyticsUniqueId(it)

                }
            }
            // The SDK must know the Application before extensions are registered.
            MobileCore.setApplication(application)
            MobileCore.setLogLevel(LoggingMode.DEBUG)
            val extensions = listOf(
                Identity.EXTENSION,
                com.adobe.marketing.mobile.Identity.EXTENSION,
                Analytics.EXTENSION,
                Lifecycle.EXTENSION,
                Signal.EXTENSION
            )
            // Configuration and the ecid lookup run in the registration callback, after the
            // extensions are registered. The ecid therefore arrives asynchronously, after this
            // method has already returned.
            MobileCore.registerExtensions(extensions) {
                MobileCore.configureWithAppID(analyticsAppId)
                com.adobe.marketing.mobile.Identity.getExperienceCloudId { ecid ->
                    OCAdobeAnalyticsService.experienceCloudId = ecid
                    onExperienceCloudId(ecid)
                }
            }
            // Tracking is marked enabled right away, before the ecid callback has run, so
            // formatLink may see a null experienceCloudId until it arrives.
            OCAdobeAnalyticsService.trackingEnabled = true
            // Debug logging is only switched on here, never off, so it stays on once a debug build
            // resource enabled it.
            val isDebugmode = application.resources.getBoolean(R.bool.isAnalyticsDebugMode)
            if (isDebugmode) OCAdobeAnalyticsService.debugLogging = true
            populateAnalyticsProperties()
            clearUserData()
            // Added unconditionally on this path, unlike the empty check in initialiseAnalytics.
            analyticsManager.pendingEvents.addAll(AnalyticConstants.Common.PENDING_EVENT)
        }
    }

    private fun populateAnalyticsProperties() {
        val userData = mutableMapOf<String, String>()
        // Both sides are uppercased with Locale.ROOT, so the match ignores case: "aokbw" maps to
        // "BW". Any identifier not listed maps to "UNI".
        val identifier = masterDataManager.getSelectedAokIdentifier().uppercase(Locale.ROOT)
        val tag = when (identifier) {
            "AokPlus".uppercase(Locale.ROOT) -> "PLUS"
            "AokBw".uppercase(Locale.ROOT) -> "BW"
            "AokNw".uppercase(Locale.ROOT) -> "NW"
            else -> "UNI"
        }
        userData["aoklv"] = tag
        // Any failure while reading package info, such as a missing package, yields "0.0.0".
        val version = try {
            // API 33 and later need the PackageInfoFlags overload; older levels use the int-flag
            // overload.
            val packageInfo: PackageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }

            // The long version code is masked to its low 32 bits before toInt(). For example,
            // 0x100000005 gives 5, and versionName "1.4.2" then yields "1.4.2 (5)".
            val code = (packageInfo.longVersionCode and 0xffffffffL).toInt()
            "${packageInfo.versionName} ($code)"
        } catch (e: Exception) {
            "0.0.0"
        }
        // Fixed page and channel values follow; pageLanguage uses the default locale's string
        // form.
        userData["version"] = version
        userData["pageType"] = "Quadetia Pro"
        userData["pageLanguage"] = Locale.getDefault().toString()
        userData["channel"] = "Quadetia Pro"
        userData["aokPageCategory"] = "Quadetia Pro"
        userData["loginStatus"] =
            if (masterDataManager.isLoggedInStored()) "logged in" else "logged out"
        val calendarInstance = Calendar.getInstance()
        val currentDate : String = formatCalendar(calendarInstance).orEmpty()
        userData["dateFirstVisit"] = currentDate
        // The environment name comes from a string resource, so it can differ between build
        // variants.
        userData["environment"] =
            this.context.resources.getString(R.string.bwAnalyticsEnvironment)
        // Merged into the shared commonData, overwriting any loginStatus and dateFirstVisit
        // written earlier.
        analyticsManager.commonData.putAll(userData)
    }

    /**
     * Sends the ecid to the backend when the selected AOK is BW.
     *
     * @param analyticsUniqueId ecId
     */
    private suspend fun validateAndSaveAnalyticsUniqueId(analyticsUniqueId: String) {

        // Uses the same case-insensitive AokBw comparison as populateAnalyticsProperties.
        val selectedAokIdentifier =
            masterDataManager.getSelectedAokIdentifier().uppercase(Locale.ROOT)

        if (selectedAokIdentifier == "AokBw".uppercase(Locale.ROOT)) {
            // The decoded result is ignored; a failure is only reported through makeRequest's
            // exception handler, and the ecid is not sent again later.
            makeRequest<UserTransactionsResponse>(OCRequestable().apply {
                this.method = OCHttpMethod.POST
                url = "/consent/consmgmt/adobe/saveAdobeId"
                body = AnalyticsMappingRequest(experienceId = analyticsUniqueId)
            })
        }

    }
}
