/*
 * Concrete Hilt application: the generated Hilt_QuadetiaProBaseApplication extends
 * QuadetiaProApplication and performs its field injection, while this class supplies the version
 * constant, the analytics id and the base URL from a string resource.
 */
package de.dorleto.plus.ga

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(QuadetiaProApplication::class)
class QuadetiaProBaseApplication : Hilt_QuadetiaProBaseApplication() {
    override val appVersion = appVersionName
    override val analyticsAppId = "ADOBE_LAUNCH_APP_ID_PLACEHOLDER"
    /**
     * The getter reads the resource on every access rather than caching it.
     */
    override val baseUrl get() = getString(R.string.base_url)
    companion object {
        private const val appVersionName = "12.14.0"
    }
}
