/*
 * Tests the info screen under Robolectric with a plugin config that setUp builds by reflection and
 * tearDown clears, since PluginConfigManager is a shared singleton. shown builds
 * YubleDetailsInfoViewModel from an optional info_type argument, a repository, an analytics
 * manager over a fresh preferences store and a proxy UserCommonRepository. It then composes
 * YubleDetailsInfoScreenRoot. The tests count the nodes showing a title and press the screen's
 * button, reading the intent Robolectric records for the started activity.
 */
package de.ey.healthcoursesyuble.ui.infoscreen.view

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.annotations.SerializedName
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.healthcoursesyuble.data.model.response.DetailScreenConfig
import de.ey.healthcoursesyuble.data.repository.YubleRepositoryImpl
import de.ey.healthcoursesyuble.ui.infoscreen.viewmodel.YubleDetailsInfoViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YubleDetailsInfoScreenTest {

    @Before
    fun setUp() {
        // Every detail text is its own key, except the two info pages' titles, buttons and links.
        val details = JSONObject()
        // Each instance field's JSON name is the SerializedName value if present, else the field
        // name, and it is set to itself. Every key therefore exists, and each text renders as its
        // own key name.
        DetailScreenConfig::class.java.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
            val name = field.getAnnotation(SerializedName::class.java)?.value ?: field.name
            details.put(name, name)
        }
        // These overrides give distinct values to the two info pages, so each test can tell which
        // page is shown.
        details.put("healthCoursesDetailsInfoTitle", "So funktioniert die Kurssuche")
            .put("healthCoursesDetailsInfoStickyButton", "Mehr erfahren")
            .put("healthCoursesDetailsInfoWebUrl", "https://kurse.example.org/info")
            .put("healthCoursesDetailsCostVoucherInfoTitle", "Kostenübernahme mit Gutschein")
            .put("healthCoursesDetailsCostVoucherInfoStickyButton", "Zum Gutschein")
            .put("healthCoursesDetailsCostVoucherInfoWebUrl", "https://kurse.example.org/gutschein")
        // The config map takes a JSON string whose entry for the plugin id is itself a JSON
        // string, hence the nested toString calls.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.healthcoursesyuble", JSONObject().put("detailScreen", details).toString()).toString()
        )
    }

    @After
    fun tearDown() {
        PluginConfigManager.instance.configs.clear()
    }

    private fun shown(infoType: String?): ComposeHost {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create { File.createTempFile("yuble-info", ".preferences_pb").also { it.delete() } }
        val model = YubleDetailsInfoViewModel(
            SavedStateHandle(listOfNotNull(infoType?.let { "info_type" to it }).toMap()),
            YubleRepositoryImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager)),
            Proxy.newProxyInstance(UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)) { _, _, args ->
                args?.firstOrNull()
            } as UserCommonRepository
        )
        return ComposeHost().apply { setContent { YubleDetailsInfoScreenRoot(onBackPressed = {}, model = model) } }
    }

    private fun ComposeHost.pressButton() {
        // Yields n itself first, then all nodes under it, depth first.
        fun below(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { below(it) }
        // The tagged node may not hold the click action itself, so the first node in its subtree
        // that does is clicked.
        below(byTag("InfoScreen:Button")).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun voucherInfoShowsTheVoucherTextsAndItsButtonOpensTheVoucherPage() {
        val host = shown("VoucherInfo")
        assertEquals(1, host.byText("Kostenübernahme mit Gutschein").size)

        host.pressButton()
        val opened = shadowOf(host.activity).nextStartedActivity
        // The button must open the configured voucher web url through a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://kurse.example.org/gutschein", opened.dataString)
    }

    @Test
    fun anyOtherInfoTypeShowsTheCourseInfo() {
        // With no info_type, the course info title is shown once and the voucher title not at all.
        val host = shown(null)
        assertEquals(1, host.byText("So funktioniert die Kurssuche").size)
        assertEquals(0, host.byText("Kostenübernahme mit Gutschein").size)
    }
}
