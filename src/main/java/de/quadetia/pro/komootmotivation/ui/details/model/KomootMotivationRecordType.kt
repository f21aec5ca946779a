package de.quadetia.pro.komootmotivation.ui.details.model

/**
 * How a komoot activity is recorded: started (in progress) or completed. The save request sends
 * the upper-cased name as its status.
 */
enum class KomootMotivationRecordType {
    InProgress,
    Completed
}
