package de.ey.videoconsultation

import de.ey.opencontract.base.plugin.OCPlugin

class VideoConsultationPlugin : OCPlugin {

    val packageName = "de.quadetia.pro.videoconsultation"

    override fun getPluginId(): String = "video consultation"

    /**
     * The name returns the package name, while the id is a readable label.
     */
    override fun getPluginName(): String = packageName

    companion object {
        val INSTANCE = VideoConsultationPlugin()
    }
}
