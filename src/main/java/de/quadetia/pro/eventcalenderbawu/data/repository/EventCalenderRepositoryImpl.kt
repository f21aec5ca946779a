/*
 * Supplies the event calendar's data: screen texts parsed from a JSON plugin config, plus address
 * suggestions, event pages, event details and course bookings fetched over HTTP. Each remote
 * method fills an OCRequestable and passes it to executeWithRetries, which runs the request
 * interceptors, calls executeOnce and may send the request again before returning an OCResult. The
 * methods then turn the nullable response fields into UI models, using empty strings, -1 or false
 * as defaults. The three config methods read the same plugin config key with Gson, and each
 * returns a default-constructed config when parsing yields null. getEvents also filters the
 * returned page on the device by time, weekday and date range before it works out the next paging
 * offset.
 */
package de.quadetia.pro.eventcalenderbawu.data.repository

import com.google.gson.Gson
import de.ey.commons.data.model.AddressResponse
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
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
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.Green
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.LightRed
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.eventcalenderbawu.data.model.request.CourseBookingPostRequest
import de.quadetia.pro.eventcalenderbawu.data.model.response.BookingCourseResponseCodeTypes
import de.quadetia.pro.eventcalenderbawu.data.model.response.CourseBookingConfigResponse
import de.quadetia.pro.eventcalenderbawu.data.model.response.EventCalenderConfigQueo
import de.quadetia.pro.eventcalenderbawu.data.model.response.QueoEventDetailResponse
import de.quadetia.pro.eventcalenderbawu.data.model.response.QueoEventsResponse
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model.CourseBookingResponse
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model.CourseBookingUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DateModel
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DetailScreenUIConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.EventDetailModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventCalenderBawuSearchQuery
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventsDataModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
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
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Remote calls go through executeWithRetries on the injected OCNetworkManager. Screen texts come
 * from the plugin config stored under de.quadetia.pro.eventcalenderbawu.
 */
