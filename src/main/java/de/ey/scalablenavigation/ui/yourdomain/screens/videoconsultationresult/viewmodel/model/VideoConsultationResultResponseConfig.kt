/*
 * Holds three display strings for a video consultation result, each empty by default.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.model

data class VideoConsultationResultResponseConfig(
    val treatingPersonText: String = "",
    val specializationText: String = "",
    val pleaseNoteText: String = ""
)
