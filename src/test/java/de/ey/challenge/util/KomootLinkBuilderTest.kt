/*
 * Tests KomootLinkBuilder, which fills the ##…## placeholders of a link template. The UTM source
 * comes from the AOK identifier stored in the OCMasterDataManagerImpl singleton. This test writes
 * that identifier and checks that it ends up lowercased in the link. tearDown writes back the
 * value the test itself uses for "no AOK selected", so the singleton does not carry the test's
 * selection into other tests.
 */
package de.ey.challenge.util

import de.ey.challenge.challengedetail.model.KomootSportType
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KomootLinkBuilderTest {

    @After
    fun tearDown() {
        OCMasterDataManagerImpl.instance.putString("", "SELECTED_AOK_IDENTIFIER")
    }

    @Test
    fun komootLinksCarryTheSportBoundsVoucherAndTheLowercasedAok() {
        OCMasterDataManagerImpl.instance.putString("AokPlus", "SELECTED_AOK_IDENTIFIER")
        // Each placeholder stands for one argument: sport, minimum length, maximum length, maximum
        // distance, and the UTM source taken from the selected AOK.
        val search = "https://127.0.0.1/discover?sport=##SPORT##&min=##MIN_LENGTH##&max=##MAX_LENGTH##&up=##MAX_DISTANCE##&utm=##UTM_SOURCE##"

        // The challenge detail passes the sport's enum name and the chosen difficulty's bounds.
        assertEquals(
            "https://127.0.0.1/discover?sport=touringbicycle&min=10&max=25&up=300&utm=aokplus",
            KomootLinkBuilder.buildActivityLink(KomootSportType.TouringBicycle.name, 10, 25, 300, search)
        )
        // A difficulty level the challenge lacks gives no bounds, and so no link.
        assertNull(KomootLinkBuilder.buildActivityLink("Hike", null, null, null, search))

        assertEquals(
            "https://127.0.0.1/redeem?code=K-42&utm=aokplus",
            KomootLinkBuilder.buildVoucherLink("K-42", "https://127.0.0.1/redeem?code=##VOUCHER_CODE##&utm=##UTM_SOURCE##")
        )
        // Without a selected AOK nothing is built.
        OCMasterDataManagerImpl.instance.putString("", "SELECTED_AOK_IDENTIFIER")
        // With no AOK selected, the result is null even though this template has no UTM
        // placeholder.
        assertNull(KomootLinkBuilder.buildVoucherLink("K-42", "https://127.0.0.1/redeem?code=##VOUCHER_CODE##"))
    }
}
