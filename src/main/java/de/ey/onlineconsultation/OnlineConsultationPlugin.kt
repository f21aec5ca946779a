/*
 * Plugin descriptor for online consultation. It reports a fixed id, uses the package name string
 * as its name and is shared through one companion instance.
 */
package de.ey.onlineconsultation

import de.ey.opencontract.base.plugin.OCPlugin

class OnlineConsultationPlugin : OCPlugin {
  val packageName: String = "de.quadetia.pro.onlineconsultation"

  override val pluginId: String
    get() = "online consultation"

  override val pluginName: String
    get() = packageName

  companion object {
    val instance = OnlineConsultationPlugin()
  }
}
