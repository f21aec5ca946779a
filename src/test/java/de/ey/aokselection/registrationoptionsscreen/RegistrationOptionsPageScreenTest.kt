/*
 * Renders RegistrationOptionsRoute in a ComposeHost, with its texts taken from a plugin config
 * entry and a selected insurer in master data. It taps the phone button and checks that a dial
 * intent for that insurer's number was started and that no back navigation occurred. The view
 * model is created up front in a hand-made ViewModelStoreOwner, which is provided to the
 * composition so the route picks up that instance. tearDown clears the shared plugin configs so
 * the entry does not reach other tests.
 */
package de.ey.aokselection.registrationoptionsscreen

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.ey.aokselection.data.repository.AokSelectionRepositoryImpl
import de.ey.aokselection.registrationoptionsscreen.view.RegistrationOptionsRoute
import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsViewModel
import de.ey.commons.models.AokListModel
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationOptionsPageScreenTest {

    @After
    fun tearDown() {
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun theScreenShowsTheConfiguredTextsAndThePhoneButtonOpensTheDialerWithTheInsurersNumber() {
        // The aokselection entry holds the screen texts; the assertions look for the title, the
        // hint and the secondary button text Telefon.
        PluginConfigManager.instance.configs["aokselection"] = """{"aokSelectionRegistrationOptions":{
            "title":"Registrieren","hint":"Wie?","primaryButtonTitle":"Online","secondaryButtonTitle":"Telefon"}}"""
        val masterData = OCMasterDataManagerImpl.instance
        masterData.put(AokListModel.AokListModelItem(aokId = "aok1", aokRegistrationPhoneNumber = "08001"), "SELECTED_AOK")
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The route's hiltViewModel() finds the real view model already in the owner's store.
        ViewModelProvider(
            owner.viewModelStore,
            viewModelFactory { initializer { RegistrationOptionsViewModel(AokSelectionRepositoryImpl(masterData, PluginConfigManager.instance), masterData) } }
        )[RegistrationOptionsViewModel::class.java]
        val backs = mutableListOf<Unit>()
        val host = ComposeHost()
        host.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                RegistrationOptionsRoute(navigateBack = { backs += Unit }, navigateToRegistration = {})
            }
        }
        assertTrue(host.byText("Registrieren").isNotEmpty() && host.byText("Wie?").isNotEmpty())

        (host.byText("Telefon") + host.byDescription("Telefon")).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        host.idle()

        // nextStartedActivity returns the intent recorded on the host activity's shadow.
        val intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The selected insurer's number 08001 goes into the tel: URI unchanged.
        assertEquals("tel:08001", intent.data.toString())
        assertEquals(emptyList<Unit>(), backs)
    }
}
