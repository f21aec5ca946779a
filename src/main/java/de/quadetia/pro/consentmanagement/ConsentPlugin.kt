package de.quadetia.pro.consentmanagement

import de.ey.opencontract.base.plugin.OCPlugin

class ConsentPlugin : OCPlugin {

    companion object {
        @JvmField
        val instance: ConsentPlugin = ConsentPlugin()
    }

    override fun getPluginId(): String = "de.quadetia.pro.consentmanagement"
    override fun getPluginName(): String = "Consent Management"
}
