/*
 * Fetches health course events, course details and address suggestions from the events API, and
 * builds localized screen texts from the plugin configuration. Each of the three network methods
 * builds a GET OCRequestable and sends it through the private executeWithRetry extension on the
 * injected OCNetworkManager. A Success is turned into UI models, with empty strings, -1 or false
 * standing in for missing fields, and any Failure becomes null. Each of the three config methods
 * reads the same plugin key, parses it with Gson and localizes its texts, falling back to a
 * default-constructed config when Gson yields null. executeWithRetry runs the manager's request
 * interceptors, performs the HTTP call, maps statuses and exceptions to OCResult and can repeat
 * failed calls up to three attempts.
 */
package de.quadetia.pro.healthcoursenw.data.repository

import com.google.common.base.a_2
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
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.healthcoursenw.data.model.response.CourseResponse
import de.quadetia.pro.healthcoursenw.data.model.response.EvenCalendarAokPlusConfig
import de.quadetia.pro.healthcoursenw.data.model.response.EventsCalendarConfig
import de.quadetia.pro.healthcoursenw.data.model.response.NwCourseDetailsResponse
import de.quadetia.pro.healthcoursenw.ui.details.model.CourseDetailsModel
import de.quadetia.pro.healthcoursenw.ui.details.model.HealthCourseNwScreenUIConfig
import de.quadetia.pro.healthcoursenw.ui.info.model.CourseDetailsInfoUIConfig
import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEvent
import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.healthcoursenw.ui.overview.model.HealthCourseNwSearchQuery
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig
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
import java.io.Serializable
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Holds no state besides the injected network manager; each call builds a new request or reads the
 * config again, so no results are kept between calls.
 */
