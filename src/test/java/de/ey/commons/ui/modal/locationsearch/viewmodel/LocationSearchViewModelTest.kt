/*
 * Tests the location search view model's permission handling. A granted permission starts a
 * location lookup that is expected to end in the error dialog, and denial clears the location.
 * Each resume of an observed lifecycle emits a request to check the permission again.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.utils.LocationFetcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationSearchViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs queued main-looper work and sleeps 10 ms between checks until done is true or 30
     * seconds pass. A timeout does not fail by itself; the asserts after the call do.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun withoutFineLocationTheErrorDialogShowsAndDenialClearsTheLocation() {
        val model = LocationSearchViewModel(LocationFetcher(app))

        // The permission is reported as granted, but the lookup fails here, so the state should
        // end with the error dialog shown, loading off and no location.
        model.onLocationPermissionChanged(true)
        pumpUntil { model.state.value.showLocationErrorDialog }
        val failed = model.state.value
        assertTrue(failed.showLocationErrorDialog)
        assertFalse(failed.isLocationLoading)
        assertNull(failed.currentLocation)

        // Closing the dialog only clears its flag.
        model.closeLocationErrorDialog()
        assertFalse(model.state.value.showLocationErrorDialog)

        // Denial clears hasLocationPermission and any current location.
        model.onLocationPermissionChanged(false)
        assertFalse(model.state.value.hasLocationPermission)
        assertNull(model.state.value.currentLocation)
    }

    @Test
    fun everyResumeAsksTheScreenToCheckThePermissionAgain() = runBlocking {
        val model = LocationSearchViewModel(LocationFetcher(app))
        // A bare lifecycle owner whose registry the test drives directly.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.addObserver(model)

        // Moving to RESUMED dispatches the create, start and resume events to the observer, and
        // the idle call then runs any main-looper work they queue.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()

        // Waits at most 30 seconds for the first event, so a missing emission fails instead of
        // hanging.
        assertEquals(CheckLocationPermission, withTimeout(30_000) { model.events.first() })
    }
}
