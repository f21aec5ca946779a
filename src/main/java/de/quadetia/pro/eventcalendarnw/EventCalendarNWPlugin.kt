package de.quadetia.pro.eventcalendarnw

import de.ey.opencontract.base.plugin.OCPlugin

class EventCalendarNWPlugin: OCPlugin {

    override fun getPluginName(): String = "de.quadetia.pro.eventcalendarnw"
    override fun getPluginId(): String = "EventCalendarNW"

    companion object {
        /**
         * Getters return constant strings, so every instance reports the same name and id.
         */
        val instance = EventCalendarNWPlugin()
    }
}
