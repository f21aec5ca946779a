/*
 * Tests the Hilt-built Health Connect repository on the shadowed client. The checks are that
 * creating the connector twice gives the same object, that availability follows the device's SDK
 * status, and that a sync stops with a failure when no user is signed in or when no connector
 * exists yet. The answer helper at the end runs a suspend call on a worker thread while idling the
 * main looper, for calls whose work is posted to the main thread.
 */
package de.ey.commons.data.repository

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.health.connect.client.HealthConnectClient
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.commons.di.CommonModule_ProvidesHealthConnectRepositoryFactory
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl.SyncResult
import de.ey.opencontract.module.garlerex.di.HealthConnectModule_ProvideHealthConnectManagerFactory
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The repository as Hilt's modules build it, on the phone's Health Connect stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHealthConnectClient::class])
class HealthConnectRepositoryTest {

    /**
     * JUnit makes a new test class instance per test, so each test gets its own repository and
     * activity.
     */
    private val repository = CommonModule_ProvidesHealthConnectRepositoryFactory.providesHealthConnectRepository(
        HealthConnectModule_ProvideHealthConnectManagerFactory.provideHealthConnectManager()
    )
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theConnectorIsCreatedOnceAndAvailabilityIsTheDevices() {
        val connector = repository.createConnector(activity)
        repository.initialize(activity)

        // A second createConnector call returns the same connector instead of making a new one.
        assertSame(connector, repository.createConnector(activity))
        assertTrue(answer { repository.checkAvailability() })
        // Setting the shadow device's SDK status to unavailable is enough to flip the availability
        // check.
        ShadowHealthConnectClient.device.sdkStatus = HealthConnectClient.SDK_UNAVAILABLE
        assertFalse(answer { repository.checkAvailability() })
    }

    @Test
    fun aSyncWithoutASignedInUserEndsBeforeAnyUpload() {
        repository.createConnector(activity)
        repository.initialize(activity)

        // No user is signed in here, so the sync fails while creating its network client, before
        // anything is sent.
        assertEquals(
            SyncResult.Failure("Health Connect Synchronize error: network client could not be created"),
            answer { repository.syncData() },
        )
    }

    @Test
    fun aSyncBeforeTheConnectorIsCreatedEndsWithAFailureInsteadOfWaitingForever() {
        val result = CompletableFuture<SyncResult>()
        // Run on a daemon thread so that a hanging sync can't keep the JVM alive, with no
        // connector created first.
        Thread { runBlocking { result.complete(repository.syncData()) } }.apply { isDaemon = true }.start()

        // The 5 second limit makes a sync that waits forever fail the test with a timeout.
        assertEquals(SyncResult.Failure("Health Connect connector not initialized"), result.get(5, TimeUnit.SECONDS))
    }
}

/** Runs [call] off the main thread while the main looper runs what the SDK posts to it. */
internal fun <T> answer(call: suspend () -> T): T {
    // Holds either the value or the exception of the call.
    val result = CompletableFuture<T>()
    // runCatching routes a thrown exception into the future, so get rethrows it wrapped in an
    // ExecutionException instead of losing it on the worker thread.
    Thread { runBlocking { runCatching { call() }.fold(result::complete, result::completeExceptionally) } }.start()
    // The main looper advances in 10 ms steps until the call finishes, running whatever the SDK
    // posts to it in between.
    while (!result.isDone) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    return result.get()
}
