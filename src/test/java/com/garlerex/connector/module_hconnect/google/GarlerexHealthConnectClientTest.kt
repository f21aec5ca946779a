/*
 * Drives GarlerexHealthConnectClient against the device from ShadowHealthConnectClient, and each
 * test gets a fresh one. The tests cover range reads, reads of changes after a token, a record
 * read at the highest log verbosity, and value types whose hash codes collide. They also cover
 * three connector entry points: partner uploads, the onboarding launch and direct-access links.
 * read wraps the callback-based readAllRecords in runBlocking and returns the one response it
 * delivers. Logger verbosity is global, so the @After resets it.
 */
package com.garlerex.connector.module_hconnect.google

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.units.Mass
import androidx.test.core.app.ApplicationProvider
import com.garlerex.connector.commons.model.data.SyncType
import com.garlerex.connector.commons.networking.PartnerDataUploadConnection
import com.garlerex.connector.module_hconnect.GarlerexHealthConnectConnector
import com.garlerex.connector.module_hconnect.HealthConnectOnboardingLauncher
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.model.data.Details
import com.garlerex.connector.sdk.model.data.Epoch
import com.garlerex.connector.sdk.model.data.EpochValue
import com.garlerex.connector.sdk.model.data.Generation
import com.garlerex.connector.sdk.network.Http
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.network.direct.DirectAccessWebViewClient
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The SDK's reads from the phone's Health Connect stand-in, as its sync and backfill make them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHealthConnectClient::class])
class GarlerexHealthConnectClientTest {

    /**
     * Comes from the shadow's companion, which keeps one device per running Application, so every
     * test starts with no records.
     */
    private val device = ShadowHealthConnectClient.device
    /**
     * Yesterday at 08:00 local time. The four-hour read window from it runs from 08:00 to 12:00
     * and lies wholly in the past.
     */
    private val morning = LocalDate.now().minusDays(1).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant()
    private val phone = Device(type = Device.TYPE_PHONE)

    @After
    fun loggingOff() {
        // Verbosity lives on the Logger object and outlives a test; resetting it here keeps the
        // HIGHEST setting of one test out of the next.
        Logger.verbosity = Logger.Verbosity.ERROR
    }

    /**
     * Each steps record spans one hour from start with null zone offsets. manualEntry metadata is
     * what later reads back as Generation.MANUAL_ENTRY.
     */
    private fun steps(start: Instant, count: Long) =
        StepsRecord(start, null, start.plus(Duration.ofHours(1)), null, count, Metadata.manualEntry(phone))

    /**
     * If readAllRecords never calls back, response stays null and the !! fails the test.
     */
    private fun read(vararg types: GarlerexHealthConnectDataType): GarlerexResponse<List<EpochValue>> {
        var response: GarlerexResponse<List<EpochValue>>? = null
        runBlocking {
            // Reads every given type over the window from morning to morning plus four hours.
            GarlerexHealthConnectClient.readAllRecords(device, types.toList(), Date.from(morning), Date.from(morning.plus(Duration.ofHours(4)))) { response = it }
        }
        return response!!
    }

    @Test
    fun epochValuesAreBuiltFromTheRecordsOfTheRange() {
        // The steps record three days earlier lies outside the window and must not appear; the
        // weight record at 10:00 lies inside it.
        device.put(
            steps(morning, 1200),
            steps(morning.minus(Duration.ofDays(3)), 900),
            WeightRecord(morning.plus(Duration.ofHours(2)), null, Mass.kilograms(72.5), Metadata.autoRecorded(phone)),
        )

        val values = read(GarlerexHealthConnectDataType.STEPS, GarlerexHealthConnectDataType.WEIGHT).value!!

        // The expected steps row runs 08:00 to 09:00 with 1200.0; the weight row is at 10:00 with
        // no end date and 72.5. Generation follows each record's metadata: manualEntry gives
        // MANUAL_ENTRY and autoRecorded gives AUTOMATICALLY_RECORDED.
        assertEquals(
            listOf(
                listOf(Date.from(morning), Date.from(morning.plus(Duration.ofHours(1))), 44, 1200.0, Generation.MANUAL_ENTRY),
                listOf(Date.from(morning.plus(Duration.ofHours(2))), null, 44, 72.5, Generation.AUTOMATICALLY_RECORDED),
            ),
            values.map { listOf(it.startDate, it.endDate, it.sourceId, it.numberValue, it.details?.generation) },
        )
    }

