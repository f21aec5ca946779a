/*
 * Describes the video consultation module as an OCPlugin and offers one shared instance through
 * its companion.
 */
package de.ey.videoconsultation

import de.ey.opencontract.base.plugin.OCPlugin

class VideoConsultationPlugin : OCPlugin {

    val packageName = "de.quadetia.pro.videoconsultation"

    override val pluginId: String get() = "video consultation"

    /**
     * Returns the package string, not a display label.
     */
    override val pluginName: String get() = packageName

    companion object {
        val instance = VideoConsultationPlugin()
    }
}
