/*
 * Robolectric tests for the shared configuration objects. Dialog types take their texts from
 * challenge detail and voucher configs parsed by Gson, and TopBarTypes derives a connection status
 * from a tracker's source and device. Both go through global setters, withConfig and
 * isAnyTrackerConnected, whose effect is then read back from the types.
 */
package de.ey.challenge.configurations

import android.app.Application
import com.google.gson.Gson
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeConfigurationsTest {

    @Test
    fun dialogTextsComeFromTheConfigOfTheOpenedChallenge() {
        // Gson fills only the fields named in the JSON; the nested komoot object supplies the
        // KomootDialogType texts.
        val detail = Gson().fromJson(
            """{"challengesSportChallengeDetailFitnessAppDialogTitle":"Verbinden",
            "challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle":"Ja",
            "challengesSportChallengeDetailFitnessAppDialogTextButtonTitle":"Später",
            "komoot":{"komootDialogChangeLevelTitle":"Level","komootDialogRedirectBtnPrimaryTitle":"Zu Komoot"}}""",
            GoalListingTextConfig.ChallengeDetail::class.java
        )
        val komoot = Gson().fromJson("""{"komootRedeemVoucherDialogTitle":"Gutschein"}""", GoalListingTextConfig.Komoot::class.java)

        ChallengeDialogTypes.withConfig(detail, komoot)
        KomootDialogType.withConfig(detail)

        val dialog = ChallengeDialogTypes.NoTrackerAnyChallenge
        // buttonText comes out empty because the JSON gives no value for it, and
        // BonusEnrollDialog's title below stays empty for the same reason.
        assertEquals(listOf("Verbinden", "Ja", "", "Später"), listOf(dialog.title, dialog.caption, dialog.buttonText, dialog.warningText))
        assertEquals("Gutschein", ChallengeDialogTypes.KomootVoucherRedeem.title)
        assertEquals("", ChallengeDialogTypes.BonusEnrollDialog.title)
        assertEquals("Level", KomootDialogType.DialogChangeActiveDifficultyLevel.title)
        assertEquals("Zu Komoot", KomootDialogType.DialogRedirectToKomoot.primaryButtonText)
    }

    @Test
    fun trackerStatusFollowsTheFirstTrackersSourceAndDevice() {
        // Each call overwrites the shared connectionStatus. A source with a device gives
        // ALL_CONNECTED, a source with a null device gives HALF_CONNECTED, and a null source with
        // an empty device gives DISCONNECTED.
        TopBarTypes.isAnyTrackerConnected(7, "Garmin")
        assertEquals(ConnectionStatus.ALL_CONNECTED, TopBarTypes.connectionStatus)
        TopBarTypes.isAnyTrackerConnected(7, null)
        assertEquals(ConnectionStatus.HALF_CONNECTED, TopBarTypes.connectionStatus)
        TopBarTypes.isAnyTrackerConnected(null, "")
        assertEquals(ConnectionStatus.DISCONNECTED, TopBarTypes.connectionStatus)
    }
}
