package de.quadetia.pro.eventcalenderbawu

import de.ey.opencontract.base.plugin.OCPlugin

class EventCalenderPlugin :OCPlugin {
    override fun getPluginId(): String = "EventCalender"
    override fun getPluginName(): String = "de.quadetia.pro.eventcalenderbawu"

    companion object {
        /**
         * Shared instance; the constructor stays public, so separate instances can still be
         * created.
         */
        val instance = EventCalenderPlugin()
    }
}
