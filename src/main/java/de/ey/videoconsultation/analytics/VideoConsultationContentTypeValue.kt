/*
 * Defines one content type value, APPOINTMENT_CARD, for video consultation analytics.
 */
package de.ey.videoconsultation.analytics

enum class VideoConsultationContentTypeValue {
    APPOINTMENT_CARD
}
