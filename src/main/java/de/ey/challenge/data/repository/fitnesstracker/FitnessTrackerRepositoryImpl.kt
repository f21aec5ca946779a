/*
 * Connects to a fitness-tracker data service, reads its connection status and builds UI
 * configuration from one JSON plugin config. The constructor decodes that config and initializes
 * the Garlerex manager with an app id, secret and hashed user id, so the manager is set up before
 * any other method runs. getStatusModels sends the stored access token to a backend endpoint,
 * filters the returned users' sources and devices, and turns each remaining user into a status
 * model. The two UI config methods decode the same config key again on each call and localize its
 * texts.
 */
package de.ey.challenge.data.repository.fitnesstracker

import de.ey.challenge.data.mapper.toHealthTrackerModels
import de.ey.challenge.data.mapper.trackerIconRes
import de.ey.challenge.data.model.request.GarlerexUserInformationRequest
import de.ey.challenge.data.model.response.FitnessTrackerConfigResponse
import de.ey.challenge.data.model.response.GarlerexConfiguration
import de.ey.challenge.data.model.response.GarlerexUserResponseItem
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.model.FitnessTrackerOverViewUiConfig
import de.ey.challenge.tracking.model.FitnessTrackerStatusModel
import de.ey.challenge.tracking.model.HealthTrackerModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.getStoredUserTransactions
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.module.garlerex.core.OCGarlerexManager
import de.ey.opencontract.utilities.PluginConfigManager
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

class FitnessTrackerRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val garlerexManager: OCGarlerexManager,
    private val pluginConfigManager: PluginConfigManager,
    private val featureFlagRepository: FeatureFlagRepository,
) : FitnessTrackerRepository {

    /**
     * Unknown keys are ignored, so the config and responses may carry fields the response classes
     * do not declare without failing decoding.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Assigned exactly once in init; only appId and appSecret are read from it here.
     */
    private val garlerexConfiguration: GarlerexConfiguration

    init {

        // Decoding failures throw from the constructor, so a missing or malformed config prevents
        // the repository from being created.
        val healthConfig = json.decodeFromString<FitnessTrackerConfigResponse>(
            pluginConfigManager.getConfig("de.quadetia.pro.challenge")
        )
        garlerexConfiguration = healthConfig.garlerexConfiguration

        // The user id is hashed with hashSha256 below, so the manager receives only its
        // 64-character lower-case hex digest.
        val userDetail = OCMasterDataManagerImpl.instance.getStoredUserTransactions()
        garlerexManager.initialize(
            garlerexConfiguration.appId,
            garlerexConfiguration.appSecret,
            userDetail.userid.hashSha256()
        )
    }

    /**
     * Returns whatever revoke-data-source URL the manager gives for this source id, or null.
     */
    override suspend fun getStatusDescription(sourceId: Int): String? {
        return garlerexManager.getRevokeDataSourceUrl(sourceId)
    }

    /** UI configuration, localization and map to data-source code */
    override fun getOverviewUiConfig(): FitnessTrackerOverViewUiConfig {
        // Decodes the config afresh on every call rather than reusing the instance decoded in
        // init.
        val miles = json.decodeFromString<FitnessTrackerConfigResponse>(
            pluginConfigManager.getConfig("de.quadetia.pro.challenge")
        )
        val health = miles.healthTracker
        // Only the Android tracker list is used; each entry's id also selects its icon resource
        // through trackerIconRes.
        val healthTrackerApps = miles.healthTrackerApps.androidTrackers.map {
            HealthTrackerModel(
                id = it.id,
                imageName = it.id.trackerIconRes(),
                name = it.name,
                isWithFitnessBraceletCategory = it.isWithFitnessBraceletCategory
            )
        }
        return FitnessTrackerOverViewUiConfig(
            title = health.title.localize(),
            overviewConnectStatus = health.overviewConnectStatus.localize(),
            appConnectedStatus = health.appConnectedStatus.localize(),
            overviewDisconnectedStatus = health.overviewDisconnectedStatus.localize(),
            pillTextAllConnected = health.pillTextAllConnected.localize(),
            pillTextAppConnected = health.pillTextAppConnected.localize(),
            pillTextDisconnected = health.pillTextDisconnected.localize(),
            descriptionAllConnected = health.descriptionAllConnected.localize(),
            descriptionAppConnected = health.descriptionAppConnected.localize(),
            descriptionDisconnected = health.descriptionDisconnected.localize(),
            overviewHeading = health.overviewHeading.localize(),
            overviewDescription = health.overviewDescription.localize(),
            overviewWearableTitle = health.overviewWearableTitle.localize(),
            overviewWearableDescription = health.overviewWearableDescription.localize(),
            healthTrackerList = healthTrackerApps
        )
    }

    /**
     * Returns an empty list when there is no access token, when the request ends in failure, or
     * when every user is filtered out.
     */
    override suspend fun getStatusModels(): List<FitnessTrackerStatusModel> {
        val models = mutableListOf<FitnessTrackerStatusModel>()
        // With no token, no request is built or sent.
        val authToken = garlerexManager.getAccessToken() ?: return models

        val req = OCRequestable().apply {
            method = OCHttpMethod.POST
            body = GarlerexUserInformationRequest(authenticationToken = authToken)
            // The feature flag only chooses between two base paths; the request body is the same
            // either way.
            url = if (featureFlagRepository.isEnabled(FeatureFlag.MixedGoalBffEnabled)) {
                "/mixedgoals/api/v1/user-challenge-sports/garlerex/userInformation"
            } else {
                "/userchallenge/api/v1/user-challenge-sports/garlerex/userInformation"
            }
        }
        // Interceptors run once before the loop, so every retry sends the same already-intercepted
        // request.
        networkManager.requestInterceptors.forEach { it.intercept(req) }

        // Counts failed executions, but is incremented only for requests with useCache set.
        var attempt = 0
        var result: OCResult<List<GarlerexUserResponseItem>>
        // Executes the request; failures may be retried up to three times if the error interceptor allows it
        do {
            result = try {
                val builder = buildHttpRequest(req, networkManager.baseUrl)
                // The method is set to POST above, so only the executePost branch runs here; the
                // others keep the dispatch complete.
                val response = when (req.method) {
                    OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                    OCHttpMethod.POST -> networkManager.executePost(req, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(req, builder)
                    OCHttpMethod.PATCH -> networkManager.httpClient.patch(builder)
                    OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                }
                // A non-2xx response does not throw here; its body text becomes the message of the
                // failure's exception.
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        response.body<List<GarlerexUserResponseItem>>(),
                        fromCode(response.status.value)
                    )
                } else {
                    OCResult.Failure(
                        Exception(response.bodyAsText(Charsets.UTF_8)),
                        fromCode(response.status.value)
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so coroutine cancellation propagates; every other
                // exception becomes a Failure with a status category instead of escaping.
                when (e) {
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is CancellationException -> throw e
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }

            // Any non-failure result ends the loop immediately.
            if (result !is OCResult.Failure) break

            if (req.useCache) {
                attempt++
                val retry = networkManager
                    .errorResponseInterceptor
                    ?.shouldRetry(req, result) == true
                // Trace: after the first failure attempt is 1, after the second it is 2, and both
                // loop again if the interceptor agrees; after the third, attempt is 3 and the loop
                // falls through, so there are at most three executions.
                if (retry && attempt < 3) continue
            }
            // The error is shown through the exception handler only when isRetryable returns true
            // for this status code.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        code = result.ocStatusCode.code.toString(),
                        exception = result.exception
                    )
                )
            }
            // Reached after displaying or skipping the error, or when no retry is granted, and
            // leaves result as a Failure.
            break
        } while (true)

        if (result is OCResult.Success) {
            // Data source 5 is dropped; users without any remaining source or device are skipped
            val items = result.result.map { item ->
                GarlerexUserResponseItem(
                    authenticationToken = item.authenticationToken,
                    birthdate = item.birthdate,
                    connectedSources = item.connectedSources?.filter { it.dataSource != 5 },
                    devices = item.devices?.filter { it.datasource != 5 },
                    gender = item.gender,
                    height = item.height,
                    partnerUserID = item.partnerUserID,
                    weight = item.weight
                )
            }.filter {
                // A user is kept if either list still has an entry after the filter; both null or
                // empty drops the user.
                !(it.connectedSources.isNullOrEmpty() && it.devices.isNullOrEmpty())
            }

            val map = items.map { item ->
                val connectedSourceIds = item.connectedSources?.mapNotNull { it.dataSource }
                // A device counts only if its data source and UTC connection time match a connected source
                val list = item.devices?.filter {
                    // The device timestamp is parsed as ISO date-time, moved to UTC and formatted
                    // again, so a value with a +01:00 offset becomes one hour earlier with a Z
                    // suffix before the exact string comparison with the source's connectedAt. A
                    // malformed timestamp throws out of this method, because parsing happens
                    // outside the try block.
                    item.connectedSources?.any { source ->
                        it.datasource == source.dataSource &&
                                it.connectedAt?.let { connectedAt ->
                                    ZonedDateTime.parse(
                                        connectedAt,
                                        DateTimeFormatter.ISO_DATE_TIME
                                    ).withZoneSameInstant(
                                        ZoneOffset.UTC
                                    ).format(DateTimeFormatter.ISO_DATE_TIME)
                                } == source.connectedAt
                    } == true
                }?.mapNotNull { it.deviceName }?.filter { it.isNotEmpty() } ?: emptyList()

                // sourceIds is null both when connectedSources is null and when it has no non-null
                // data source; device names that are null or empty are left out.
                FitnessTrackerStatusModel(
                    sourceIds = connectedSourceIds?.takeIf { it.isNotEmpty() },
                    deviceNamesList = list
                )
            }
            // One model is added per remaining user, in the order the response lists them.
            models += map
        }
        return models
    }

    /**
     * Returns true when at least one model has a non-empty sourceIds list; an empty input returns
     * false.
     */
    override fun updateStatuses(statuses: List<FitnessTrackerStatusModel>): Boolean {
        return statuses.any { it.sourceIds.isNullOrEmpty().not() }
    }

    /**
     * Returns true when at least one model has a device name; null and empty lists count alike.
     */
    override fun removeStatuses(statuses: List<FitnessTrackerStatusModel>): Boolean {
        return statuses.any { it.deviceNamesList.orEmpty().isNotEmpty() }
    }

    /**
     * Returns whatever connect-data-source URL the manager gives for this source id, or null.
     */
    override suspend fun getStatusTitle(sourceId: Int): String? {
        return garlerexManager.getConnectDataSourceUrl(sourceId)
    }

    override fun getListUiConfig(): FitnessTrackerListUiConfig {
        val config = json.decodeFromString<FitnessTrackerConfigResponse>(
            pluginConfigManager.getConfig("de.quadetia.pro.challenge")
        )
        val hUI = config.healthTrackerList
        val hTrackerApps = config.healthTrackerApps
        val androids = hTrackerApps.androidTrackers
        // Only an explicit true puts a tracker in this list; null or false puts it in others, so
        // the two lists split androids without overlap.
        val categories = androids.filter { it.isWithFitnessBraceletCategory == true }
        val others = androids.filter { it.isWithFitnessBraceletCategory != true }

        // Every text is resolved with both arguments null and then converted to a String; the
        // three tracker lists come from the same Android entries via toHealthTrackerModels.
        return FitnessTrackerListUiConfig(
            connect = hUI.connect?.resolveLocalizedString(null, null).toString(),
            description = hUI.description?.resolveLocalizedString(null, null).toString(),
            description1 = hUI.description1?.resolveLocalizedString(null, null).toString(),
            description2 = hUI.description2?.resolveLocalizedString(null, null).toString(),
            disconnect = hUI.disconnect?.resolveLocalizedString(null, null).toString(),
            infoButtonTitle = hUI.infoButtonTitle?.resolveLocalizedString(null, null).toString(),
            dialogTitleDisabledTracker = hUI.dialogTitleDisabledTracker?.resolveLocalizedString(null, null)
                .toString(),
            dialogDescriptionDisabledTracker = hUI.dialogDescriptionDisabledTracker?.resolveLocalizedString(null, null)
                .toString(),
            dialogButtonTitleDisabledTracker = hUI.dialogButtonTitleDisabledTracker?.resolveLocalizedString(null, null)
                .toString(),
            failureStatus = hUI.failureStatus?.resolveLocalizedString(null, null).toString(),
            heading1 = hUI.heading1?.resolveLocalizedString(null, null).toString(),
            heading2 = hUI.heading2?.resolveLocalizedString(null, null).toString(),
            saveButton = hUI.saveButton?.resolveLocalizedString(null, null).toString(),
            snackBarOkay = hUI.snackBarOkay?.resolveLocalizedString(null, null).toString(),
            successStatus = hUI.successStatus?.resolveLocalizedString(null, null).toString(),
            title = hUI.title?.resolveLocalizedString(null, null).toString(),
            healthTrackerList = toHealthTrackerModels(androids),
            listWithFitnessBraceletCategory = toHealthTrackerModels(categories),
            listWithoutFitnessBraceletCategory = toHealthTrackerModels(others),
            disabledDataSources = hTrackerApps.disabledDataSources
        )
    }

    /** SHA-256 digest of the UTF-8 bytes as lower-case hex. */
    private fun String.hashSha256(): String {
        // SHA-256 always yields 32 bytes, so the result is 64 hex characters whatever the input
        // length, including an empty string.
        val bytes = MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
        // "%02x" pads each byte to two digits and prints negative bytes unsigned, so 0x0a gives
        // "0a" and -1 gives "ff".
        return bytes.joinToString(separator = "") { "%02x".format(it) }
    }
}
