/*
 * Makes the symptom check feature an OCPlugin through one shared instance, returning the title as
 * pluginId and the package string as pluginName.
 */
package de.ey.symptomcheck

import de.ey.opencontract.base.plugin.OCPlugin

class SymptomCheckPlugin : OCPlugin {
    companion object {
        val instance: SymptomCheckPlugin = SymptomCheckPlugin()
    }

    private val packageName = "de.quadetia.pro.symptomcheck"
    private val title = "Symptom Check"
    override val pluginId: String
        get() = title

    override val pluginName: String
        get() = packageName
}
