/*
 * Identifies the doctor search feature as an OCPlugin, and the companion object holds one shared
 * instance.
 */
package de.ey.doctorsearch

import de.ey.opencontract.base.plugin.OCPlugin

class DoctorSearchPlugin : OCPlugin {
    override val pluginId: String = "doctor search"
    override val pluginName: String = "de.example.app.doctorsearch"

    companion object {
        val instance: DoctorSearchPlugin = DoctorSearchPlugin()
    }
}
