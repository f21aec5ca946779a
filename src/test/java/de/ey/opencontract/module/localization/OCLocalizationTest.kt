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
            """{"de":{"greeting":"Hallo ##[ARG]##, Ihre ##[INSURANCE_NAME]## (##[ARG]##)","plain":"Start ##[INSUREE_NAME]##"}}"""
        )

        assertEquals("Hallo Ann, Ihre ABC (3)", "greeting".localizeText("Ann", arrayOf("3")))
        assertEquals("Hallo Ann, Ihre ABC ()", "greeting".localizeText(args = arrayOf("Ann")))
        assertEquals("Start John Doe", "plain".localize())
        assertEquals("missing_key", "missing_key".localize())
    }
}
