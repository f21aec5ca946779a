/*
 * Parses goal listing text configs from inline JSON with Gson and checks which text each getter or
 * voucher mapper hands out for each listing type. Each helper builds one config class for a given
 * type from a JSON string whose texts all have distinct values, so an assertion shows which key
 * was read. Sports and Food go through one loop with identical expectations, and Mental is then
 * checked on its own against the same JSON.
 */
package de.ey.challenge.goallisting

import android.app.Application
import com.google.gson.Gson
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.mapper.toVoucherDescription
import de.ey.challenge.data.mapper.toVoucherSubtitle
import de.ey.challenge.data.mapper.toVoucherTitle
import de.ey.challenge.data.model.response.KomootVoucher
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The listing-type rules of the challenge text config: Sports and Food read the sport texts, Mental its own or none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalListingTextConfigTest {

    /**
     * One Gson instance is shared by the three builders; it maps the JSON keys straight onto the
     * config fields.
     */
    private val gson = Gson()

    /**
     * The type is spliced into the goalListingType key, while the Sport, Mental and Mixed texts,
     * the feedback flag and the Komoot button title are all present whatever the type, so any
     * blank result comes from the type rule.
     */
    private fun challengeDetail(type: GoalListingTypes) = gson.fromJson(
        """{"goalListingType":"$type",
        "challengesSportChallengeDetailFailedCaption":"sport failed","challengesMentalChallengeDetailFailedCaption":"mental failed",
        "challengesSportChallengeDetailActivitySuccessCaption":"sport done","challengesMentalChallengeDetailActivitySuccessCaption":"mental done",
        "challengesMixedChallengeDetailRecordTrainingDialogTitle":"record","inAppFeedback":{"recordTrainingIafEnabled":true},
        "komoot":{"komootRedirectBtnTitle":"to komoot"}}""",
        GoalListingTextConfig.ChallengeDetail::class.java
    )

    /**
     * This config carries its type under goalListingTypes, with sport and mental warnings, one
     * banner text and a nested feedback block holding both the flag and the link.
     */
    private fun goalDetail(type: GoalListingTypes) = gson.fromJson(
        """{"goalListingTypes":"$type","challengesSportGoalDetailWarningText":"sport warn","challengesMentalGoalDetailWarningText":"mental warn",
        "challengesSportOverviewBannerDescription1":"banner","inAppFeedback":{"feedbackEnabled":true,"feedbackLink":"https://iaf"}}""",
        GoalListingTextConfig.GoalDetail::class.java
    )

    /**
     * Holds only the four voucher texts, one per voucher state checked below, plus the type.
     */
    private fun komoot(type: GoalListingTypes) = gson.fromJson(
        """{"goalListingTypes":"$type","komootVoucherPendingInfoboxTitle":"pending","komootRedeemVoucherTitle":"redeem",
        "komootRedeemVoucherButtonTitle":"redeem now","voucherRedeemInfoboxExpiryText":"expires"}""",
        GoalListingTextConfig.Komoot::class.java
    )

    @Test
    fun challengeDetailTextsFollowTheListingType() {
        // Food is held to the same expectations as Sports here, so both must read the sport
        // caption keys.
        for (type in listOf(GoalListingTypes.Sports, GoalListingTypes.Food)) {
            val detail = challengeDetail(type)
            assertEquals("sport failed", detail.getFailedCaption())
            assertEquals("sport done", detail.getSuccessCaption())
            assertEquals("record", detail.getMixedRecordTrainingDialogTitle())
            assertTrue(detail.isInAppFeedbackEnabled())
            assertEquals("to komoot", detail.komootDescription2)
        }
        val mental = challengeDetail(GoalListingTypes.Mental)
        assertEquals("mental failed", mental.getFailedCaption())
        assertEquals("mental done", mental.getSuccessCaption())
        // Mental yields an empty title even though the JSON provides the mixed dialog key, and
        // likewise the feedback flag reads false and the Komoot text is empty.
        assertEquals("", mental.getMixedRecordTrainingDialogTitle())
        assertFalse(mental.isInAppFeedbackEnabled())
        assertEquals("", mental.komootDescription2)
    }

    @Test
    fun goalDetailTextsFollowTheListingType() {
        for (type in listOf(GoalListingTypes.Sports, GoalListingTypes.Food)) {
            val detail = goalDetail(type)
            assertEquals("sport warn", detail.warningText)
            assertEquals("banner", detail.getOverviewBannerDescription())
            assertTrue(detail.getIsIafEnabled())
            assertEquals("https://iaf", detail.getIafLink())
        }
        val mental = goalDetail(GoalListingTypes.Mental)
        assertEquals("mental warn", mental.warningText)
        // The banner text and the feedback link come back empty for Mental although the JSON
        // carries both.
        assertEquals("", mental.getOverviewBannerDescription())
        assertFalse(mental.getIsIafEnabled())
        assertEquals("", mental.getIafLink())
    }

    @Test
    fun komootVoucherTextsAreShownOnlyOutsideMentalListings() {
        // Three vouchers, one per state: redemption pending, available to redeem, and already
        // active (not available, 5 days until expiry), each mapped to the text for its state.
        val pending = KomootVoucher(isRedemptionPending = true)
        val available = KomootVoucher(isAvailable = true)
        val active = KomootVoucher(isAvailable = false, daysUntilExpiry = 5)
        for (type in listOf(GoalListingTypes.Sports, GoalListingTypes.Food)) {
            val config = komoot(type)
            assertEquals("pending", pending.toVoucherTitle(config))
            assertEquals("redeem", available.toVoucherTitle(config))
            assertEquals("redeem now", available.toVoucherDescription(config))
            assertEquals("expires", active.toVoucherSubtitle(config))
        }
        val mental = komoot(GoalListingTypes.Mental)
        // With a Mental config every voucher text is empty, whatever the voucher's state.
        assertEquals("", pending.toVoucherTitle(mental))
        assertEquals("", available.toVoucherDescription(mental))
        assertEquals("", active.toVoucherSubtitle(mental))
        // A null voucher yields an empty title even with a Sports config.
        assertEquals("", null.toVoucherTitle(komoot(GoalListingTypes.Sports)))
    }
}
