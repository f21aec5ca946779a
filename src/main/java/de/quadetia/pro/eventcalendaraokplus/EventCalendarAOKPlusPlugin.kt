package de.quadetia.pro.eventcalendaraokplus

import de.ey.opencontract.base.plugin.OCPlugin

class EventCalendarAOKPlusPlugin : OCPlugin {

    companion object {
        @JvmField
        val instance: EventCalendarAOKPlusPlugin = EventCalendarAOKPlusPlugin()
    }

    override fun getPluginId(): String {
        return "EventCalendarAOKPlus"
    }

    override fun getPluginName(): String {
        return "de.quadetia.pro.eventcalendaraokplus"
    }
}
