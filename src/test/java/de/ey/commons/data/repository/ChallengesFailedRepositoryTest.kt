/*
 * Tests ChallengesFailedRepositoryImpl on real configuration and master data managers. Two things
 * are checked: a training plan choice is stored only while master data says the user is logged in,
 * and the challenge links are built from the last failed training kept in master data. tearDown
 * puts the shared master data back to logged out with empty transactions, so each test starts from
 * that state.
 */
package de.ey.commons.data.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.models.GoalType
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengesFailedRepositoryTest {

    /**
     * The shared singleton, which is why tearDown resets the two keys the tests write.
     */
    private val masterData = OCMasterDataManagerImpl.instance

    /**
     * Each call builds a fresh repository on its own empty preference store, so stored choices
     * don't carry over between tests.
     */
    private fun repository(): ChallengesFailedRepository {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create { File.createTempFile("failed", ".preferences_pb").also { it.delete() } }
        return ChallengesFailedRepositoryImpl(OCConfigurationManagerImpl(OCConfigurationVault(store), network), masterData)
    }

    @After
    fun tearDown() {
        masterData.putBoolean("IS_LOGGED_IN", false)
        masterData.put(UserTransactions(), "USER_TRANSACTIONS")
    }

    @Test
    fun trainingPlanChoiceIsKeptOnlyForALoggedInUser() = runBlocking {
        val repository = repository()
        masterData.putBoolean("IS_LOGGED_IN", false)
        // The save made while logged out leaves the choice unset, so the read still gives false.
        repository.saveTrainingPlanSelected(true)
        assertFalse(repository.getConfigForTrainingPlanSelected())

        masterData.putBoolean("IS_LOGGED_IN", true)
        repository.saveTrainingPlanSelected(true)
        assertTrue(repository.getConfigForTrainingPlanSelected())
    }

    @Test
    fun linksPointAtTheLastFailedTrainingsChallenge() {
        // The transaction is stored before the repository is built, and the URL assertions read
        // its ids back.
        masterData.put(
            UserTransactions(
                lastFailedTraining = UserTransactions.LastFailedTraining(
                    goalId = "3", challengeDbId = "12", challengeId = "7", goalType = GoalType.Mental
                )
            ),
            "USER_TRANSACTIONS"
        )
        val repository = repository()

        // The challenge id, database id, goal id and goal type from the failed training fill the
        // query. For example, goal 3, challenge 7 and db 12 with Mental give
        // goal_id=3&challenge_id=7&db_id=12&goal_type=Mental.
        assertEquals(
            "challenge/challenge_detail?goal_id=3&challenge_id=7&db_id=12&goal_type=Mental",
            repository.getChallengeDetailUrl()
        )
        // The info URL ends in null here; only the info type and goal id 3 are set in the stored
        // data.
        assertEquals(
            "challenge/info/FailedActivityInformationPage/null",
            repository.getChallengeInfoUrl(ChallengeInfoType.FailedActivityInformationPage)
        )
    }
}
