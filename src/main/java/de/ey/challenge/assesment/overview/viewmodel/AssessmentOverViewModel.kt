/*
 * Builds one flattened SportsAssessmentData from the repository's goal detail state while the
 * ViewModel is constructed. Nested assessment items, their options, their first more-information
 * entry and the scoring scale are mapped into the assessment model types. A missing goal, or
 * missing parts of it, falls back to empty strings, null pills, an empty list or a default scale.
 * The overview UI config is fetched lazily, and a screen-view analytics event is sent once from
 * init.
 */
package de.ey.challenge.assesment.overview.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.assesment.assessment.model.SportsAssessmentData
import de.ey.challenge.assesment.assessment.model.SportsAssessmentItem
import de.ey.challenge.assesment.assessment.model.SportsAssessmentMoreInformationModel
import de.ey.challenge.assesment.assessment.model.SportsAssessmentOption
import de.ey.challenge.assesment.assessment.model.SportsAssessmentScoringScale
import de.ey.challenge.assesment.assessment.model.SportsAssessmentScoringScaleItem
import de.ey.challenge.data.repository.AssessmentRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import javax.inject.Inject

@HiltViewModel
class AssessmentOverViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: AssessmentRepository,
    val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * The repository is called only on first access, and the result is then cached for the
     * lifetime of this ViewModel.
     */
    val initialInfoUiConfig  by lazy {
        repository.getOverviewUiConfig()
    }

    /**
     * Has no initializer, so the init block must assign it on every path; it is assigned exactly
     * once there.
     */
    val assessmentData: SportsAssessmentData

    /**
     * The goal is read once here, so later changes to the repository's goal detail state are not reflected
     * in assessmentData.
     */
    init {
        // goal may be null, so every field below uses a safe call with a fallback instead of
        // failing.
        val goal = repository.getGoalDetailState()

        // getOrNull makes the pills tolerant of short lists: one pill gives pill2 = null, and no
        // list gives both null.
        assessmentData = SportsAssessmentData(
            id = goal?.goalID ?: "",
            imageUrl = goal?.headerImage ?: "",
            pill1 = goal?.pillList?.getOrNull(index = 0),
            pill2 = goal?.pillList?.getOrNull(index = 1),
            goalTitle = goal?.goalName ?: "",
            goalDescription = goal?.teaserDescription ?: "",
            shortDescription = goal?.shortIntroText ?: "",
            assessmentList = goal?.assessment?.map { assessmentItem ->
                SportsAssessmentItem(
                    id = assessmentItem.id,
                    title = assessmentItem.title,
                    description = assessmentItem.description,
                    image = assessmentItem.image,
                    shortDescription = assessmentItem.shortDescription,
                    optionDescription = assessmentItem.optionDescription,
                    link = assessmentItem.link,
                    options = assessmentItem.options.map {
                        // Options are mapped one to one, keeping their order and carrying id,
                        // title and score across unchanged.
                        SportsAssessmentOption(
                            optionId = it.optionId,
                            optionTitle = it.optionTitle,
                            optionScore = it.optionScore
                        )
                    },
                    moreInformation = assessmentItem.moreInformation.firstOrNull()?.let {
                        // Only the first moreInformation entry is kept; an empty list yields null
                        // and any further entries are dropped.
                        SportsAssessmentMoreInformationModel(
                            title = it.title,
                            linkText = it.linkText,
                            icon = it.icon,
                            description = it.description
                        )
                    }
                )
            }.orEmpty(),
            scoringScale = goal?.let {
                // This guards only the outer scoringScale list, and only its first entry feeds the
                // low, medium and high items below.
                if (!it.scoringScale.isNullOrEmpty()) {
                    // Each band takes the first element of its list and passes max before min to
                    // the item constructor.
                    val low = it.scoringScale[0].low[0].let { low ->
                        SportsAssessmentScoringScaleItem(low.max, low.min)
                    }
                    val medium = it.scoringScale[0].medium[0].let { medium ->
                        SportsAssessmentScoringScaleItem(medium.max, medium.min)
                    }
                    val high = it.scoringScale[0].high[0].let { high ->
                        SportsAssessmentScoringScaleItem(high.max, high.min)
                    }
                    SportsAssessmentScoringScale(low = low, medium = medium, high = high)
                } else {
                    // A goal with no scale entries gets the same default scale as a null goal gets
                    // through the outer elvis.
                    SportsAssessmentScoringScale()
                }
            } ?: SportsAssessmentScoringScale()
        )

        // Sent from init, so it fires once per ViewModel instance rather than on every
        // recomposition or configuration change.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_InitialAssessment",
                plugin = "de.quadetia.pro.challenge"
            )
        )
    }
}