class HealthCourseNwRepositoryImpl @Inject constructor(
    private val ocNetworkManager: OCNetworkManager
) : HealthCourseNwRepository {

    /**
     * Loads one page of events for the search query. The query values travel as request headers
     * rather than URL parameters, and offset is sent as its decimal string.
     */
    override suspend fun getHealthCourse(query: HealthCourseNwSearchQuery): CalendarEventsDataModel? {
        val request = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/events/api/v2/all-events"
            headers["offset"] = query.offset.toString()
            headers["postalcode"] = query.postalCode
            headers["city"] = query.city
            headers["distance"] = query.distance
        }

        // The reified type makes the body deserialize as CourseResponse; a body that fails to
        // deserialize also ends up as a Failure, because executeWithRetry catches the exception.
        val courseResponse = ocNetworkManager.executeWithRetry<CourseResponse>(request)
        return when (courseResponse) {
            is OCResult.Success<CourseResponse> -> {
                // The paging fields arrive as strings, and a missing or unparseable offset or
                // limit counts as 0. The next offset is the server's offset plus its limit: offset
                // "20" and limit "10" give 30.
                val page = courseResponse.result.offset?.toIntOrNull() ?: 0
                val addedItems = courseResponse.result.limit?.toIntOrNull() ?: 0
                val newOffset = page + addedItems
                // Continuing the example, a newOffset of 30 with count "35" means a next page
                // exists, while count "30" or an unparseable count means it does not.
                val totalItems = courseResponse.result.count?.toIntOrNull()
                // Without a readable total there is no further page
                val nextPageExists = totalItems != null && newOffset < totalItems
                // The new offset uses the server's limit, not the number of events actually
                // mapped. Missing event fields become -1 for id and state, empty strings for texts
                // and false for isOnline. A missing events list gives an empty list, while offset
                // and nextPageAvailable are still computed from the paging fields.
                CalendarEventsDataModel(
                    events = courseResponse.result.events?.map { calendarEvent ->
                        CalendarEvent(
                            id = calendarEvent.id ?: -1,
                            title = calendarEvent.title ?: "",
                            description = calendarEvent.description ?: "",
                            imageUrl = calendarEvent.imageUrl ?: "",
                            state = calendarEvent.state ?: -1,
                            stateTitle = calendarEvent.stateTitle ?: "",
                            streetFull = calendarEvent.streetFull ?: "",
                            city = calendarEvent.city ?: "",
                            postalCode = calendarEvent.postalCode ?: "",
                            startTime = calendarEvent.startTime ?: "",
                            endTime = calendarEvent.endTime ?: "",
                            startDate = calendarEvent.startDate ?: "",
                            isOnline = calendarEvent.isOnline ?: false
                        )
                    } ?: emptyList(),
                    offset = newOffset,
                    nextPageAvailable = nextPageExists
                )
            }

            is OCResult.Failure -> {
                // The exception and status code are dropped here, so callers only see null;
                // whether the error is displayed is decided inside executeWithRetry.
                null
            }
        }
    }

    /**
     * Builds the overview screen texts, passing every configured text through localize() before it
     * reaches the UI model.
     */
    override fun getOverViewScreenUiConfig(): OverViewScreenUiConfig {
        // All three config methods read this same plugin key and parse it again on every call.
        val config = PluginConfigManager.instance.getConfig("de.quadetia.pro.healthcoursenw")
        // When Gson yields null, the default OverViewScreenUiConfig below is used instead.
        val jsonConfigData = Gson().fromJson(config, EventsCalendarConfig::class.java)

        val uiConfig = if (jsonConfigData != null) {
            // Only the overview section of the parsed config feeds this model.
            val eventCalendarAuoConfigData = jsonConfigData.eventCalendarOverviewScreen
            OverViewScreenUiConfig(
                title = eventCalendarAuoConfigData.title.localize(),
                locationText = eventCalendarAuoConfigData.locationText.localize(),
                locationHelper = eventCalendarAuoConfigData.locationHelper.localize(),
                locationTitle = eventCalendarAuoConfigData.locationTitle.localize(),
                locationLabel = eventCalendarAuoConfigData.locationLabel.localize(),
                locationListItem = eventCalendarAuoConfigData.locationListItem.localize(),
                dialogboxTitle = eventCalendarAuoConfigData.dialogboxTitle.localize(),
                dialogboxText = eventCalendarAuoConfigData.dialogboxText.localize(),
                dialogboxButton1 = eventCalendarAuoConfigData.dialogboxButton1.localize(),
                dialogboxButton2 = eventCalendarAuoConfigData.dialogboxButton2.localize(),
                errorDialogboxTitle = eventCalendarAuoConfigData.errorDialogboxTitle.localize(),
                errorDialogboxDescription = eventCalendarAuoConfigData.errorDialogboxDescription.localize(),
                infocardText = eventCalendarAuoConfigData.infocardText.localize(),
                infocardButtonText = eventCalendarAuoConfigData.infocardButtonText.localize(),
                perimeterButtonText = eventCalendarAuoConfigData.perimeterButtonText.localize(),
                perimeters = eventCalendarAuoConfigData.perimeters.map {
                    // Each perimeter keeps its id exactly as configured; only its title is
                    // localized.
                    LocationDistanceModel(
                        id = it.id,
                        title = it.title.localize()
                    )
                },
                errorState1Title = eventCalendarAuoConfigData.errorState1Title.localize(),
                errorState1Text = eventCalendarAuoConfigData.errorState1Text.localize(),
                errorState1ButtonText = eventCalendarAuoConfigData.errorState1ButtonText.localize(),
                errorTitle = eventCalendarAuoConfigData.errorTitle.localize(),
                errorText = eventCalendarAuoConfigData.errorText.localize(),
                onlineCourseText = eventCalendarAuoConfigData.onlineCourseText.localize()


            )
        } else {
            // The fallback gives the UI the model's default values.
            OverViewScreenUiConfig()
        }
        return uiConfig
    }

    /**
     * Loads the details of one course by placing the id into the request path.
     */
    override suspend fun fetchCourseDetailsForNW(id: String): de.quadetia.pro.healthcoursenw.ui.details.model.CourseDetailsModel? {
        val request = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/events/api/v1/10/event/$id"
        }

        val coursesDetailsResponse =
            ocNetworkManager.executeWithRetry<NwCourseDetailsResponse>(request)
        return when (coursesDetailsResponse) {
            is OCResult.Success<NwCourseDetailsResponse> -> {
                // Missing fields get the same placeholders as in getHealthCourse: empty strings,
                // -1 for id and state, and false for isOnline. A missing dates list becomes empty,
                // and missing parts of each date entry become empty strings.
                CourseDetailsModel(
                    city = coursesDetailsResponse.result.city ?: "",
                    contactName = coursesDetailsResponse.result.contactName ?: "",
                    contactEmail = coursesDetailsResponse.result.contactEmail ?: "",
                    contactNumber = coursesDetailsResponse.result.contactNumber ?: "",
                    dates = coursesDetailsResponse.result.dates?.map {
                        de.quadetia.pro.healthcoursenw.ui.details.model.DateModel(
                            endDate = it.endDate ?: "",
                            endTime = it.endTime ?: "",
                            startDate = it.startDate ?: "",
                            startTime = it.startTime ?: ""
                        )
                    } ?: emptyList(),
                    description = coursesDetailsResponse.result.description ?: "",
                    endTime = coursesDetailsResponse.result.endTime ?: "",
                    id = coursesDetailsResponse.result.id ?: -1,
                    imageUrl = coursesDetailsResponse.result.imageUrl ?: "",
                    isOnline = coursesDetailsResponse.result.isOnline ?: false,
                    postalCode = coursesDetailsResponse.result.postalCode ?: "",
                    providerName = coursesDetailsResponse.result.providerName ?: "",
                    startDate = coursesDetailsResponse.result.startDate ?: "",
                    startTime = coursesDetailsResponse.result.startTime ?: "",
                    state = coursesDetailsResponse.result.state ?: -1,
                    stateTitle = coursesDetailsResponse.result.stateTitle ?: "",
                    streetFull = coursesDetailsResponse.result.streetFull ?: "",
                    title = coursesDetailsResponse.result.title ?: "",
                    bookingUrl = coursesDetailsResponse.result.bookingUrl ?: ""
                )
            }

            is OCResult.Failure -> {
                // As with the event list, every failure becomes null.
                null
            }
        }
    }

    /**
     * Reads the same plugin config as the overview but parses it into EvenCalendarAokPlusConfig.
     * Only its info screen section is used, for the two booking texts.
     */
    override fun getCourseDetailsInfoUiConfig(): CourseDetailsInfoUIConfig {
        val config = PluginConfigManager.instance.getConfig("de.quadetia.pro.healthcoursenw")
        val jsonConfigData = Gson().fromJson(config, EvenCalendarAokPlusConfig::class.java)

        val uiConfig = if (jsonConfigData != null) {
            val eventCalendarAuoConfigData = jsonConfigData.infoScreen
            CourseDetailsInfoUIConfig(
                bookingTitle = eventCalendarAuoConfigData.bookingTitle.localize(),
                bookingText = eventCalendarAuoConfigData.bookingText.localize()
            )
        } else {
            // The fallback is used when Gson yields null.
            CourseDetailsInfoUIConfig()
        }
        return uiConfig
    }

    /**
     * Parses the plugin config into EvenCalendarAokPlusConfig and uses its details screen section.
     * registrationUrl and phoneNumberUrl go through localize() like the other texts.
     */
    override fun getHealthCourseNwScreenUiConfig(): HealthCourseNwScreenUIConfig {
        val config = PluginConfigManager.instance.getConfig("de.quadetia.pro.healthcoursenw")
        val jsonConfigData = Gson().fromJson(config, EvenCalendarAokPlusConfig::class.java)

        val uiConfig = if (jsonConfigData != null) {
            val eventCalendarAuoConfigData = jsonConfigData.eventCalendarDetailsScreen
            HealthCourseNwScreenUIConfig(
                pill = eventCalendarAuoConfigData.pill.localize(),
                textButton1 = eventCalendarAuoConfigData.textButton1.localize(),
                textButton2 = eventCalendarAuoConfigData.textButton2.localize(),
                title2 = eventCalendarAuoConfigData.title2.localize(),
                textButton3 = eventCalendarAuoConfigData.textButton3.localize(),
                textButton4 = eventCalendarAuoConfigData.textButton4.localize(),
                title3 = eventCalendarAuoConfigData.title3.localize(),
                title4 = eventCalendarAuoConfigData.title4.localize(),
                description1 = eventCalendarAuoConfigData.description1.localize(),
                description2 = eventCalendarAuoConfigData.description2.localize(),
                textButton5 = eventCalendarAuoConfigData.textButton5.localize(),
                stickyButton = eventCalendarAuoConfigData.stickyButton.localize(),
                registrationUrl = eventCalendarAuoConfigData.registrationUrl.localize(),
                registerByPhoneButtonTitle = eventCalendarAuoConfigData.registerByPhoneButtonTitle.localize(),
                errorTitle = eventCalendarAuoConfigData.errorTitle.localize(),
                errorText = eventCalendarAuoConfigData.errorText.localize(),
                eventTimeSuffix = eventCalendarAuoConfigData.eventTimeSuffix.localize(),
                phoneNumberUrl = eventCalendarAuoConfigData.phoneNumberUrl.localize()
            )
        } else {
            // The fallback is used when Gson yields null.
            HealthCourseNwScreenUIConfig()
        }
        return uiConfig
    }

    /**
     * Queries the autocomplete endpoint, sending searchText as the term header.
     */
    override suspend fun fetchAddresses(searchText: String): ArrayList<AddressModel>? {
        val request = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/events/api/v1/autocomplete"
            headers["term"] = searchText
        }

        val addressResponse = ocNetworkManager.executeWithRetry<AddressResponse>(request)
        return when (addressResponse) {
            is OCResult.Success<AddressResponse> -> {
                // Because of the safe call, a successful response without an addresses list also
                // returns null, the same as a failure, while an empty list stays an empty
                // ArrayList. Each address keeps only postal code and town, with missing values as
                // empty strings.
                addressResponse.result.addresses?.mapTo(ArrayList()) { address ->
                    AddressModel(
                        zip = address.postalCode ?: "",
                        city = address.town ?: ""
                    )
                }
            }

            is OCResult.Failure -> {
                null
            }
        }
    }
}

