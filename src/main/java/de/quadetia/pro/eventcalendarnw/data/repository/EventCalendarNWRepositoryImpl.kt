/*
 * Backs the event calendar screens: three suspend methods fetch address suggestions, one event's
 * details and a page of events over HTTP, and three plain methods turn the plugin's JSON config
 * into localized UI config models. Each network method builds an OCRequestable and runs it through
 * every request interceptor. It then passes the same object to executeWithRetry, which calls
 * attemptRequest to pick the HTTP verb, decode the body on a success status and turn thrown
 * exceptions into failures through mapFailure. Successful results become UI models with null
 * fields replaced by defaults. Failures go to displayError, and the method returns null.
 */
package de.quadetia.pro.eventcalendarnw.data.repository

import com.google.gson.Gson
import de.ey.commons.data.model.AddressResponse
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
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
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.eventcalendarnw.data.model.response.AokPlusEventsDetailsResponse
import de.quadetia.pro.eventcalendarnw.data.model.response.EvenCalendarNWConfig
import de.quadetia.pro.eventcalendarnw.data.model.response.EventsCalendarConfig
import de.quadetia.pro.eventcalendarnw.data.model.response.EventsResponse
import de.quadetia.pro.eventcalendarnw.ui.details.model.DateModel
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventCalenderNWScreenUIConfig
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendarnw.ui.info.model.EventDetailsInfoUIConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEvent
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendarnw.ui.overview.model.EventCalenderNwSearchQuery
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Stateless apart from the injected managers and the shared Gson instance, so every call builds
 * its own request and reads the config anew.
 */
