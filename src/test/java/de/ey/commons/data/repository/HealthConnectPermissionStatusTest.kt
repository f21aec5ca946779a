/*
 * Checks how the Health Connect repository reports read permissions through the shadowed Health
 * Connect client. The repository comes from the generated Hilt factory methods and is attached to
 * a real FragmentActivity; the shadow device then grants permissions step by step. With only
 * weight granted, the overall status is false, and the per-type map marks only WEIGHT as true.
 * After the other three types are granted as well, the status turns true.
 */
package de.ey.commons.data.repository

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.WeightRecord
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.commons.di.CommonModule_ProvidesHealthConnectRepositoryFactory
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl.PermissionsResult
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl.PermissionsStatusResult
import de.ey.opencontract.module.garlerex.di.HealthConnectModule_ProvideHealthConnectManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Permissions as the repository answers them from what the phone's Health Connect has granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHealthConnectClient::class])
class HealthConnectPermissionStatusTest {

    @Test
    fun thePermissionStatusIsGrantedOnlyWhenTheDeviceGrantedEveryType() {
        // The generated Hilt factory methods are called directly, so the repository is built as
        // the modules build it, with no Hilt component.
        val repository = CommonModule_ProvidesHealthConnectRepositoryFactory.providesHealthConnectRepository(
            HealthConnectModule_ProvideHealthConnectManagerFactory.provideHealthConnectManager()
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The connector is created and then initialized on the activity before any permission
        // query.
        repository.createConnector(activity)
        repository.initialize(activity)
        val device = ShadowHealthConnectClient.device
        // Only the weight read permission is granted at first.
        device.grant(HealthPermission.getReadPermission(WeightRecord::class))

        // answer runs the suspend call off the main thread while the main looper is idled, so work
        // the client posts there can finish.
        assertEquals(PermissionsStatusResult.Success(false), answer { repository.fetchPermissionsStatus() })
        // Keys are the uppercase record type names, one per permission type the repository asks
        // for.
        assertEquals(
            PermissionsResult.Success(mapOf("ACTIVECALORIESBURNED" to false, "WEIGHT" to true, "DISTANCE" to false, "EXERCISESESSION" to false)),
            answer { repository.requestPermissions() },
        )

        device.grant(
            HealthPermission.getReadPermission(ActiveCaloriesBurnedRecord::class),
            HealthPermission.getReadPermission(DistanceRecord::class),
            HealthPermission.getReadPermission(ExerciseSessionRecord::class),
        )
        // With all four read permissions granted, the status becomes true.
        assertEquals(PermissionsStatusResult.Success(true), answer { repository.fetchPermissionsStatus() })
    }
}
