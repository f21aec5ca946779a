/*
 * Checks placeholder filling in texts loaded into the shared OCLocalizationManager singleton under
 * the "de" key. ARG slots are filled in order, first from localizeText's first argument and then
 * from the args array; an ARG slot left without a value becomes empty. The insurance name, insuree
 * name and KVNR placeholders resolve to values this test only expects, not sets. A missing key or
 * an empty text returns the key itself.
 */
package de.ey.opencontract.module.localization

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCLocalizationTest {

    @Test
    fun keyResolvesWithPlaceholdersFilled() {
        OCLocalizationManager.instance.loadLocalization(
            """{"de":{"greeting":"Hallo ##[ARG]##, Ihre ##[INSURANCE_NAME]## (##[ARG]##)","plain":"Start ##[INSUREE_NAME]##","kvnr":"Nr. ##[INSUREE_KVNR]##","blank":""}}"""
        )

        assertEquals("Hallo Ann, Ihre ABC (3)", "greeting".localizeText("Ann", arrayOf("3")))
        // Worked case: with args ["Ann"] and no first argument, Ann fills the first ARG slot and
        // the second slot stays empty, giving the empty parentheses.
        assertEquals("Hallo Ann, Ihre ABC ()", "greeting".localizeText(args = arrayOf("Ann")))
        assertEquals("Start John Doe", "plain".localize())
        assertEquals("missing_key", "missing_key".localize())
        assertEquals("Nr. 123456789", "kvnr".localize())
        // an empty text shows its key, and an empty first argument leaves the first slot to args
        assertEquals("blank", "blank".localize())
        assertEquals("Hallo Ann, Ihre ABC (3)", "greeting".localizeText("", arrayOf("Ann", "3")))
    }

    @Test
    fun aLiteralPercentSignIsKeptBesideAnArgument() {
        OCLocalizationManager.instance.loadLocalization(
            """{"de":{"discount":"##[ARG]## % Rabatt auf ##[INSURANCE_NAME]##","plain":"100% sicher"}}"""
        )

        // The percent sign must stay literal both beside a filled argument and in a text with no
        // placeholders at all.
        assertEquals("20 % Rabatt auf ABC", "discount".localizeText("20"))
        assertEquals("100% sicher", "plain".localize())
    }
}
