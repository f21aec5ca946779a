/*
 * Registers consent management as an OCPlugin with a fixed id and display name.
 */
package de.quadetia.pro.consentmanagement

import de.ey.opencontract.base.plugin.OCPlugin

class ConsentPlugin : OCPlugin {

    companion object {
        /**
         * Makes instance a static field that Java code can read directly.
         */
        @JvmField
        val instance: ConsentPlugin = ConsentPlugin()
    }

    override val pluginId: String = "de.quadetia.pro.consentmanagement"
    override val pluginName: String = "Consent Management"
}
