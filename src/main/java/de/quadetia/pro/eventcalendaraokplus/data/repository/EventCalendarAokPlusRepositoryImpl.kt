/*
 * Serves the event calendar screens from two sources. The network manager supplies address
 * autocomplete, event listings and event details. The plugin config manager supplies the localized
 * texts of the info, details and overview screens. Network methods build a GET OCRequestable, run
 * it through executeApi and map a Success result into UI models. Missing fields become empty
 * strings, -1 or false, and any other result becomes null. Config methods parse the same plugin
 * config JSON with a new Gson on every call and fall back to a default UI config when the section
 * they need is absent. getCalendarEvents relies on getOverViewUiConfig for the text shown in place
 * of the city of online events.
 */
package de.quadetia.pro.eventcalendaraokplus.data.repository

import com.google.gson.Gson
import de.ey.commons.data.model.AddressResponse
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.executeApi
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.eventcalendaraokplus.data.model.response.AokPlusEventsDetailsResponse
import de.quadetia.pro.eventcalendaraokplus.data.model.response.EvenCalendarAokPlusConfig
import de.quadetia.pro.eventcalendaraokplus.data.model.response.EventsCalendarConfig
import de.quadetia.pro.eventcalendaraokplus.data.model.response.EventsResponse
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.DateModel
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendaraokplus.ui.info.model.EventDetailsInfoUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.EventCalenderAokPlusSearchQuery
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig
import java.io.Serializable
import javax.inject.Inject

/**
 * The class keeps no state of its own beyond the two injected managers, so each call rereads the
 * config or goes to the network again.
 */