    @Test
    fun changesAfterATokenAreReadAsEpochValuesWithTheNextToken() {
        // readChanges uses the client stored on the object, not a parameter, so the device is set
        // here first.
        GarlerexHealthConnectClient.healthConnectClient = device
        // The token is taken before the record is put, so the 300-step record counts as a change
        // after it.
        val token = runBlocking { device.getChangesToken(ChangesTokenRequest(setOf(StepsRecord::class))) }
        device.put(steps(morning, 300))

        val (next, changes) = runBlocking { GarlerexHealthConnectClient.readChanges(token, GarlerexHealthConnectDataType.STEPS, SyncType.EPOCH) }

        assertEquals(listOf(300.0), changes.map { it.numberValue })
        // A second read with the returned token finds nothing, since no record was added after
        // that token.
        assertEquals(emptyList<Double?>(), runBlocking { GarlerexHealthConnectClient.readChanges(next!!, GarlerexHealthConnectDataType.STEPS, SyncType.EPOCH) }.second.map { it.numberValue })
    }

    @Test
    fun withTheAppsLoggingOnARecordReadStopsAtTheDetailsHiddenLabels() {
        // As the app's start sets it (OCHealthConnectManagerImpl.initialize).
        Logger.verbosity = Logger.Verbosity.HIGHEST
        // Same kind of record that the range read test turns into a value.
        device.put(steps(morning, 1200))

        val response = read(GarlerexHealthConnectDataType.STEPS)

        // At this verbosity the read gives an empty list and exactly one error with code 90008,
        // whose cause carries the message checked below.
        assertEquals(emptyList<EpochValue>(), response.value)
        assertEquals(90008, response.errors.single().code)
        assertEquals("hidden strings are not decoded", response.errors.single().cause?.message)
    }

    @Test
    fun valuesWhoseHashesCollideStayApartAndADoubleDynamicKeepsItsValue() {
        val day = Date.from(morning)
        // Each pair differs in one field yet shares a hash code, so the two-element sets show that
        // equality compares fields, not only hashes.
        val dailies = listOf(DailyValue(day, 44, 1, 10), DailyValue(day, 44, 2, -21))
        val epochs = listOf(EpochValue(day, null, 44, 1112, -1), EpochValue(day, null, 45, 1081, -1))
        assertEquals(dailies[0].hashCode(), dailies[1].hashCode())
        assertEquals(epochs[0].hashCode(), epochs[1].hashCode())
        assertEquals(2, dailies.toSet().size)
        assertEquals(2, epochs.toSet().size)

        val details = Details(Generation.MANUAL_ENTRY)
        // create with Epoch.dynamicValue1112 and a Double must keep 72.5 as numberValue and hand
        // back the same Details instance.
        val weight = EpochValue.create(day, null, Source.HEALTH_CONNECT, Epoch.dynamicValue1112, 72.5, details)
        assertEquals(listOf(72.5), listOf(weight.numberValue))
        assertSame(details, weight.details)
    }

    @Test
    fun partnerUploadsStayPlainTheOnboardingOpensTheProvidersStorePageAndDirectAccessLinksLoadInPlace() {
        // These objects are built by reflection with isAccessible set, so the checks do not depend
        // on constructor visibility.
        val partner = PartnerDataUploadConnection::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        assertEquals("steps" to Http.HeaderValue.JSON, partner.encryptContent("steps", Http.HeaderValue.JSON))

        val app = ApplicationProvider.getApplicationContext<Application>()
        // The launcher reads the application and provider package from the connector's shared
        // fields, so both are set before it runs.
        GarlerexHealthConnectConnector.currentApplication = app
        GarlerexHealthConnectConnector.currentProviderPackageName = "com.google.android.apps.healthdata"
        HealthConnectOnboardingLauncher::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().invoke(GarlerexResponse(true))
        // The activity it starts must carry the provider package as the id query parameter of its
        // data URI.
        assertEquals("com.google.android.apps.healthdata", shadowOf(app).nextStartedActivity.data?.getQueryParameter("id"))

        val webView = WebView(app)
        val link = "https://direct.example/login"
        // A minimal main-frame GET request for the link, with no redirect, gesture or headers.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the client handled the URL itself; the WebView's last loaded URL
        // then shows it loaded the link in place.
        assertTrue(DirectAccessWebViewClient().shouldOverrideUrlLoading(webView, request))
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
    }
}
