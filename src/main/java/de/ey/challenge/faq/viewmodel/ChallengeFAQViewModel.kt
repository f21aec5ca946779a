/*
 * Drives the challenge FAQ screen: on creation it records a screen-view analytics event and loads
 * FAQ content into one StateFlow of FaqUIState, signalling progress with FAQEvent values. A
 * feature flag, read once, picks the source: a UI config chosen by the saved FAQ type, or a
 * fetched "challenges" response combined with localized title and footer texts from the plugin
 * config. The response path also builds filter chips from question categories and keeps an
 * unfiltered copy of the sections. Chip changes then refilter that copy in memory without
 * reloading.
 */
package de.ey.challenge.faq.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import coil.network.HttpException
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.base.BaseViewModel
import de.ey.challenge.data.repository.ChallengeFAQRepository
import de.ey.challenge.faq.model.ChallengeFAQUiConfig
import de.ey.challenge.util.APIUtilChallenge
import de.ey.commons.data.model.FaqResponse
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class ChallengeFAQViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val faqRepository: ChallengeFAQRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val featureFlagRepository: FeatureFlagRepository,
) : BaseViewModel<FAQEvent>() {

    /**
     * Lazy, so the flag is read on first use and then stays fixed for this view model; both config
     * properties and loadFaq branch on this same value.
     */
    private val generalFaqEnabled by lazy { featureFlagRepository.isEnabled(FeatureFlag.GeneralFaqEnabled) }

    /**
     * Falls back to Sports when no "faq_type" entry was saved.
     */
    private val faqType: ChallengeFAQType =
        savedStateHandle.get<ChallengeFAQType>("faq_type") ?: ChallengeFAQType.Sports
    val isKomootFAQ: Boolean =
        savedStateHandle.get<Boolean>("is_komoot_faq") ?: false

    /**
     * Set only when the general FAQ flag is off; with the flag on it is null and the config branch
     * of loadFaq is never taken.
     */
    private val pluginConfig by lazy {
        if (!isGeneralFaqEnabled()) faqRepository.getUiConfig(faqType) else null
    }
    /**
     * Counterpart of pluginConfig, set only when the flag is on; updateUiFromResponse reads the
     * title and footer texts from it.
     */
    private val pluginConfigTitleAndBottomText by lazy {
        if (isGeneralFaqEnabled()) faqRepository.getPluginConfig().challengeFAQ else null
    }

    private val mutableUiState = MutableStateFlow(FaqUIState())
    val uiState: StateFlow<FaqUIState> = mutableUiState.asStateFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_FAQ",
                plugin = "example.app.challenge",
            )
        )
        // Runs once per view model with the saved Komoot flag; loadFaq is public and can be called
        // again later.
        loadFaq(isKomootFAQ)
    }

    /**
     * Runs in viewModelScope, so the load is cancelled with the view model; Loading is emitted
     * first and exactly one of Success or Error follows.
     */
    fun loadFaq(selectKomoot: Boolean) {
        viewModelScope.launch {
            try {
                emitEvent(FAQEvent.Loading)
                if (!isGeneralFaqEnabled()) {
                    // If pluginConfig is null nothing touches the state, yet Success is still
                    // emitted.
                    pluginConfig?.let { updateUiFromConfig(config = it) }
                } else {
                    // Anything fetchFaq or unwrap throws falls into the catch blocks below and
                    // becomes an Error event.
                    val faqResponse = faqRepository.fetchFaq("challenges")
                    updateUiFromResponse(
                        faqResponse = APIUtilChallenge.unwrap(faqResponse),
                        selectKomoot = selectKomoot,
                    )
                }
                emitEvent(FAQEvent.Success)
            } catch (e: IOException) {
                Timber.tag("FAQ_API Error IOException").w("Network error: ${e.localizedMessage}")
                emitEvent(FAQEvent.Error)
            } catch (e: HttpException) {
                Timber.tag("FAQ_API Error HttpException").w("HTTP error: ${e.localizedMessage}")
                emitEvent(FAQEvent.Error)
            } catch (e: Exception) {
                // Failures not matched above are logged at error level with their stack trace; all
                // three branches end in the same Error event.
                Timber.tag("FAQ_API Error General").e(e, "Unexpected error: ${e.localizedMessage}")
                emitEvent(FAQEvent.Error)
            }
        }
    }

    /**
     * Maps config categories one to one onto sections; id and question categories keep their
     * defaults and no filter chips are built, so chip filtering has nothing to match on this path.
     */
    private fun updateUiFromConfig(config: ChallengeFAQUiConfig) {
        val sections = config.categories.map { category ->
            FaqUIState.SectionUiState(
                title = category.title,
                questionsAndAnswers = category.questions.map { question ->
                    FaqUIState.SectionUiState.QuestionsAndAnswerUiState(
                        question = question.title,
                        answer = question.answer,
                    )
                },
            )
        }

        // The same list goes into sections and sectionsUnmodified, so later filtering starts from
        // the full set.
        mutableUiState.value = mutableUiState.value.copy(
            sections = sections,
            sectionsUnmodified = sections,
            pageTitle = config.title,
            emailCaption = config.moreQuestionText,
            emailButtonTitle = config.moreQuestionButtonTitle,
            supportEmail = config.supportEmailLink,
            isGeneralFAQEnabled = isGeneralFaqEnabled(),
        )
    }

    /**
     * Null sections, entries or fields become empty strings or lists, so a partial response yields
     * blank rows instead of an exception.
     */
    private fun updateUiFromResponse(faqResponse: FaqResponse, selectKomoot: Boolean) {
        // 1. map the backend sections to UI state
        val sections = faqResponse.sections?.map { sectionDto ->
            FaqUIState.SectionUiState(
                id = sectionDto?.id,
                title = sectionDto?.title.orEmpty(),
                questionsAndAnswers = sectionDto?.questionsAndAnswers.orEmpty().map { qAndADto ->
                    FaqUIState.SectionUiState.QuestionsAndAnswerUiState(
                        id = qAndADto?.id,
                        question = qAndADto?.question.orEmpty(),
                        answer = qAndADto?.answer.orEmpty(),
                        categories = qAndADto?.categories?.filterNotNull().orEmpty(),
                    )
                },
            )
        }.orEmpty()

        // 2. modify to categories for filter chips field
        val categoryList = LinkedHashSet<String>().apply {
            // The LinkedHashSet drops repeated categories and keeps first-seen order: questions
            // tagged [Komoot, Run] then [Run, Bike] give chips Komoot, Run, Bike, all unselected;
            // matching is exact, so "Run" and "run" become two chips.
            faqResponse.sections?.forEach { section ->
                section?.questionsAndAnswers.orEmpty().forEach { qAndADto ->
                    qAndADto?.categories?.filterNotNull()?.forEach { category -> add(category) }
                }
            }
        }.map { category ->
            ChipData(id = category, value = category, isSelected = false)
        }

        // 3. modify title and bottom data fields to UI State
        val titleData = pluginConfigTitleAndBottomText
        // A missing config or text yields an empty string, never null.
        val pageTitle = titleData?.pageTitle?.localize() ?: ""
        val emailCaption = titleData?.emailCaption?.localize() ?: ""
        val emailButtonTitle = titleData?.emailButtonTitle?.localize() ?: ""
        val supportEmail = titleData?.supportEmail?.localize() ?: ""

        // 4. create the ui state
        mutableUiState.value = uiState.value.copy(
            id = faqResponse.id.orEmpty(),
            title = faqResponse.title.orEmpty(),
            sections = sections,
            sectionsUnmodified = sections,
            filterCategories = categoryList,
            pageTitle = pageTitle,
            emailCaption = emailCaption,
            emailButtonTitle = emailButtonTitle,
            supportEmail = supportEmail,
            isGeneralFAQEnabled = isGeneralFaqEnabled(),
        )

        // Preselects every chip whose id equals "komoot" ignoring case and filters to those
        // questions; if no question carries that category the filter result is empty and the full
        // list stays visible.
        if (selectKomoot) {
            mutableUiState.update { current ->
                val categories = current.filterCategories.map { chip ->
                    chip.copy(isSelected = chip.id.lowercase() == "komoot")
                }
                val selectedCategories = categories.filter { it.isSelected }.map { it.value }
                val sections = filterSectionsByTags(uiState.value.sectionsUnmodified, selectedCategories)
                current.copy(
                    sections = sections.ifEmpty {
                        uiState.value.sectionsUnmodified
                    },
                    filterCategories = categories,
                )
            }
        }
    }

    /** The screen's chip group hands the whole chip list back; no chip selected shows every section. */
    fun updateChipSelection(chips: List<ChipData>) {
        // Chips are matched by value, which filterSectionsByTags compares against question
        // categories.
        val selected = chips.filter { it.isSelected }.map { it.value }
        // update applies the change to the latest state atomically, so the chip list and visible
        // sections change together.
        mutableUiState.update { current ->
            current.copy(
                filterCategories = chips,
                sections = filterSectionsByTags(current.sectionsUnmodified, selected).ifEmpty { current.sectionsUnmodified },
            )
        }
    }

    /**
     * Uses the same screen name as the screen-view event sent from init.
     */
    fun trackFAQScreenActions(action: String, displayType: String, label: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Challenge_FAQ",
                    action = action,
                    contentType = "example.app.challenge",
                    contentTypeValue = label,
                    displayType = displayType,
                )
            )
        )
    }

    private fun isGeneralFaqEnabled(): Boolean = generalFaqEnabled

    /**
     * Keeps only questions with at least one category equal to a tag after trimming both,
     * case-sensitive, and drops sections left empty; with tag Run, a section holding Run and Bike
     * questions keeps only the Run one, and a Bike-only section disappears.
     */
    private fun filterSectionsByTags(
        source: List<FaqUIState.SectionUiState>,
        tags: List<String>
    ): ArrayList<FaqUIState.SectionUiState> {
        // An empty tag list gives an empty set, so nothing matches and the result is empty, which
        // callers turn back into the full list.
        val normalizedTags = tags.map { it.trim() }.toSet()
        return source.mapNotNullTo(ArrayList()) { section ->
            val filtered = section.questionsAndAnswers.filter { question ->
                question.categories.map { it.trim() }.any { it in normalizedTags }
            }
            filtered.takeIf { it.isNotEmpty() }?.let {
                section.copy(questionsAndAnswers = filtered)
            }
        }
    }
}
