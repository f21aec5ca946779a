/*
 * Checks how the AOK config repository reads the AOK_CONFIGURATIONS list and
 * SELECTED_AOK_IDENTIFIER from the shared master data singleton, which tearDown blanks after each
 * test.
 */
package de.ey.commons.data.repository.aokconfig

import android.app.Application
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AOKConfigRepositoryTest {

    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Built once per test instance over the singleton, so it reads whatever each test has just
     * written.
     */
    private val repository = AOKConfigRepositoryImpl(masterData)

    @After
    fun tearDown() {
        masterData.putString("", "AOK_CONFIGURATIONS")
        masterData.putString("", "SELECTED_AOK_IDENTIFIER")
    }

    @Test
    fun theSelectedAoksConfigDecidesLoginLimitAndPush() {
        masterData.putString(
            """[{"aokId":"aoknw","isPushAvailable":false,"login":{"session_duration_minutes":5}},
                |{"aokId":"aokbw","isPushAvailable":true,"login":{"session_duration_minutes":30}}]""".trimMargin(),
            "AOK_CONFIGURATIONS"
        )
        masterData.putString("aokbw", "SELECTED_AOK_IDENTIFIER")

        // The entry whose aokId matches the selected id is used. The session length is therefore
        // 30 from that entry rather than 5, and consent follows its isPushAvailable.
        assertEquals("aokbw", repository.getAOKConfig()?.aokId)
        assertEquals(30, repository.getSessionTimeoutMinutes())
        assertTrue(repository.isConsentGiven())
    }

    @Test
    fun anUnknownAokOrBrokenConfigFallsBackToDefaults() {
        masterData.putString("""[{"aokId":"aoknw","isPushAvailable":true,"login":{"session_duration_minutes":5}}]""", "AOK_CONFIGURATIONS")
        masterData.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        assertNull(repository.getAOKConfig())
        // No entry matches, so the session falls back to 10 minutes and consent to false.
        assertEquals(10, repository.getSessionTimeoutMinutes())
        assertFalse(repository.isConsentGiven())

        masterData.putString("{broken", "AOK_CONFIGURATIONS")
        // Unparseable JSON gives null instead of an exception.
        assertNull(repository.getAOKConfig())
    }
}