class EventCalendarAokPlusRepositoryImpl @Inject constructor(
    private val ocNetworkManager: OCNetworkManager,
    private val ocPluginConfigManager: PluginConfigManager
) : EventCalendarAokPlusRepository {

    override suspend fun fetchAddresses(term: String): ArrayList<AddressModel>? {
        val response = ocNetworkManager.executeApi<AddressResponse>(OCRequestable().apply {
            this.method = OCHttpMethod.GET
            this.url = "/events/api/v1/autocomplete"
            // The search term is sent as a request header named term, not as a query parameter, so
            // the URL carries no query string.
            this.headers["term"] = term
        })
        return when (response) {
            is OCResult.Success<*> -> {
                val addressResponse = response.result as AddressResponse
                // Each address keeps only its postal code and town, each empty when absent. A null
                // address list makes the whole result null, the same as a failed request, while an
                // empty list yields an empty ArrayList.
                val addressList = addressResponse.addresses?.mapTo(ArrayList()) {
                    AddressModel(
                        zip = it.postalCode.orEmpty(),
                        city = it.town.orEmpty()
                    )
                }
                addressList
            }

            is OCResult.Failure -> {
                // The failure reason is dropped here, so the caller only sees null.
                null
            }
        }
    }

    override fun getInfoUiConfig(): EventDetailsInfoUIConfig {
        // Gson parses the config again on each call. Malformed JSON is not caught here, so Gson's
        // exception propagates to the caller.
        val infoScreenUiConfigData = Gson().fromJson(
            ocPluginConfigManager.getConfig("de.quadetia.pro.eventcalendaraokplus"),
            EvenCalendarAokPlusConfig::class.java
        )
        val infoScreen = infoScreenUiConfigData?.infoScreen
        // The safe call covers both a null parse result and a missing infoScreen section, and both
        // lead to the default EventDetailsInfoUIConfig.
        return if (infoScreen != null) {
            EventDetailsInfoUIConfig(
                bookingTitle = infoScreen.bookingTitle.localize(),
                bookingText = infoScreen.bookingText.localize(),
            )
        } else {
            EventDetailsInfoUIConfig()
        }
    }

    /**
     * Uses the same config source and model class as getInfoUiConfig, but reads the
     * eventCalendarDetailsScreen section for the details screen.
     */
    override fun getScreenUiConfig(): EventCalenderAokPlusScreenUIConfig {
        val detailScreenUiConfigData = Gson().fromJson(
            ocPluginConfigManager.getConfig("de.quadetia.pro.eventcalendaraokplus"),
            EvenCalendarAokPlusConfig::class.java
        )
        val data = detailScreenUiConfigData?.eventCalendarDetailsScreen
        return if (data != null) {
            // Every text except one goes through localize directly. detailsOnlineText is nullable,
            // so it is resolved with resolveLocalizedString(null, null), and an absent value
            // becomes an empty string.
            EventCalenderAokPlusScreenUIConfig(
                pill = data.pill.localize(),
                textButton1 = data.textButton1.localize(),
                textButton2 = data.textButton2.localize(),
                title2 = data.title2.localize(),
                textButton3 = data.textButton3.localize(),
                textButton4 = data.textButton4.localize(),
                title3 = data.title3.localize(),
                title4 = data.title4.localize(),
                description1 = data.description1.localize(),
                description2 = data.description2.localize(),
                textButton5 = data.textButton5.localize(),
                stickyButton = data.stickyButton.localize(),
                registrationUrl = data.registrationUrl.localize(),
                errorTitle = data.errorTitle.localize(),
                errorText = data.errorText.localize(),
                eventTimeSuffix = data.eventTimeSuffix.localize(),
                detailsOnlineText = data.detailsOnlineText?.resolveLocalizedString(null, null).orEmpty()
            )
        } else {
            EventCalenderAokPlusScreenUIConfig()
        }
    }

    override fun getOverViewUiConfig(): OverViewScreenUiConfig {
        // Parses the same config string into EventsCalendarConfig rather than
        // EvenCalendarAokPlusConfig, then reads its eventCalendarOverviewScreen section.
        val overviewScreenConfigData = Gson().fromJson(
            ocPluginConfigManager.getConfig("de.quadetia.pro.eventcalendaraokplus"),
            EventsCalendarConfig::class.java
        )
        // Only a null parse result leads to the default OverViewScreenUiConfig.
        return if (overviewScreenConfigData != null) {
            val data = overviewScreenConfigData.eventCalendarOverviewScreen
            // Each perimeter keeps its id unchanged and only its title is localized, so the
            // configured order and ids reach the UI as given.
            val perimeter = data.perimeters.map {
                LocationDistanceModel(
                    id = it.id,
                    title = it.title.localize()
                )
            }
            // overviewOnlineText is taken from onlineCourseText. Like detailsOnlineText it is
            // nullable and becomes empty when missing, and getCalendarEvents uses it as the city
            // of online events.
            OverViewScreenUiConfig(
                title = data.title.localize(),
                locationText = data.locationText.localize(),
                locationHelper = data.locationHelper.localize(),
                locationTitle = data.locationTitle.localize(),
                locationLabel = data.locationLabel.localize(),
                locationListItem = data.locationListItem.localize(),
                dialogboxTitle = data.dialogboxTitle.localize(),
                dialogboxText = data.dialogboxText.localize(),
                dialogboxButton1 = data.dialogboxButton1.localize(),
                dialogboxButton2 = data.dialogboxButton2.localize(),
                errorDialogboxTitle = data.errorDialogboxTitle.localize(),
                errorDialogboxDescription = data.errorDialogboxDescription.localize(),
                infocardText = data.infocardText.localize(),
                infocardButtonText = data.infocardButtonText.localize(),
                perimeterButtonText = data.perimeterButtonText.localize(),
                perimeters = perimeter,
                errorState1Title = data.errorState1Title.localize(),
                errorState1Text = data.errorState1Text.localize(),
                errorState1ButtonText = data.errorState1ButtonText.localize(),
                errorTitle = data.errorTitle.localize(),
                errorText = data.errorText.localize(),
                searchNoResultErrorMessage = data.searchNoResultErrorMessage.localize(),
                overviewOnlineText = data.onlineCourseText?.resolveLocalizedString(null, null).orEmpty()
            )
        } else {
            OverViewScreenUiConfig()
        }
    }

    /**
     * Fetches a single event by inserting the id into the URL path as given, e.g. id 42 requests
     * /events/api/v1/10/event/42.
     */
    override suspend fun fetchEventDetailsForAokPlus(eventId: String): EventDetailsModel? {
        val response = ocNetworkManager.executeApi<AokPlusEventsDetailsResponse>(OCRequestable().apply {
            this.method = OCHttpMethod.GET
            this.url = "/events/api/v1/10/event/$eventId"
        })
        // Any result other than Success yields null.
        return if (response is OCResult.Success<*>) {
            val eventDetailsResponse = response.result as AokPlusEventsDetailsResponse
            // Missing strings become empty, id and state become -1, isOnline becomes false, and a
            // missing dates list becomes an empty list, so none of these model fields is ever
            // null.
            return EventDetailsModel(
                city = eventDetailsResponse.city.orEmpty(),
                contactName = eventDetailsResponse.contactName.orEmpty(),
                contactEmail = eventDetailsResponse.contactEmail.orEmpty(),
                contactNumber = eventDetailsResponse.contactNumber.orEmpty(),
                dates = eventDetailsResponse.dates?.map {
                    // Each date entry keeps its four parts as separate strings, each empty when
                    // absent, with no parsing or sorting applied.
                    DateModel(
                        endDate = it.endDate.orEmpty(),
                        endTime = it.endTime.orEmpty(),
                        startDate = it.startDate.orEmpty(),
                        startTime = it.startTime.orEmpty(),
                    )
                } ?: listOf(),
                description = eventDetailsResponse.description.orEmpty(),
                endTime = eventDetailsResponse.endTime.orEmpty(),
                id = eventDetailsResponse.id ?: -1,
                imageUrl = eventDetailsResponse.imageUrl.orEmpty(),
                isOnline = eventDetailsResponse.isOnline ?: false,
                postalCode = eventDetailsResponse.postalCode.orEmpty(),
                providerName = eventDetailsResponse.providerName.orEmpty(),
                startDate = eventDetailsResponse.startDate.orEmpty(),
                startTime = eventDetailsResponse.startTime.orEmpty(),
                state = eventDetailsResponse.state ?: -1,
                stateTitle = eventDetailsResponse.stateTitle.orEmpty(),
                streetFull = eventDetailsResponse.streetFull.orEmpty(),
                title = eventDetailsResponse.title.orEmpty(),
                bookingUrl = eventDetailsResponse.bookingUrl.orEmpty()
            )
        } else {
            null
        }
    }


    /**
     * Loads one page of events, sending the query's offset, postal code, city and distance as
     * request headers.
     */
    override suspend fun getCalendarEvents(query: EventCalenderAokPlusSearchQuery): CalendarEventsDataModel? {
        // The UI config is loaded before the request because online events show its
        // overviewOnlineText in place of their city. As a result, every page load parses the
        // plugin config again.
        val uiConfig = getOverViewUiConfig()


        val response = ocNetworkManager.executeApi<EventsResponse>(OCRequestable().apply {
            this.method = OCHttpMethod.GET
            this.url = "/events/api/v1/all/10"
            // The offset is converted to text because header values are strings, while postalCode,
            // city and distance are passed as they are.
            this.headers["offset"] = query.offset.toString()
            this.headers["postalcode"] = query.postalCode
            this.headers["city"] = query.city
            this.headers["distance"] = query.distance
        })
        return if (response is OCResult.Success<*>) {
            val eventsResponse = response.result as EventsResponse
            // The response reports offset, limit and count as strings. Each is parsed with
            // toIntOrNull, so a non-numeric value is treated as missing.
            val currentOffset = eventsResponse.offset?.toIntOrNull()
            val limit = eventsResponse.limit?.toIntOrNull()
            // Falls back to 0 unless both offset and limit are valid numbers
            val nextOffset = if (currentOffset != null && limit != null) currentOffset + limit else 0
            // A missing or non-numeric count leaves total null, so no further page is reported. If
            // offset or limit is missing, nextOffset falls back to 0, and no further page is
            // reported either. For example, offset 0, limit 10 and count 25 give nextOffset
            // 10, and 10 < 25 reports another page. Offset 20 gives 30 >= 25, which reports none.
            val total = eventsResponse.count?.toIntOrNull()
            // The returned offset is the next offset to request, not the offset of this page. The
            // caller can pass it back unchanged in the next query.
            return CalendarEventsDataModel(
                events = eventsResponse.events?.map {
                    // An event with isOnline true shows the overview online text as its city,
                    // whatever city the server sent. A null isOnline counts as not online and
                    // keeps the city, and a null events list becomes an empty list.
                    de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEvent(
                        id = it.id ?: -1,
                        title = it.title.orEmpty(),
                        description = it.description.orEmpty(),
                        imageUrl = it.imageUrl.orEmpty(),
                        state = it.state ?: -1,
                        stateTitle = it.stateTitle.orEmpty(),
                        streetFull = it.streetFull.orEmpty(),
                        city = if (it.isOnline == true)
                            uiConfig.overviewOnlineText
                        else
                            it.city.orEmpty(),
                        postalCode = it.postalCode.orEmpty(),
                        startTime = it.startTime.orEmpty(),
                        endTime = it.endTime.orEmpty(),
                        startDate = it.startDate.orEmpty(),
                        isOnline = it.isOnline ?: false
                    )
                }.orEmpty(),
                nextPageAvailable = total != null && currentOffset != null && limit != null && nextOffset < total,
                offset = nextOffset
            )
        } else {
            // A failed page request returns null, which is distinct from a successful page whose
            // events list is empty.
            null
        }
    }

}