internal class EventCalenderRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager
) : EventCalenderRepository {

    /**
     * Returns null on any failed request, and also when a successful response has no addresses
     * list. A successful response with an empty list gives an empty list. A missing postal code or
     * town becomes an empty string, so every AddressModel has two non-null fields.
     */
    override suspend fun fetchAddresses(term: String): List<AddressModel>? {
        val resultModel =
            OCRequestable().apply {
                this.method = OCHttpMethod.GET
                url = "/events/api/v1/autocomplete"
                // The search term is sent as a request header named term rather than in the URL.
                headers["term"] = term
            }.executeWithRetries<AddressResponse>(networkManager)
        // Only a Success is mapped. By this point a Failure has already been through
        // executeWithRetries, which may have shown it to the user.
        if (resultModel is OCResult.Success) {
            return resultModel.result.addresses?.map {
                AddressModel(
                    it.postalCode ?: "", it.town ?: ""
                )
            }

        }
        return null
    }

    /**
     * Parses the plugin config JSON as CourseBookingConfigResponse and reads only its
     * courseBookingScreen section. Gson returns null for null or empty JSON input, and in that
     * case the default CourseBookingUiConfig is returned instead of a partly filled one.
     */
    override fun getCourseBookingUiConfig(): CourseBookingUiConfig {
            val gson = Gson()
            val json = PluginConfigManager.instance.getConfig("de.quadetia.pro.eventcalenderbawu")
            val eventCalenderBawuConfigQueo =
                gson.fromJson(json, CourseBookingConfigResponse::class.java)
            if (eventCalenderBawuConfigQueo == null) {
                return CourseBookingUiConfig()
            }

            // Most texts go through localize(). The three link fields are copied as they are and
            // fall back to an empty string. The two error fields may be absent, so they are
            // resolved with resolveLocalizedString(null, null) and also default to an empty
            // string.
            return CourseBookingUiConfig(
                error1Button = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingError1Button.localize(),
                error1Text = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingError1Text.localize(),
                error1Title = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingError1Title.localize(),
                error2Text = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingError2Text.localize(),
                error2Title = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingError2Title.localize(),
                input1 = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingInput1.localize(),
                input2 = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingInput2.localize(),
                inputInvalidHelper = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingInputInvalidHelper.localize(),
                listItem1Caption = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem1Caption.localize(),
                listItem1TextButton1 = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem1TextButton1.localize(),
                listItem1TextButton2 = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem1TextButton2.localize(),
                listItem1Title = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem1Title.localize(),
                listItem2Caption = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem2Caption.localize(),
                listItem2TextButton1 = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem2TextButton1.localize(),
                listItem2Title = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem2Title.localize(),
                listItem1TextButton1Link = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem1TextButton1Link ?: "",
                listItem1TextButton2Link = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem1TextButton2Link ?: "",
                listItem2TextButton1Link = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingListItem2TextButton1Link ?: "",
                stickyButton1 = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingStickyButton1.localize(),
                stickyButton2 = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingStickyButton2.localize(),
                text = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingText.localize(),
                title = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingTitle.localize(),
                errorTitle = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingErrorTitle?.resolveLocalizedString(null, null) ?: "",
                errorText = eventCalenderBawuConfigQueo.courseBookingScreen.courseBookingErrorText?.resolveLocalizedString(null, null) ?: ""
            )
        }

    /**
     * Reads the same config key as the other two config methods but parses it as
     * EventCalenderConfigQueo and uses its detailScreen section. Some target names differ from the
     * source names: for example, eventCalenderBawuDetailsBawuTitleDate is filled from
     * eventCalenderBawuDetailsTitleDate. Only the contact person title is treated as optional, and
     * it falls back to an empty string.
     */
    override fun getDetailScreenUiConfig(): DetailScreenUIConfig {
            val gson = Gson()
            val json = PluginConfigManager.instance.getConfig("de.quadetia.pro.eventcalenderbawu")
            val eventCalenderBawuConfigQueo =
                gson.fromJson(json, EventCalenderConfigQueo::class.java)
            if (eventCalenderBawuConfigQueo == null) {
                return DetailScreenUIConfig()
            }

            return DetailScreenUIConfig(
                eventCalenderBawuDetailsTextButtonViewMore = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsTextButtonViewMore.localize(),
                eventCalenderBawuDetailsTextButtonViewLess = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsTextButtonViewLess.localize(),
                eventCalenderBawuDetailsProviderTitle = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsProviderTitle.localize(),
                eventCalenderBawuDetailsLocationTitle = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsLocationTitle.localize(),
                eventCalenderBawuDetailsErrorTitle = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsErrorTitle.localize(),
                eventCalenderBawuDetailsBawuTitleDate = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsTitleDate.localize(),
                eventCalenderBawuDetailsBawuStickyButton = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsStickyButton.localize(),
                eventCalenderBawuDetailsBawuTextButton3 = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsTextButton3.localize(),
                eventCalenderBawuDetailsBawuTextButton4 = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsTextButton4.localize(),
                eventCalenderBawuDetailsErrorText = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailsErrorText.localize(),
                eventCalenderBawuDetailTimeSuffix = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailTimeSuffix.localize(),
                eventCalenderBawuDetailDateTitle = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBawuDetailDateTitle.localize(),
                eventCalenderContactPersonTitle = eventCalenderBawuConfigQueo.detailScreen.eventCalenderContactPersonTitle?.resolveLocalizedString(null, null) ?: "",
                eventCalenderBookingInfoCardTitle = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBookingInfoCardTitle.localize(),
                eventCalenderBookingInfoCardDescription = eventCalenderBawuConfigQueo.detailScreen.eventCalenderBookingInfoCardDescription.localize()
            )
        }

    /**
     * Parses the same JSON as getDetailScreenUiConfig but fills the overview screen from two
     * places: the autoComplete subsection and the overViewScreen section that contains it. Target
     * names with an extra Bawu, such as eventCalenderBawuFilterBawuSubLabel1, are filled from
     * source names without it. The last three fields are optional and fall back to an empty
     * string. All other fields are read without a null check.
     */
    override fun getOverViewScreenUiConfig(): OverViewScreenUiConfig {
            val gson = Gson()
            val json = PluginConfigManager.instance.getConfig("de.quadetia.pro.eventcalenderbawu")
            val eventCalenderBawuConfigQueo =
                gson.fromJson(json, EventCalenderConfigQueo::class.java)
            if (eventCalenderBawuConfigQueo == null) {
                return OverViewScreenUiConfig()
            }

            // The section is held once in a local so the long argument list below stays readable.
            val overViewScreen = eventCalenderBawuConfigQueo.overViewScreen
            // The dialog, location and info card texts come from this nested object. The error
            // state, filter, picker and chip texts come from overViewScreen itself.
            val autoCompleteConfig = overViewScreen.autoComplete

            return OverViewScreenUiConfig(
                eventCalenderBawuDialogBoxButton1 = autoCompleteConfig.eventCalenderBawuDialogBoxButton1.localize(),
                eventCalenderBawuDialogBoxText = autoCompleteConfig.eventCalenderBawuDialogBoxText.localize(),
                eventCalenderBawuDialogBoxTitle = autoCompleteConfig.eventCalenderBawuDialogBoxTitle.localize(),
                eventCalenderBawuErrorDialogBoxDescription = autoCompleteConfig.eventCalenderBawuErrorDialogBoxDescription.localize(),
                eventCalenderBawuErrorDialogBoxTitle = autoCompleteConfig.eventCalenderBawuErrorDialogBoxTitle.localize(),
                eventCalenderBawuLocationListItemErrorTitle = autoCompleteConfig.eventCalenderBawuLocationListItemErrorTitle.localize(),
                eventCalenderBawuLocationListItemErrorDescription = autoCompleteConfig.eventCalenderBawuLocationListItemErrorDescription.localize(),
                eventCalenderBawuLocationListItemErrorButton = autoCompleteConfig.eventCalenderBawuLocationListItemErrorButton.localize(),
                eventCalenderBawuInfoCardText = autoCompleteConfig.eventCalenderBawuInfoCardText.localize(),
                eventCalenderBawuInfoCardTextButton = autoCompleteConfig.eventCalenderBawuInfoCardTextButton.localize(),
                eventCalenderBawuLocationLabel = autoCompleteConfig.eventCalenderBawuLocationLabel.localize(),
                eventCalenderBawuLocationListItem = autoCompleteConfig.eventCalenderBawuLocationListItem.localize(),
                eventCalenderBawuLocationText = autoCompleteConfig.eventCalenderBawuLocationText.localize(),
                eventCalenderBawuLocationTitle = autoCompleteConfig.eventCalenderBawuLocationTitle.localize(),
                eventCalenderBawuLocationHelper = autoCompleteConfig.eventCalenderBawuLocationHelper.localize(),
                eventCalenderBawuDialogBoxButton2 = autoCompleteConfig.eventCalenderBawuDialogBoxButton2.localize(),
                eventCalenderBawuErrorDialogBoxButton = autoCompleteConfig.eventCalenderBawuErrorDialogBoxButton.localize(),
                eventCalenderBawuErrorState1Text = overViewScreen.eventCalenderBawuErrorState1Text.localize(),
                eventCalenderBawuErrorState1TextButton = overViewScreen.eventCalenderBawuErrorState1TextButton.localize(),
                eventCalenderBawuErrorState1Title = overViewScreen.eventCalenderBawuErrorState1Title.localize(),
                eventCalenderBawuErrorText = overViewScreen.eventCalenderBawuErrorText.localize(),
                eventCalenderBawuErrorTitle = overViewScreen.eventCalenderBawuErrorTitle.localize(),
                eventCalenderBawuText = overViewScreen.eventCalenderBawuText.localize(),
                eventCalenderBawuTextButton = overViewScreen.eventCalenderBawuTextButton.localize(),
                eventCalenderBawuTitle = overViewScreen.eventCalenderBawuTitle.localize(),
                eventCalenderBawuImageCardAddressText = overViewScreen.eventCalenderBawuImageCardAddressText.localize(),
                eventCalenderBawuFilterSnackBar = overViewScreen.eventCalenderBawuFilterSnackBar.localize(),
                eventCalenderBawuFilterSnackBarTextButton = overViewScreen.eventCalenderBawuFilterSnackBarTextButton.localize(),
                eventCalenderBawuFilterStickyButton1 = overViewScreen.eventCalenderBawuFilterStickyButton1.localize(),
                eventCalenderBawuFilterStickyButton2 = overViewScreen.eventCalenderBawuFilterStickyButton2.localize(),
                eventCalenderBawuFilterSubTitle1 = overViewScreen.eventCalenderBawuFilterSubTitle1.localize(),
                eventCalenderBawuFilterSubTitle3 = overViewScreen.eventCalenderBawuFilterSubTitle3.localize(),
                eventCalenderBawuFilterTextInput1 = overViewScreen.eventCalenderBawuFilterTextInput1.localize(),
                eventCalenderBawuFilterTextInput2 = overViewScreen.eventCalenderBawuFilterTextInput2.localize(),
                eventCalenderBawuFilterTextLabel1 = overViewScreen.eventCalenderBawuFilterTextLabel1.localize(),
                eventCalenderBawuFilterTextLabel2 = overViewScreen.eventCalenderBawuFilterTextLabel2.localize(),
                eventCalenderBawuFilterTitle1 = overViewScreen.eventCalenderBawuFilterTitle1.localize(),
                eventCalenderBawuFilterTimeSuffix = overViewScreen.eventCalenderBawuFilterTimeSuffix.localize(),
                eventCalenderBawuFilterTimePickerButton1 = overViewScreen.eventCalenderBawuFilterTimePickerButton1.localize(),
                eventCalenderBawuFilterTimePickerButton2 = overViewScreen.eventCalenderBawuFilterTimePickerButton2.localize(),
                eventCalenderBawuFilterTimePickerTitle = overViewScreen.eventCalenderBawuFilterTimePickerTitle.localize(),
                eventCalenderBawuBawuImageCardStatusPillLabel1 = overViewScreen.eventCalenderBawuImageCardStatusPillLabel1.localize(),
                eventCalenderBawuBawuImageCardStatusPillLabel2 = overViewScreen.eventCalenderBawuImageCardStatusPillLabel2.localize(),
                eventCalenderBawuFilterBawuSubLabel1 = overViewScreen.eventCalenderBawuFilterSubLabel1.localize(),
                eventCalenderBawuFilterBawuSubLabel2 = overViewScreen.eventCalenderBawuFilterSubLabel2.localize(),
                eventCalenderBawuFilterBawuSubTextInput1 = overViewScreen.eventCalenderBawuFilterSubTextInput1.localize(),
                eventCalenderBawuFilterBawuSubTextInput2 = overViewScreen.eventCalenderBawuFilterSubTextInput2.localize(),
                eventCalenderBawuFilterBawuSubTitle2 = overViewScreen.eventCalenderBawuFilterSubTitle2.localize(),
                eventCalenderBawuFilterBawuSubTitle3 = overViewScreen.eventCalenderBawuFilterSubTitle3.localize(),
                eventCalenderBawuFilterSubTitle4 = overViewScreen.eventCalenderBawuFilterSubTitle4.localize(),
                eventCalenderBawuDatePickerTitle = overViewScreen.eventCalenderBawuDatePickerTitle.localize(),
                eventCalenderBawuDatePickerPlaceHolder = overViewScreen.eventCalenderBawuDatePickerPlaceHolder.localize(),
                eventCalenderBawuDatePickerSubmitButton = overViewScreen.eventCalenderBawuDatePickerSubmitButton.localize(),
                eventCalenderBawuErrorCancelButton = overViewScreen.eventCalenderBawuErrorCancelButton.localize(),
                eventCalenderBawuFabFilterText = overViewScreen.eventCalenderBawuFabFilterText.localize(),
                eventCalenderBawuTimeFieldPlaceHolder = overViewScreen.eventCalenderBawuTimeFieldPlaceHolder.localize(),
                eventCalenderBawuLocationDistanceList = overViewScreen.eventCalenderBawuLocationDistanceList.map {
                    // The distance option id is kept as configured, so it can be sent back as the
                    // distance header in getEvents. Only the title is localized.
                    LocationDistanceModel(it.id, it.title.localize())
                },
                // Chip ids are passed through as configured; only the titles are localized.
                eventCalenderBawuFilterDayChips = overViewScreen.eventCalenderBawuFilterDayChips.map {
                    ChipData(
                        id = it.id,
                        value = it.title.localize()
                    )
                },
                eventCalenderBawuFilterCursatChips = overViewScreen.eventCalenderBawuFilterCursatChips.map {
                    ChipData(
                        id = it.id,
                        value = it.title.localize()
                    )
                },
                eventCalenderBawuFilterAvailabilityChips = overViewScreen.eventCalenderBawuFilterAvailabilityChips.map {
                    ChipData(
                        id = it.id,
                        value = it.title.localize()
                    )
                },
                eventCalenderBawuDateFieldPlaceHolder = overViewScreen.eventCalenderBawuDateFieldPlaceHolder?.resolveLocalizedString(null, null)
                    ?: "",
                eventCalenderBawuFilterButtonTitle = overViewScreen.eventCalenderBawuFilterButtonTitle?.localize() ?: "",
                eventCalendarBawuFilterCancelButton = overViewScreen.eventCalendarBawuFilterCancelButton?.localize() ?: "",
            )
        }

    /**
     * Requests one page of events with the query sent as headers. It then filters that page on the
     * device, in order: by time, then by weekday, then by date range. The result also reports the
     * next offset and whether another page exists. Returns null when the request fails. Because
     * filtering happens after paging, a page can shrink to zero items even though more pages are
     * still reported.
     */
    override suspend fun getEvents(query: EventCalenderBawuSearchQuery): EventsDataModel? {
        val response =
            OCRequestable().apply {
                this.method = OCHttpMethod.GET
                url = "/events/api/v1/all/2"
                headers.apply {
                    // The offset header is always sent, including 0 on the first page.
                    put("offset", query.offset.toString())
                    // The limit header is sent only when the limit is above 10. For example, a
                    // limit of 10 sends no limit header and leaves the page size to the server,
                    // while a limit of 20 sends "20".
                    if (query.limit > 10)
                        put("limit", query.limit.toString())
                    // Distance, postal code and city are each sent only when they are non-null. An
                    // empty string is still sent.
                    query.distance?.let { put("distance", it) }
                    query.postalcode?.let { put("postalcode", it) }
                    query.city?.let { put("city", it) }
                    if (query.type.isNotEmpty())
                        // List filters are joined with commas, so the values a and b become "a,b".
                        // An empty list sends no header at all.
                        put("type", query.type.joinToString(","))
                    if (query.state.isNotEmpty())
                        put("state", query.state.joinToString(","))

                }

            }.executeWithRetries<QueoEventsResponse>(networkManager)

        // A Failure yields null rather than an empty model, so callers can tell a failed request
        // from an empty result.
        if (response !is OCResult.Success) {
            return null
        }

        // A missing events list becomes empty. The filters then run on nothing and the page has no
        // items, but the offset and count are still reported.
        var filteredEvents = response.result.events ?: emptyList()
        val timeStartZ = query.timeRangeStart
        val timeEndZ = query.timeEnd
        // The time filter is active when either bound is non-empty. An empty string counts the
        // same as null.
        if (!timeStartZ.isNullOrEmpty() || !timeEndZ.isNullOrEmpty()) {
            // Events without start or end time are dropped as soon as a time filter is set
            filteredEvents = filteredEvents.filter { event ->
                val startTime = event.startTime
                val endTime = event.endTime
                if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
                    false
                } else if (!timeStartZ.isNullOrEmpty() && !timeEndZ.isNullOrEmpty()) {
                    // With both bounds set, an event is kept when it lies fully inside the window.
                    // The comparison is on the time strings, letter by letter, so it only matches
                    // clock order when both sides use the same zero-padded format. For example,
                    // "09:00" >= "08:30" is true.
                    startTime >= timeStartZ && endTime <= timeEndZ
                } else if (!timeStartZ.isNullOrEmpty()) {
                    // With only a start bound, the event's start time must equal it exactly. It is
                    // not treated as a lower limit.
                    startTime == timeStartZ
                } else {
                    // With only an end bound, the event's end time must equal it exactly.
                    endTime == timeEndZ
                }
            }
        }

        // Filtering by the `days` list
        val daysAbbrList = query.days
        // The days list holds weekday numbers where 1 is Monday and 7 is Sunday. An empty list
        // skips this filter.
        if (daysAbbrList.isNotEmpty()) {
            // Event dates are expected in the day.month.year pattern with two-digit day and month.
            // The same pattern is used in the date range filter below.
            val dateFormat =
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

            filteredEvents = filteredEvents.filter { event ->
                val startDate = event.startDate?.let { dateFormat.parse(it) }
                // Calendar.getInstance() starts at the current moment. An event without a start
                // date therefore keeps that moment and is matched against today's weekday.
                val calendar = Calendar.getInstance()
                if (startDate != null) {
                    calendar.time = startDate
                }

                // Get the day of the week in standard form (1 = Monday, ..., 7 = Sunday)
                val eventDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK).let {
                    // Calendar counts Sunday as 1 and Saturday as 7. This line shifts that to a
                    // Monday-first scale. For example, Wednesday is 4 in Calendar and becomes 3,
                    // Monday 2 becomes 1, and Sunday 1 becomes 7.
                    if (it == Calendar.SUNDAY) 7 else it - 1
                }

                daysAbbrList.contains(eventDayOfWeek)
            }
        }

        // Filter by date range; events without start or end date are dropped
        val startDateZ = query.dateRangeStart
        val endDateZ = query.dateEnd
        // The date range filter is active when either bound is non-null. Each bound string is
        // parsed with the same pattern once per event inside the filter.
        if (startDateZ != null || endDateZ != null) {
            val dateFormat =
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            filteredEvents = filteredEvents.filter { event ->
                val startDate = event.startDate?.let { dateFormat.parse(it) }
                val endDate = event.endDate?.let { dateFormat.parse(it) }

                if (startDate == null || endDate == null) {
                    return@filter false
                }

                when {
                    // With both bounds set, an event is kept only when it starts on or after the
                    // range start and ends on or before the range end. An event that starts the
                    // day before the range begins is dropped.
                    startDateZ != null && endDateZ != null -> {

                        !(startDate < dateFormat.parse(startDateZ) || endDate > dateFormat.parse(
                            endDateZ
                        ))
                    }

                    // With only a start bound, the start date must be the same day. Both sides are
                    // parsed to midnight by the day-precision pattern, so Date equality compares
                    // whole days.
                    startDateZ != null -> startDate == dateFormat.parse(startDateZ)

                    // With only an end bound, the event's end date must be the same day.
                    endDateZ != null -> endDate == dateFormat.parse(endDateZ)

                    else -> false
                }
            }
        }
        // The next offset is the server's offset plus its limit. For example, offset 20 with limit
        // 10 gives 30. If either value is missing (!! throws) or is not a number (toInt throws),
        // the offset becomes 0.
        val offset = try {
            response.result.offset!!.toInt() + response.result.limit!!.toInt()
        } catch (e: Exception) {
            0
        }
        // The offset and next-page flag come from the server's paging values, not from how many
        // events survived filtering. For example, a query offset of 20, a computed offset of 30
        // and a count of 45 report a next page. A computed offset of 50 with a count of 45 does
        // not. A fallback offset of 0 is never greater than the query offset, so it also reports
        // no next page.
        return EventsDataModel(filteredEvents.map { event ->
            EventModel(
                id = event.id ?: -1,
                title = event.title ?: "",
                imageUrl = event.imageUrl ?: "",
                state = event.state ?: -1,
                stateTitle = event.stateTitle ?: "",
                streetFull = event.streetFull ?: "",
                city = event.city ?: "",
                postalCode = event.postalCode ?: "",
                startTime = event.startTime ?: "",
                endTime = event.endTime ?: "",
                startDate = event.startDate ?: "",
                endDate = event.endDate ?: "",
                isOnline = event.isOnline ?: false
            )
        },
            offset = offset,
            nextPageAvailable = try {
                // A next page is reported while the new offset stays below the server count. A
                // missing or unparsable count reports no next page.
                offset > query.offset && offset < response.result.count!!.toInt()
            } catch (e: Exception) {
                false
            },
            count = response.result.count ?: "",

        )
    }

    /**
     * The event id is put straight into the URL path. Returns null on failure. Otherwise it copies
     * each field with an empty-string, -1 or false default, and a missing dates list becomes an
     * empty list.
     */
    override suspend fun fetchEventDetails(eventId: String): EventDetailModel? {
        val response =
            OCRequestable().apply {
                this.method = OCHttpMethod.GET
                url = "/events/api/v1/2/event/$eventId"
            }.executeWithRetries<QueoEventDetailResponse>(networkManager)

        if (response !is OCResult.Success) {
            return null
        }
        val result = response.result
        return EventDetailModel(
            city = result.city ?: "",
            contactName = result.contactName ?: "",
            dates = result.dates?.map { date ->
                DateModel(
                    endDate = date.endDate ?: "",
                    endTime = date.endTime ?: "",
                    startDate = date.startDate ?: "",
                    startTime = date.startTime ?: ""
                )
            } ?: emptyList(),
            description = result.description ?: "",
            endTime = result.endTime ?: "",
            id = result.id ?: -1,
            imageUrl = result.imageUrl ?: "",
            isOnline = result.isOnline ?: false,
            postalCode = result.postalCode ?: "",
            providerName = result.providerName ?: "",
            startDate = result.startDate ?: "",
            startTime = result.startTime ?: "",
            state = result.state ?: -1,
            stateTitle = result.stateTitle ?: "",
            streetFull = result.streetFull ?: "",
            title = result.title ?: "",
            pillColor = when (result.state ?: -1) {
                // The pill colour is chosen from the numeric state. For example, state 3 gives
                // Red, and a missing state becomes -1, which falls to the else branch and gives
                // Blue.
                1 -> Green
                2 -> Blue
                3 -> Red
                4 -> Grey
                5 -> LightRed
                else -> Blue
            }

        )
    }

    /**
     * Sends the booking request as the body of a POST to the event's book endpoint. The result is
     * reduced to Booked or Unknown.
     */
    override suspend fun bookCourse(
        request: CourseBookingPostRequest, eventId: String
    ): BookingCourseResponseCodeTypes {
        val response =
            OCRequestable().apply {
                this.url =
                    "/events/api/v1/event/$eventId/book"
                method = OCHttpMethod.POST
                body = request
            }.executeWithRetries<CourseBookingResponse>(networkManager)

        // Booked requires three things together: a Success, status OK, and a status field equal to
        // BOOKED in any letter case, so "booked" also counts. Any other success status, any
        // Failure and any other status text all return Unknown.
        return if (response is OCResult.Success && response.ocStatusCode == OCStatusCode.OK
            && response.result.status.equals("BOOKED", ignoreCase = true)
        ) {
            BookingCourseResponseCodeTypes.Booked
        } else if (response is OCResult.Failure && response.ocStatusCode == OCStatusCode.BadRequest) {
            BookingCourseResponseCodeTypes.Unknown
        } else if (response is OCResult.Failure && response.ocStatusCode == OCStatusCode.NotFound) {
            BookingCourseResponseCodeTypes.Unknown
        } else {
            BookingCourseResponseCodeTypes.Unknown
        }
    }

    /**
     * Runs every request interceptor on the request once, before the first attempt, and does not
     * run them again on retries. It then calls executeOnce in a loop and returns the first
     * non-Failure result at once. With the default maxRetries of 3, it makes at most three
     * attempts. When it stops on a Failure, it may show that failure to the user before returning
     * it.
     */
    private suspend inline fun <reified T : Any> OCRequestable.executeWithRetries(
        networkManager: OCNetworkManager,
        maxRetries: Int = 3
    ): OCResult<T> {
        // Run all registered interceptors first
        networkManager.requestInterceptors.forEach { it.intercept(this) }

        val shouldReport = false
        // Counts the failed attempts that reached the retry check. Requests whose useCache is
        // false never increase it.
        var currentRetryCount = 0

        while (true) {
            val result = executeOnce<T>(networkManager)
            if (result !is OCResult.Failure) return result

            // A failed request is only sent again when the error response interceptor asks for it
            if (useCache) {
                // The count goes up before the check, so maxRetries limits the total number of
                // attempts. With 3: the first failure makes it 1 and allows a retry, the second
                // makes it 2 and allows another, and the third makes it 3, which ends the loop.
                currentRetryCount++
                val shouldRetry =
                    networkManager.errorResponseInterceptor?.shouldRetry(this, result) == true
                // A retry needs both an error response interceptor that returns true and a
                // remaining attempt. A missing interceptor counts as false, so the request is not
                // sent again.
                if (shouldRetry && currentRetryCount < maxRetries) continue
            }

            // This runs only after the loop has given up on a Failure. If isRetryable allows it
            // for the status code, the numeric status code is wrapped with the original exception
            // in an OCAppException and passed to the exception handler.
            if (isRetryable(shouldReport, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            return result
        }
    }


    /**
     * Builds a Ktor request from the OCRequestable and the manager's base URL, then sends it with
     * the HTTP verb that matches the requestable's method. GET and PATCH call the HTTP client
     * directly, and POST and PUT go through the manager's helpers, which also receive the
     * requestable. Any exception while building or sending the request, or while reading the
     * response, becomes a Failure through exceptionFailure. Other exceptions from the caller are
     * not involved.
     */
    private suspend inline fun <reified T : Any> OCRequestable.executeOnce(
        networkManager: OCNetworkManager
    ): OCResult<T> {
        val response = try {
            val requestBuilder = buildHttpRequest(this, networkManager.baseUrl)
            when (method) {
                // Inside requestBuilder.apply, method refers to the builder's own Ktor method, not
                // to the OCRequestable's method checked by the when.
                OCHttpMethod.GET -> networkManager.httpClient.get(requestBuilder.apply {
                    method = HttpMethod.Get
                })

                OCHttpMethod.POST -> networkManager.executePost(this, requestBuilder)
                OCHttpMethod.PUT -> networkManager.executePut(this, requestBuilder)
                OCHttpMethod.DELETE -> networkManager.httpClient.delete(requestBuilder.apply {
                    method = HttpMethod.Get
                })
                OCHttpMethod.PATCH -> networkManager.httpClient.patch(requestBuilder)
            }
        } catch (ex: Exception) {
            // Leaves the function directly, so the status handling below only runs when a response
            // actually arrived.
            return ex.exceptionFailure()
        }

        return try {
            // isSuccess covers every 2xx status. For those, the body is read as T and the status
            // is turned into an OCStatusCode with fromCode.
            if (response.status.isSuccess()) {
                OCResult.Success(
                    response.body<T>(), fromCode(response.status.value)
                )
            } else {
                // A non-2xx response keeps the server's body text as the exception message. Its
                // status code is kept too, so callers such as bookCourse can branch on it.
                OCResult.Failure(
                    Exception(response.bodyAsText()),
                    fromCode(response.status.value)
                )
            }
        } catch (ex: Exception) {
            // This catches failures to deserialize the body as T and failures to read the error
            // text. Through exceptionFailure, both are mapped to status Unknown.
            ex.exceptionFailure()
        }
    }


    /**
     * Turns a thrown exception into a Failure with a status category. Ktor's redirect, client and
     * server response exceptions map to Unknown, an unknown host maps to Network, and request or
     * connect timeouts map to RequestTimeout. Every other exception maps to Unknown, and the
     * original exception is always kept inside the Failure.
     */
    private fun Exception.exceptionFailure(): OCResult.Failure {
        return when (this) {
            is RedirectResponseException, is ClientRequestException, is ServerResponseException ->
                OCResult.Failure(this, OCStatusCode.Unknown)

            is UnknownHostException -> OCResult.Failure(this, OCStatusCode.Network)
            is HttpRequestTimeoutException, is ConnectTimeoutException ->
                OCResult.Failure(this, OCStatusCode.RequestTimeout)

            else -> OCResult.Failure(this, OCStatusCode.Unknown)
        }
    }

}
