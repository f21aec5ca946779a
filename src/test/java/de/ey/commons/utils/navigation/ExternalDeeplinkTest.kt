/*
 * Checks that resolveExternalDeeplink returns a saved link as a route only when the selected AOK
 * lists the link's plugin, when the link is exempted, or, for mental challenge links, when the AOK
 * is aokplus. Otherwise it returns empty, the saved link is cleared and an error code may be
 * stored. tearDown blanks the keys and removes the exemption config, because both stores are
 * singletons that outlive each test.
 */
package de.ey.commons.utils.navigation

import android.app.Application
import android.net.Uri
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalDeeplinkTest {

    private val masterData = OCMasterDataManagerImpl.instance

    @After
    fun tearDown() {
        listOf("EXTERNAL_DEEPLINK_URL", "DEEPLINK_ERROR", "AOK_FEATURES", "SELECTED_AOK_IDENTIFIER")
            .forEach { masterData.putString("", it) }
        PluginConfigManager.instance.configs.remove("de.quadetia.pro")
    }

    @Test
    fun aSavedLinkOpensOnlyWhenTheSelectedAokHasItsFeature() {
        // Feature entries use the keys aokID and pluginIDs: aokbw has the health magazine plugin,
        // aoknw has none.
        masterData.putString(
            """[{"aokID":"aokbw","pluginIDs":["de.quadetia.pro.healthmagazin"]},{"aokID":"aoknw","pluginIDs":[]}]""",
            "AOK_FEATURES"
        )
        masterData.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        saveDeeplink(Uri.parse("navidapro://healthmagazin?filter=x"))
        assertEquals("healthmagazin?filter=x", masterData.resolveExternalDeeplink(null))

        masterData.putString("aoknw", "SELECTED_AOK_IDENTIFIER")
        // Once the selected AOK lacks the plugin, the same saved link is rejected, FeatureNotFound
        // is recorded and the saved URL is cleared.
        assertEquals("", masterData.resolveExternalDeeplink(null))
        assertEquals("FeatureNotFound", masterData.getString("DEEPLINK_ERROR"))
        assertEquals("", masterData.getString("EXTERNAL_DEEPLINK_URL"))

        // An exempted link skips the feature check.
        PluginConfigManager.instance.configs["de.quadetia.pro"] =
            """{"deepLinkExemptionList":["navidapro://healthmagazin?filter=x"]}"""
        // The link is saved again because the rejection above cleared it.
        saveDeeplink(Uri.parse("navidapro://healthmagazin?filter=x"))
        assertEquals("healthmagazin?filter=x", masterData.resolveExternalDeeplink(null))
    }

    @Test
    fun mentalLinksOpenTheGoalOnlyForAokPlus() {
        masterData.putString("challenge/MENTAL", "EXTERNAL_DEEPLINK_URL")
        masterData.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        // The goal id passed in becomes goal_id, with goal_type Mental and goal_db_id 0 added.
        assertEquals(
            "challenge/goal_detail?goal_id=42&goal_type=Mental&goal_db_id=0",
            masterData.resolveExternalDeeplink("42")
        )

        masterData.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        assertEquals("", masterData.resolveExternalDeeplink("42"))
        assertEquals("", masterData.getString("EXTERNAL_DEEPLINK_URL"))
    }
}
