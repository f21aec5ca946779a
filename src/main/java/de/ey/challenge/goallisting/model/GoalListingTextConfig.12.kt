/*
 * Holds challenge-detail UI texts that Gson reads from JSON, with each JSON key fixed by a
 * SerializedName annotation. GoalListingTextConfig wraps a komoot object. Its nested
 * ChallengeDetail keeps most raw texts in private fields whose names end in Value. Public getters
 * without that suffix return either the raw text or an empty string, depending on the ordinal of
 * goalListingType. One object can therefore serve every listing type, with callers seeing blanks
 * for the other kind's texts.
 */
package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString

/**
 * Gson sets komoot from the JSON key komoot. The field is private, so only this class can reach
 * it, but the generated equals, hashCode and toString still include it.
 */
data class GoalListingTextConfig(
    @field:SerializedName("komoot") private val komoot: Komoot
) {
    /**
     * Fields marked private and ending in Value are read only through the ordinal-based getters
     * below. The public fields, such as the fitness app dialog description and button titles, the
     * Komoot dialog description and the context menu texts, are returned as stored for every
     * listing type. goalListingType has no SerializedName, so Gson matches it by its field name.
     */
    data class ChallengeDetail(
        val goalListingType: GoalListingTypes,
        @field:SerializedName("challengesSportChallengeDetailNoRestartWarningText")
        private val challengesSportChallengeDetailNoRestartWarningTextValue: String?,
        @field:SerializedName("challengesSportChallengeDetailChallengeResetDialogDescription")
        private val challengesSportChallengeDetailChallengeResetDialogDescriptionValue: String,
        @field:SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogTitle")
        private val challengesMentalChallengeDetailMindShineUnregisteredDialogTitleValue: String,
        @field:SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogDescription")
        private val challengesMentalChallengeDetailMindShineUnregisteredDialogDescriptionValue: String,
        @field:SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle")
        private val challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitleValue: String,
        @field:SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle")
        private val challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitleValue: String,
        @field:SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogTitle")
        private val challengesMentalChallengeDetailMindShineRegisteredDialogTitleValue: String,
        @field:SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogDescription")
        private val challengesMentalChallengeDetailMindShineRegisteredDialogDescriptionValue: String,
        @field:SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle")
        private val challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitleValue: String,
        @field:SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle")
        private val challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitleValue: String,
        @field:SerializedName("challengesSportChallengeDetailFitnessAppDialogTitle")
        private val challengesSportChallengeDetailFitnessAppDialogTitleValue: String,
        @field:SerializedName("challengesSportChallengeDetailFitnessAppDialogDescription")
        val challengesSportChallengeDetailFitnessAppDialogDescription: String,
        @field:SerializedName("challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle")
        val challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle: String,
        @field:SerializedName("challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle")
        val challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle: String,
        @field:SerializedName("challengesSportChallengeDetailFitnessAppDialogTextButtonTitle")
        val challengesSportChallengeDetailFitnessAppDialogTextButtonTitle: String,
        @field:SerializedName("challengesSportChallengeDetailSingleThumbnail")
        private val challengesSportChallengeDetailSingleThumbnailValue: String?,
        @field:SerializedName("challengesSportChallengeDetailMultipleThumbnail")
        private val challengesSportChallengeDetailMultipleThumbnailValue: String?,
        @field:SerializedName("komoot")
        private val komoot: Komoot?,
        @field:SerializedName("challengesSportChallengeDetailKomootChallengesDialogDescription")
        val challengesSportChallengeDetailKomootChallengesDialogDescription: String?,
        @field:SerializedName("challengeDetailRecaptureTrainingContextMenu")
        val challengeDetailRecaptureTrainingContextMenu: String?,
        @field:SerializedName("challengeDetailFailedActivityInfoPageContextMenu")
        val challengeDetailFailedActivityInfoPageContextMenu: String?,
        @field:SerializedName("challengesNonRepeatableChallengeWarningText")
        val challengesNonRepeatableChallengeWarningText: String?,
        @field:SerializedName("challengesActivitySubheadline")
        val challengesActivitySubHeadline: String?
    ) {
        // Listing types at ordinal 0 and 2 get the sport texts, the type at ordinal 1 the mental texts.
        val challengesSportChallengeDetailNoRestartWarningText: String?
            get() = when (goalListingType.ordinal) {
                // Sport types pass the stored value through unchanged, so a key missing from the
                // JSON yields null here, not an empty string.
                0, 2 ->
                    challengesSportChallengeDetailNoRestartWarningTextValue
                // The mental type gets an empty string even though the property is nullable, so
                // callers cannot use null to tell the types apart.
                1 -> ""
                else -> throw NoWhenBranchMatchedException()
            }

        // Every getter branches on ordinal, which ties it to the declaration order of
        // GoalListingTypes. Moving a constant changes which texts it receives, and any constant at
        // ordinal 3 or higher makes each getter throw NoWhenBranchMatchedException.
        val challengesSportChallengeDetailKomootChallengesDialogTitle: String
            get() = when (goalListingType.ordinal) {
                // If komoot or its komootDialogRedirectTitle is null, the Elvis operator falls
                // back to an empty string, so this getter never returns null.
                0, 2 ->
                    komoot?.komootDialogRedirectTitle?.let {
                        // Unlike the other getters, this one computes its text on every access. It
                        // passes the raw title to resolveLocalizedString with both further
                        // arguments null and returns the result.
                        resolveLocalizedString(it, null, null)
                    } ?: ""

                1 -> ""
                else -> throw NoWhenBranchMatchedException()
            }

        val challengesSportChallengeDetailMultipleThumbnail: String?
            get() = when (goalListingType.ordinal) {
                0, 2 ->
                    challengesSportChallengeDetailMultipleThumbnailValue
                1 -> ""
                else -> throw NoWhenBranchMatchedException()
            }

        // For example, with a listing type at ordinal 2 and no
        // challengesSportChallengeDetailSingleThumbnail key in the JSON, this returns null. At
        // ordinal 1 it returns an empty string whatever the JSON holds.
        val challengesSportChallengeDetailSingleThumbnail: String?
            get() = when (goalListingType.ordinal) {
                0, 2 ->
                    challengesSportChallengeDetailSingleThumbnailValue
                1 -> ""
                else -> throw NoWhenBranchMatchedException()
            }

        // This getter and the seven after it are the mental getters, covering the registered and
        // unregistered dialog title, description, primary title and secondary title. They mirror
        // the sport getters: ordinals 0 and 2 get an empty string and ordinal 1 gets the stored
        // text.
        val challengesMentalChallengeDetailMindShineRegisteredDialogDescription: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> ""

                1 -> challengesMentalChallengeDetailMindShineRegisteredDialogDescriptionValue
                else -> throw NoWhenBranchMatchedException()
            }

        val challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> ""

                1 -> challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitleValue
                else -> throw NoWhenBranchMatchedException()
            }

        val challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> ""

                1 -> challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitleValue
                else -> throw NoWhenBranchMatchedException()
            }

        val challengesMentalChallengeDetailMindShineRegisteredDialogTitle: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> ""

                1 -> challengesMentalChallengeDetailMindShineRegisteredDialogTitleValue
                else -> throw NoWhenBranchMatchedException()
            }

        val challengesMentalChallengeDetailMindShineUnregisteredDialogDescription: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> ""

                1 -> challengesMentalChallengeDetailMindShineUnregisteredDialogDescriptionValue
                else -> throw NoWhenBranchMatchedException()
            }

        val challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> ""

                1 -> challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitleValue
                else -> throw NoWhenBranchMatchedException()
            }

        val challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> ""

                1 -> challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitleValue
                else -> throw NoWhenBranchMatchedException()
            }

        val challengesMentalChallengeDetailMindShineUnregisteredDialogTitle: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> ""

                1 -> challengesMentalChallengeDetailMindShineUnregisteredDialogTitleValue
                else -> throw NoWhenBranchMatchedException()
            }

        // The reset dialog description and the fitness app dialog title are sport texts with
        // non-null backing fields. They return the stored string for ordinals 0 and 2 and an empty
        // string for ordinal 1.
        val challengesSportChallengeDetailChallengeResetDialogDescription: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> challengesSportChallengeDetailChallengeResetDialogDescriptionValue

                1 -> ""
                else -> throw NoWhenBranchMatchedException()
            }

        // Only the fitness app dialog's title is switched by type. Its description and button
        // titles are public constructor fields, so a mental listing still sees their stored
        // values.
        val challengesSportChallengeDetailFitnessAppDialogTitle: String
            get() = when (goalListingType.ordinal) {
                0, 2 -> challengesSportChallengeDetailFitnessAppDialogTitleValue

                1 -> ""
                else -> throw NoWhenBranchMatchedException()
            }
    }

}
