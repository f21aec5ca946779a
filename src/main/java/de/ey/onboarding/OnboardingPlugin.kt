/*
 * Supplies the OCPlugin id and name for onboarding; the companion's instance gives Java callers a
 * static field.
 */
package de.ey.onboarding

import de.ey.opencontract.base.plugin.OCPlugin

class OnboardingPlugin : OCPlugin {

    @JvmField
    val identifier: String = "de.quadetia.pro.onboarding"

    companion object {
        @JvmField
        val instance = OnboardingPlugin()
    }

    override val pluginId: String get() = identifier

    override val pluginName: String get() = "Onboarding"
}