internal class EventCalendarNWRepositoryImpl @Inject constructor(
    private val ocNetworkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager
) : EventCalendarNWRepository {

    /**
     * Reused by loadConfig for every config read instead of creating a parser per call.
     */
    private val gson = Gson()

    /**
     * Returns null on a failed request, on an unexpected result type, or when the response has no
     * address list, so callers must handle null separately from an empty list.
     */
    override suspend fun fetchAddresses(term: String): List<AddressModel>? {
        val ocRequestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/events/api/v1/autocomplete"
            // The search term travels as a request header named "term", not as a URL query
            // parameter.
            headers["term"] = term
        }

        // The interceptors receive the same object that is executed afterwards, so anything they
        // add, such as headers, must be applied before executeWithRetry.
        ocNetworkManager.requestInterceptors.forEach { interceptor ->
            interceptor.intercept(ocRequestable)
        }

        // The else branch covers any OCResult subtype other than Success and Failure, and yields
        // null without showing an error.
        return when (val result = executeWithRetry<AddressResponse>(ocRequestable)) {
            is OCResult.Success -> {
                // Each address keeps only postal code and town, and a missing value becomes an
                // empty string rather than dropping the entry.
                result.result.addresses?.map {
                    AddressModel(
                        zip = it.postalCode.orEmpty(),
                        city = it.town.orEmpty()
                    )
                }
            }

            is OCResult.Failure -> {
                // displayError decides on its own whether the user sees anything, while the caller
                // gets null in every failure case.
                displayError(result)
                null
            }

            else -> null
        }
    }

    /**
     * loadConfig yields null on any read or parse problem, and in that case the
     * default-constructed EventDetailsInfoUIConfig is returned instead of throwing.
     */
    override fun getEventDetailsInfoConfig(): EventDetailsInfoUIConfig {
        // This reads the same plugin config key as the details and overview screens, but only the
        // infoScreen section is used here.
        val config = loadConfig(EvenCalendarNWConfig::class.java)
        val infoScreen = config?.infoScreen
        return if (infoScreen != null) {
            with(infoScreen) {
                EventDetailsInfoUIConfig(
                    bookingTitle = bookingTitle.localize(),
                    bookingText = bookingText.localize(),
                )
            }
        } else {
            EventDetailsInfoUIConfig()
        }
    }

    /**
     * Follows the same pattern as the info config: the detailsScreen section is localized field by
     * field, and a missing config or section falls back to EventCalenderNWScreenUIConfig().
     */
    override fun getDetailsScreenConfig(): EventCalenderNWScreenUIConfig {
        val config = loadConfig(EvenCalendarNWConfig::class.java)
        val detailsScreen = config?.eventCalendarDetailsScreen
        return if (detailsScreen != null) {
            with(detailsScreen) {
                EventCalenderNWScreenUIConfig(
                    pill = pill.localize(),
                    textButton1 = textButton1.localize(),
                    textButton2 = textButton2.localize(),
                    title2 = title2.localize(),
                    textButton3 = textButton3.localize(),
                    textButton4 = textButton4.localize(),
                    title3 = title3.localize(),
                    title4 = title4.localize(),
                    description1 = description1.localize(),
                    description2 = description2.localize(),
                    textButton5 = textButton5.localize(),
                    stickyButton = stickyButton.localize(),
                    registrationUrl = registrationUrl.localize(),
                    errorTitle = errorTitle.localize(),
                    errorText = errorText.localize(),
                    eventTimeSuffix = eventTimeSuffix.localize(),
                    locationDetailsTitleText = locationDetailsTitleText.localize(),
                    nameOfLocationTitle = nameOfLocationTitle.localize(),
                    locationTelephoneTitle = locationTelephoneTitle.localize(),
                    locationEmailTitle = locationEmailTitle.localize(),
                    priceChipTitle= priceChipTitle.localize()
                )
            }
        } else {
            EventCalenderNWScreenUIConfig()
        }
    }

    /**
     * Parses the same JSON into a different class, EventsCalendarConfig, and checks only the
     * top-level object for null before reading eventCalendarOverviewScreen.
     */
    override fun getOverviewScreenConfig(): OverViewScreenUiConfig {
        val config = loadConfig(EventsCalendarConfig::class.java)
        return if (config != null) {
            with(config.eventCalendarOverviewScreen) {
                // The perimeters keep their ids unchanged and only their titles are localized,
                // which gives one LocationDistanceModel per configured entry in the same order.
                OverViewScreenUiConfig(
                    title = title.localize(),
                    locationText = locationText.localize(),
                    locationHelper = locationHelper.localize(),
                    locationTitle = locationTitle.localize(),
                    locationLabel = locationLabel.localize(),
                    locationListItem = locationListItem.localize(),
                    dialogboxTitle = dialogboxTitle.localize(),
                    dialogboxText = dialogboxText.localize(),
                    dialogboxButton1 = dialogboxButton1.localize(),
                    dialogboxButton2 = dialogboxButton2.localize(),
                    errorDialogboxTitle = errorDialogboxTitle.localize(),
                    errorDialogboxDescription = errorDialogboxDescription.localize(),
                    infocardText = infocardText.localize(),
                    infocardButtonText = infocardButtonText.localize(),
                    perimeterButtonText = perimeterButtonText.localize(),
                    perimeters = perimeters.map { LocationDistanceModel(it.id, it.title.localize()) },
                    errorState1Title = errorState1Title.localize(),
                    errorState1Text = errorState1Text.localize(),
                    errorState1ButtonText = errorState1ButtonText.localize(),
                    errorTitle = errorTitle.localize(),
                    errorText = errorText.localize()
                )
            }
        } else {
            OverViewScreenUiConfig()
        }
    }

    /**
     * The event id is placed directly into the URL path, and no headers are added before the
     * interceptors run.
     */
    override suspend fun fetchEventDetailsForAokPlus(id: String): EventDetailsModel? {
        val ocRequestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/events/api/v1/10/event/$id"
        }

        ocNetworkManager.requestInterceptors.forEach { interceptor ->
            interceptor.intercept(ocRequestable)
        }

        return when (val result = executeWithRetry<AokPlusEventsDetailsResponse>(ocRequestable)) {
            is OCResult.Success -> {
                val data = result.result
                // Missing numbers become -1 and missing booleans become false. pillTitle,
                // pillColor and isContactDetailsGiven are fixed here whatever the response says,
                // so any later logic must set them itself.
                EventDetailsModel(
                    city = data.city.orEmpty(),
                    contactName = data.contactName.orEmpty(),
                    contactEmail = data.contactEmail.orEmpty(),
                    contactNumber = data.contactNumber.orEmpty(),
                    dates = data.dates?.map {
                        // Each date entry is kept even when all four of its fields are missing,
                        // and it then holds four empty strings.
                        DateModel(
                            endDate = it.endDate.orEmpty(),
                            startTime = it.startTime.orEmpty(),
                            endTime = it.endTime.orEmpty(),
                            startDate = it.startDate.orEmpty()
                        )
                    } ?: emptyList(),
                    description = data.description.orEmpty(),
                    endTime = data.endTime.orEmpty(),
                    id = data.id ?: -1,
                    imageUrl = data.imageUrl.orEmpty(),
                    isOnline = data.isOnline ?: false,
                    postalCode = data.postalCode.orEmpty(),
                    providerName = data.providerName.orEmpty(),
                    startDate = data.startDate.orEmpty(),
                    startTime = data.startTime.orEmpty(),
                    state = data.state ?: -1,
                    stateTitle = data.stateTitle.orEmpty(),
                    streetFull = data.streetFull.orEmpty(),
                    title = data.title.orEmpty(),
                    bookingUrl = data.bookingUrl.orEmpty(),
                    name = data.name.orEmpty(),
                    contactDescription = data.contactDescription.orEmpty(),
                    priceChip = data.priceChip ?: false,
                    pillTitle = "",
                    pillColor = LightGreen,
                    isContactDetailsGiven = false
                )
            }

            is OCResult.Failure -> {
                displayError(result)
                null
            }

            else -> null
        }
    }

    /**
     * All paging and filter values are sent as headers. The offset is converted to a decimal
     * string, and postal code, city and distance are passed unchanged.
     */
    override suspend fun getCalendarEvents(query: EventCalenderNwSearchQuery): CalendarEventsDataModel? {
        val ocRequestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/events/api/v2/all-events"
            headers["isEvents"] = "true"
            headers["offset"] = query.offset.toString()
            headers["postalcode"] = query.postalCode
            headers["city"] = query.city
            headers["distance"] = query.distance
        }
        ocNetworkManager.requestInterceptors.forEach { interceptor ->
            interceptor.intercept(ocRequestable)
        }

        return when (val result = executeWithRetry<EventsResponse>(ocRequestable)) {
            is OCResult.Success -> {
                val data = result.result
                // The next offset is the page start plus the page size. A missing or non-numeric
                // value counts as 0. Example: offset "20", limit "20" and count "45" give 40, and
                // nextPageAvailable is true because 40 < 45.
                val newOffset = (data.offset?.toIntOrNull() ?: 0) +
                        (data.limit?.toIntOrNull() ?: 0)
                // Events without an id are dropped by mapNotNull. nextPageAvailable is false when
                // count is missing or non-numeric, or when newOffset does not move past the
                // requested offset. For example, request offset 20 and a response with offset "20"
                // and limit "0" give 20, which is not greater than 20. That stops paging instead
                // of asking for the same page again.
                CalendarEventsDataModel(
                    events = data.events?.mapNotNull { event ->
                        event.id?.let { id ->
                            CalendarEvent(
                                id = id,
                                title = event.title.orEmpty(),
                                description = event.description.orEmpty(),
                                imageUrl = event.imageUrl.orEmpty(),
                                state = event.state ?: -1,
                                stateTitle = event.stateTitle.orEmpty(),
                                streetFull = event.streetFull.orEmpty(),
                                city = event.city.orEmpty(),
                                postalCode = event.postalCode.orEmpty(),
                                startTime = event.startTime.orEmpty(),
                                endTime = event.endTime.orEmpty(),
                                startDate = event.startDate.orEmpty(),
                                isOnline = event.isOnline ?: false
                            )
                        }
                    }.orEmpty(),
                    offset = newOffset,
                    nextPageAvailable = data.count?.toIntOrNull()?.let { newOffset > query.offset && newOffset < it } ?: false
                )
            }

            is OCResult.Failure -> {
                // A failed page load gives null instead of an empty model, so the caller cannot
                // confuse it with a page that has no events.
                displayError(result)
                null
            }

            else -> null
        }
    }

    /**
     * Generic function to load and parse configuration data.
     */
    private fun <T> loadConfig(configClass: Class<T>): T? {
        // Any exception from reading or parsing the config is swallowed and turned into null,
        // which every caller in this class treats as a signal to use the default UI config.
        return try {
            val configJson =
                pluginConfigManager.getConfig("de.quadetia.pro.eventcalendarnw")
            // Gson fills only the fields present in the JSON, so sections that are absent stay
            // null in the parsed object, which is why the callers check them.
            gson.fromJson(configJson, configClass)
        } catch (ex: Exception) {
            null
        }
    }


    /**
     * inline with reified T lets attemptRequest call response.body<T>() with the real response
     * type. With the default maxRetries of 3, at most three requests are sent, and the attempts
     * follow each other with no delay.
     */
    private suspend inline fun <reified T> executeWithRetry(
        ocRequestable: OCRequestable,
        maxRetries: Int = 3
    ): OCResult<T> {
        var attempt = 0
        while (true) {
            val result = attemptRequest<T>(ocRequestable)

            // Successes and failures of requests without retry support are returned directly
            if (result !is OCResult.Failure || !ocRequestable.useCache) {
                return result
            }

            // With no errorResponseInterceptor, the comparison with true fails and the first
            // failure is returned. After the third failed attempt, attempt equals maxRetries and
            // the last failure is returned.
            attempt++
            val shouldRetry = ocNetworkManager.errorResponseInterceptor
                ?.shouldRetry(ocRequestable, result) == true

            if (!shouldRetry || attempt >= maxRetries) {
                return result
            }
        }
    }


    /**
     * GET, DELETE and PATCH set the verb on the builder and execute the request directly on the
     * shared httpClient, while POST and PUT are handed to the manager's executePost and executePut
     * helpers.
     */
    private suspend inline fun <reified T> attemptRequest(
        ocRequestable: OCRequestable
    ): OCResult<T> {
        return try {
            // The builder is made from the requestable after the interceptors have run, with the
            // manager's baseUrl combined with the relative url.
            val requestBuilder = buildHttpRequest(ocRequestable, ocNetworkManager.baseUrl)
            val response: HttpResponse =
                when (ocRequestable.method) {
                    OCHttpMethod.GET -> {
                        requestBuilder.method = HttpMethod.Get
                        HttpStatement(requestBuilder, ocNetworkManager.httpClient).execute()
                    }

                    OCHttpMethod.POST -> ocNetworkManager.executePost(ocRequestable, requestBuilder)
                    OCHttpMethod.PUT -> ocNetworkManager.executePut(ocRequestable, requestBuilder)

                    OCHttpMethod.DELETE -> {
                        requestBuilder.method = HttpMethod.Delete
                        HttpStatement(requestBuilder, ocNetworkManager.httpClient).execute()
                    }

                    OCHttpMethod.PATCH -> {
                        requestBuilder.method = HttpMethod.Patch
                        HttpStatement(requestBuilder, ocNetworkManager.httpClient).execute()
                    }
                }


            // Only a success status is decoded as T. Any other status that reaches this point
            // becomes a Failure whose exception message is the raw response body.
            if (response.status.isSuccess()) {
                val body: T = response.body<T>()
                OCResult.Success(
                    result = body,
                    ocStatusCode = fromCode(response.status.value)
                )
            } else {
                val errorBody = response.bodyAsText()
                OCResult.Failure(
                    exception = Exception(errorBody),
                    ocStatusCode = fromCode(response.status.value)
                )
            }
        } catch (ex: Exception) {
            // Exceptions from building the request, sending it or decoding the body all end up
            // here, so this method returns a result instead of throwing.
            mapFailure(ex)
        }
    }


    /**
     * HTTP response exceptions and unknown exceptions map to OCStatusCode.Unknown, so their real
     * status is not kept. An unknown host maps to Network, and both timeout types map to
     * RequestTimeout.
     */
    private fun <T> mapFailure(ex: Exception): OCResult<T> {
        val defaultStatus = OCStatusCode.Unknown
        return when (ex) {
            is RedirectResponseException,
            is ClientRequestException,
            is ServerResponseException -> OCResult.Failure(ex, defaultStatus)

            is UnknownHostException -> OCResult.Failure(ex, OCStatusCode.Network)

            is HttpRequestTimeoutException,
            is ConnectTimeoutException -> OCResult.Failure(ex, OCStatusCode.RequestTimeout)

            else -> OCResult.Failure(ex, defaultStatus)
        }
    }


    /**
     * Shows an error only for a Failure whose status passes isRetryable with false as the first
     * argument, and every other result is ignored.
     */
    private fun displayError(result: OCResult<*>) {
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            val statusCode = result.ocStatusCode
            val exception = result.exception

            // The status code is passed to OCAppException as the decimal string of its code,
            // together with the original exception.
            ocNetworkManager.exceptionHandler.display(
                OCAppException(
                    code = statusCode.code.toString(),
                    exception = exception
                )
            )
        }
    }

}
