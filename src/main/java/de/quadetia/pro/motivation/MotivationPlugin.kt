package de.quadetia.pro.motivation

import de.ey.opencontract.base.plugin.OCPlugin

class MotivationPlugin : OCPlugin {
    override fun getPluginName(): String = "Motivation"

    override fun getPluginId(): String = "de.quadetia.pro.motivation"

    companion object {
        @JvmField
        val instance = MotivationPlugin()
    }
}
