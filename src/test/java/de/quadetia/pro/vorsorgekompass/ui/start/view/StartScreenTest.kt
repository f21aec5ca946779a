package de.quadetia.pro.vorsorgekompass.ui.start.view

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.models.UserProfile
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.StartScreenViewModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartScreenTest {

    private val chosen = mutableListOf<String>()

    @Before
    fun setUp() {
        // An empty plugin config: every screen text keeps its default.
        PluginConfigManager.instance.loadConfigs("""{"de.quadetia.pro.vorsorgekompass":"{}"}""")
    }

    @After
    fun tearDown() {
        PluginConfigManager.instance.configs.clear()
        OCMasterDataManagerImpl.instance.put(UserProfile(), "USER_PROFILE")
    }

    private fun shown(gender: String): ComposeHost {
        OCMasterDataManagerImpl.instance.put(UserProfile(gender = gender, age = 40), "USER_PROFILE")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                File.createTempFile("vk-start", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        val model = StartScreenViewModel(
            VorsorgekompassRepoImpl(manager, context, OCMasterDataManagerImpl.instance, configuration),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        )
        return ComposeHost().apply {
            setContent { StartScreenRoute(model = model, onBackPressed = {}, onNavigateToCreatePlan = { chosen += it }) }
        }
    }

    /** Runs the click of the node or of the first clickable node below it, wherever it is scrolled. */
    private fun ComposeHost.press(tag: String) {
        fun below(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { below(it) }
        below(byTag(tag)).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun ComposeHost.submitEnabled() =
        byTag("SubmitButtonTitleText").config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun theProfileGenderStartsThePlanForIt() {
        val host = shown("FEMALE")
        host.press("SubmitButtonTitleText")
        assertEquals(listOf("female"), chosen)
    }

    @Test
    fun withoutAProfileGenderOneMustBeChosenBeforeStarting() {
        val host = shown("OTHERS")
        assertEquals(false, host.submitEnabled())

        // The first of the two gender radios is the male one.
        host.nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
            .config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        assertEquals(true, host.submitEnabled())
        host.press("SubmitButtonTitleText")
        assertEquals(listOf("male"), chosen)
    }
}
