/*
 * One-off events the exercise detail view model sends to its screen: a downloaded PDF to save, a
 * failure message, or a request to return to the challenge detail.
 */
package de.ey.challenge.exercisedetail.viewmodel

sealed class ExerciseDetailsEvents {


    class PdfDownloadSuccessEvent(val fileName: String, val content: ByteArray?) : ExerciseDetailsEvents() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PdfDownloadSuccessEvent

            // Only the bytes count, so two events with equal content but different fileName are
            // equal; contentEquals treats two null arrays as equal.
            return content.contentEquals(other.content)
        }

        override fun hashCode(): Int {
            return content.contentHashCode()
        }

        override fun toString(): String {
            return "PdfDownloadSuccessEvent(content=${content.contentToString()}, fileName=$fileName)"
        }

    }

    data class EventFail(val message: String) : ExerciseDetailsEvents()
    data object NavigateBackToChallengeDetailEvent : ExerciseDetailsEvents()
}
