/*
 * Builds the state of the foodie lesson screen from repository data and handles its actions. On
 * construction it reads the exercises synchronously and turns them into a FoodieLessonModel,
 * taking the list items out of the goal box HTML. It then sends a screen analytics event built
 * from the model's ids and loads the recipe state in a coroutine. endChallenge fetches challenge
 * details, sets isLoading while it waits, and sends NavigateBack when a response comes back.
 * Recipe state and navigation events are exposed as read-only flows.
 */
package de.ey.challenge.foodie.foodielesson.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.challengedetail.viewmodel.Exercises
import de.ey.challenge.data.repository.foodie.FoodieRepository
import de.ey.challenge.foodie.foodielesson.model.FoodieLessonModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.analytics.AnalyticsHealthGoalData
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FoodieLessonViewModel
    @Inject
    constructor(
        val foodieRepository: FoodieRepository,
        val analyticsManager: OCAnalyticsManager,
    ) : ViewModel() {
        /**
         * Plugin config data for the lesson, loaded lazily.
         */
        val pluginConfigData by lazy {
            // Runs on the first access to pluginConfigData, not during construction.
            foodieRepository.getLessonPluginUiConfig()
        }

        /**
         * Exercise data
         */
        val exercises: Exercises? = foodieRepository.getExercises()

        /**
         * Lesson model data
         */
        val lessonModel =
            if (exercises != null) {
                //  Extract <li> elements
                val regex = "<li>(.*?)</li>"
                // Each <li>…</li> pair in the goal box description gives its inner text, so
                // "<ul><li>Eat</li><li>Drink</li></ul>" gives [Eat, Drink]. The lazy .*? stops at
                // the first closing tag, and without DOTALL an item that spans a newline is not
                // matched. A null goal box or description gives an empty list.
                val liElements =
                    exercises?.goalBox?.description?.let { description ->
                        val extractedStrings = mutableListOf<String>()
                        // If anything in here throws, the error is printed and the items collected
                        // before it are still used.
                        try {
                            val pattern = Pattern.compile(regex)
                            val matcher = pattern.matcher(description)
                            while (matcher.find()) {
                                val extractedString: String = matcher.group(1)
                                extractedStrings.add(extractedString)
                            }
                        } catch (e: Exception) {
                            println("Error: $e")
                        }
                        extractedStrings
                    } ?: emptyList()
                // The arguments are positional, so their order must match the FoodieLessonModel
                // constructor. Missing strings become empty strings, but warningText stays
                // nullable.
                FoodieLessonModel(
                    exercises?.goalBox?.title ?: "",
                    liElements,
                    exercises?.infoBox ?: "",
                    exercises?.taskContent ?: "",
                    exercises?.teaser ?: "",
                    exercises?.title ?: "",
                    exercises?.exerciseId ?: "",
                    exercises?.activityId ?: "",
                    exercises?.golId ?: "",
                    exercises?.challengeId ?: "",
                    exercises?.textToRecipe ?: "",
                    exercises?.warningText,
                )
            } else {
                // With no exercises, every field takes FoodieLessonModel's default value, and
                // those defaults also feed the analytics ids and endChallenge.
                FoodieLessonModel()
            }
        // Compose state that is true only while endChallenge waits for its response.
        val isLoading = mutableStateOf(false)

        /**
         * UI state for the recipes.
         */
        private val mutableRecipesState = MutableStateFlow<RecipesState>(RecipesState.Loading)
        // Starts as Loading until the init coroutine replaces it with Success or EmptyLessonState.
        val recipesState = mutableRecipesState.asStateFlow()

        /**
         * Navigation events
         */
        private val navigationChannel = Channel<FoodieLessonNavigationEvents>()
        // Rendezvous channel: each event reaches one collector, and send suspends until a
        // collector takes it.
        val navigationEvents = navigationChannel.receiveAsFlow()

        // Runs after the property initializers above, so lessonModel is already built when its ids
        // go into the analytics data.
        init {
            // Analytics
            val challengeDetailsAnalyticsScreenName = "Challenge_FoodieRecipeLessonDetails"
            // The third value joins the ids as hg:<golId>;challenge:<challengeId>;ex:<activityId>,
            // so golId 1, challengeId 2 and activityId 3 give hg:1;challenge:2;ex:3.
            val hgAnalyticsData =
                AnalyticsHealthGoalData(
                    "Challenge",
                    "nutrition",
                    "hg:${lessonModel.golId};challenge:${lessonModel.challengeId};ex:${lessonModel.activityId}",
                )

            analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = challengeDetailsAnalyticsScreenName,
                    plugin = "de.quadetia.pro.challenge",
                    healthGoalData = hgAnalyticsData,
                ),
            )

            viewModelScope.launch {
                // A non-null result is wrapped in Success, and null maps to EmptyLessonState.
                val serializedState = foodieRepository.getSerializedState()
                if (serializedState != null) {
                    mutableRecipesState.value = RecipesState.Success(serializedState)
                } else {
                    mutableRecipesState.value = RecipesState.EmptyLessonState
                }
            }
        }

        fun endChallenge() {
            // Set before the coroutine starts, so the loading state shows at once.
            isLoading.value = true
            viewModelScope.launch {
                val response =
                    foodieRepository.getChallengeDetails(
                        lessonModel.golId,
                        lessonModel.activityId,
                        lessonModel.challengeId,
                    )
                // Cleared whether or not a response came back. A null response sends no event and
                // leaves the screen where it is.
                isLoading.value = false
                if (response != null) {
                    // Suspends until a collector of navigationEvents receives the event.
                    navigationChannel.send(NavigateBack)
                }
            }
        }

        // Uses the same screen name as the init screen tracking and passes the caller's action,
        // display type and content value through unchanged.
        fun trackFoodieLessonDetailScreenActions(action: String, displayType: String, contentTypeValue: String) {
            analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "Challenge_FoodieRecipeLessonDetails",
                        action = action,
                        contentType = "de.quadetia.pro.challenge",
                        contentTypeValue = contentTypeValue,
                        displayType = displayType,
                    ),
                ),
            )
        }
    }