/**
 * Runs the request interceptors, executes the request and maps the response to an [OCResult].
 * A failed request is repeated (at most three attempts) while the error response interceptor asks for it.
 */
private suspend inline fun <reified T> OCNetworkManager.executeWithRetry(request: OCRequestable): OCResult<T> {
    // Interceptors run once, before the loop, so a retry resends the request as they left it
    // instead of intercepting it again.
    for (interceptor in requestInterceptors) {
        interceptor.intercept(request)
    }
    // Counts failed attempts, but only for requests with useCache set. Together with the check
    // below, it limits the loop to three attempts.
    var attempts = 0
    while (true) {
        val result: OCResult<T> = try {
            // The builder is rebuilt from the request and base URL on every attempt, so each retry
            // starts from a new builder.
            val builder = buildHttpRequest(request, baseUrl)
            // GET, DELETE and PATCH set the method and execute the statement directly on
            // httpClient; POST and PUT go through the manager's executePost and executePut with
            // the same builder. The when has no else branch, so every OCHttpMethod value needs its
            // own branch here.
            val response: HttpResponse = when (request.method) {
                OCHttpMethod.GET -> {
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, httpClient).execute()
                }
                OCHttpMethod.POST -> executePost(request, builder)
                OCHttpMethod.PUT -> executePut(request, builder)
                OCHttpMethod.DELETE -> {
                    builder.method = HttpMethod.Delete
                    HttpStatement(builder, httpClient).execute()
                }
                OCHttpMethod.PATCH -> {
                    builder.method = HttpMethod.Patch
                    HttpStatement(builder, httpClient).execute()
                }
            }
            // Only 2xx statuses count as success, and the body is then deserialized as the reified
            // T, which is why the function is inline. Any other status becomes a Failure whose
            // exception message is the raw response body and whose code comes from fromCode.
            if (response.status.isSuccess()) {
                OCResult.Success(response.body<T>(), fromCode(response.status.value))
            } else {
                OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
            }
        } catch (e: Exception) {
            // Ktor's redirect, client and server response exceptions, and anything unrecognized,
            // become Unknown. An unresolved host becomes Network, and request or connect timeouts
            // become RequestTimeout.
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
        // A result that is not a Failure is a Success here, and it returns at once without a retry
        // or any display.
        if (result !is OCResult.Failure) {
            return result
        }
        // A missing errorResponseInterceptor counts as not retrying, and requests without useCache
        // never retry.
        if (request.useCache) {
            attempts++
            val shouldRetry = errorResponseInterceptor?.shouldRetry(request, result) ?: false
            // On the first failure attempts becomes 1 and the call may repeat, on the second it
            // becomes 2 and may repeat, and on the third it becomes 3 and the loop stops, so there
            // are at most three attempts.
            if (shouldRetry && attempts < 3) {
                continue
            }
        }
        // Once retrying ends, the failure is passed to exceptionHandler when isRetryable(false,
        // code) is true, with the numeric status code as the exception's text. The failure is
        // returned either way.
        if (isRetryable(false, result.ocStatusCode)) {
            exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }
        return result
    }
}
