/*
 * Starts the Hilt application by hand inside a plain host Application and checks what onCreate and
 * onPause leave behind. The first test attaches the host's base context through reflection, calls
 * onCreate, checks the network manager's base URL, its error interceptor and the registered
 * plugins, then calls onPause and reads two keys back from the configuration store. The second
 * test joins one API path to each of three configured backend URLs and checks that the resulting
 * path keeps a single leading slash.
 */
package de.dorleto.plus.ga

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import de.ey.login.LoginPlugin
import de.ey.navidabase.QuadetiaBasePlugin
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.buildHttpRequest
import io.ktor.http.encodedPath
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The process start: Robolectric's device has no ANDROID_ID, which the app reads in onCreate, so
 * the test gives the device one and then attaches and creates the Hilt application itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuadetiaProBaseApplicationTest {

    @Test
    fun startConfiguresNetworkingRegistersPluginsAndStoresBackgroundTime() {
        val host = ApplicationProvider.getApplicationContext<Application>()
        // Set before onCreate, which reads it; without it the device has no ANDROID_ID.
        Settings.Secure.putString(host.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val app = QuadetiaProBaseApplication()
        // attachBaseContext is protected on ContextWrapper, so it is called through reflection;
        // without a base context the app would have nothing to delegate getString or system
        // services to.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, host.baseContext)
        app.onCreate()

        assertEquals(app.getString(R.string.base_url), app.ocNetworkManager.baseUrl)
        assertSame(app.authenticator, app.ocNetworkManager.errorResponseInterceptor)
        val plugins = QuadetiaBasePlugin.instance.listOfDependantPlugins
        // An exact count: registering or dropping a plugin changes it.
        assertEquals(20, plugins.size)
        assertTrue(plugins.contains(LoginPlugin.INSTANCE))

        // The process lifecycle owner stands for the app going to the background; the two reads
        // below expect onPause to have stored both keys.
        app.onPause(ProcessLifecycleOwner.get())
        assertNotNull(runBlocking { app.configurationManager.getConfigFromStore("app_backgroundTime") })
        assertEquals(false, runBlocking { app.configurationManager.getConfigFromStore("locationPermissionGranted") })
    }

    @Test
    fun theConfiguredBackendsTakeTheRequestPathsWithoutADoubledSlash() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // For each base URL a path starting with "/" is joined; a base that ends in "/" would give
        // "//content/..." unless buildHttpRequest drops one of them.
        for (id in listOf(R.string.base_url, R.string.demo_base_url, R.string.base_url_nav_spa_decor_pro_backend)) {
            val request = buildHttpRequest(OCRequestable(url = "/content/api/v1/get-acme-configs"), context.getString(id))
            assertEquals("/content/api/v1/get-acme-configs", request.url.encodedPath)
        }
    }
}
