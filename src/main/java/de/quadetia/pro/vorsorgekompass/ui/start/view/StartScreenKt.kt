/*
 * Renders a scrollable start screen that shows configured texts, describes the user's age and
 * gender from the stored user profile, and lets the user continue to plan creation.
 * StartScreenRoute connects a view model to the otherwise stateless VorsorgekompassStart by
 * passing the screen config, a loading flag, the selected-gender state and a tracking call. On
 * first composition the profile gender is mapped onto Gender and written into the shared
 * selected-gender state. When the profile has no male or female code, a chooser lets the user set
 * the gender. The submit button stays disabled while the selection is OTHERS; on click it tracks
 * the button text and then navigates with the chosen gender's lowercase name.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.getUserProfile
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.vorsorgekompass.common.view.OptionsView
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.Gender
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.StartScreenUiState
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.StartScreenViewModel
import java.util.Locale

/**
 * The gender state passed down is the same MutableState object that the updateGender lambda
 * writes. A change made through either path therefore updates model.selectedGender. The model
 * defaults to a Hilt-provided instance, so callers normally supply only the two navigation
 * callbacks.
 */
@Composable
fun StartScreenRoute(
    model: StartScreenViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    onNavigateToCreatePlan: (String) -> Unit,
) {
    val uiState = model.vorsorgekompassStartScreenConfig
    VorsorgekompassStart(
        onBackPressed = onBackPressed,
        onNavigateToCreatePlan = onNavigateToCreatePlan,
        vorsorgekompassStartConfig = uiState,
        expandText = model.isLoading,
        updateGender = {
            model.selectedGender.value = it
        },
        genderEventsState = model.selectedGender,
        trackAction = {
            model.trackStartAction(it)
        }
    )
}


/**
 * All screen text comes from vorsorgekompassStartConfig, except the age and gender that are read
 * from the user profile. The caller owns the gender selection through genderEventsState and
 * updateGender.
 */
@Composable
fun VorsorgekompassStart(
    onBackPressed: () -> Unit,
    onNavigateToCreatePlan: (String) -> Unit,
    vorsorgekompassStartConfig: StartScreenUiState,
    expandText: MutableState<Boolean>,
    updateGender: (Gender) -> Unit,
    genderEventsState: MutableState<Gender>,
    trackAction: (String) -> Unit,
) {
    val scrollState = rememberScrollState()
    // The profile is read on every recomposition and is not remembered. The gender code is
    // uppercased with Locale.ROOT so that matching against enum names does not depend on the
    // device locale, e.g. "female" becomes "FEMALE".
    val ocUserProfile = OCMasterDataManagerImpl.instance.getUserProfile()
    val uiGenderCode = ocUserProfile.gender.uppercase(Locale.ROOT)

    // Preselect the gender view options with the gender from the user profile
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once when the screen enters composition and does
        // not rerun if the profile changes later. Any code other than MALE or FEMALE yields
        // OTHERS, which keeps the submit button disabled until the user chooses.
        updateGender(
            when (uiGenderCode) {
                Gender.MALE.name -> Gender.MALE
                Gender.FEMALE.name -> Gender.FEMALE
                else -> Gender.OTHERS
            }
        )
    }

    OCScaffold(
        title = "",
        true,
        null,
        onBackPressed = { onBackPressed() }
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(start = OCTheme.dimens.dimens16, end = OCTheme.dimens.dimens16, bottom = OCTheme.dimens.dimens16),
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.dimens16, Alignment.Bottom),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OCTitle(
                text = vorsorgekompassStartConfig.headingTitle,
                fontWeight = FontWeight.SemiBold,
                style = OCTheme.typography.heading1.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.testTag("HeadingTitle"),
            )
            OCText(
                text = vorsorgekompassStartConfig.howItWorksTitleText,
                style = OCTheme.typography.heading4,
                color = OCTheme.colors.textHeading,
                isHtml = true,
                modifier = Modifier.testTag("HowItWorksTitleText"),
            )
            // The age sentence is built by passing the age as text and a gender label from
            // genderDetails as the two arguments to localizeText. The label follows the same
            // three-way split as the preselection above.
            val startPageAgeDetailText = when (uiGenderCode) {
                Gender.MALE.name -> vorsorgekompassStartConfig.startPageAgeDetailText.localizeText(
                    args = arrayOf(
                        ocUserProfile.age.toString(),
                        vorsorgekompassStartConfig.genderDetails.male
                    )
                )

                Gender.FEMALE.name -> vorsorgekompassStartConfig.startPageAgeDetailText.localizeText(
                    args = arrayOf(
                        ocUserProfile.age.toString(),
                        vorsorgekompassStartConfig.genderDetails.female
                    )
                )

                else -> {
                    // This branch covers both a literal OTHERS code and any unrecognised code.
                    // Only the literal OTHERS code gets the coloured markup below; every other
                    // code keeps the plain sentence.
                    val otherText = vorsorgekompassStartConfig.genderDetails.genderNotDefined
                    val text = vorsorgekompassStartConfig.startPageAgeDetailText.localizeText(
                        args = arrayOf(ocUserProfile.age.toString(), otherText)
                    )
                    // Highlight the bracketed gender text in the theme colour
                    if (uiGenderCode == Gender.OTHERS.name.uppercase(Locale.ROOT)) {
                        val otherTextWithBrackets = "($otherText)"
                        // Masking with 0xFFFFFF drops the alpha byte so the colour fits six hex
                        // digits. For example, an opaque primary of ARGB 0xFF1A73E8 formats as
                        // "#1A73E8".
                        val colorCode = "#%06X".format(0xFFFFFF and OCTheme.colors.primary.toArgb())
                        val replacementText = "<span style=\"color:$colorCode;\">$otherTextWithBrackets</span>"
                        // Every occurrence of the label in round brackets is replaced. If the
                        // localized sentence does not contain that exact bracketed form, the text
                        // comes back unchanged.
                        text.replace(otherTextWithBrackets, replacementText)
                    } else {
                        text
                    }
                }
            }
            OCText(
                text = startPageAgeDetailText,
                style = OCTheme.typography.paragraph1,
                color = OCTheme.colors.textBody,
                modifier = Modifier.testTag("StartPageAgeDetailText"),
            )
            // The chooser appears for any code other than MALE or FEMALE; for MALE or FEMALE the
            // preselected gender stays fixed.
            if (uiGenderCode != Gender.MALE.name && uiGenderCode != Gender.FEMALE.name) {
                // The chooser receives the same state and setter as the preselection. A choice
                // made here replaces OTHERS and so enables the submit button further down.
                ChooseGenderOptionView(
                    genderDetails = vorsorgekompassStartConfig.genderDetails,
                    expandText = expandText,
                    updateGender = updateGender,
                    genderEventsState = genderEventsState,
                    )
            }
            OCText(
                text = vorsorgekompassStartConfig.taskTitleText,
                style = OCTheme.typography.heading3,
                color = OCTheme.colors.textHeading,
                isHtml = true,
                modifier = Modifier.testTag("TaskTitleText"),
            )
            OCText(
                text = vorsorgekompassStartConfig.descriptionText,
                style = OCTheme.typography.paragraph1,
                color = OCTheme.colors.textBody,
                isHtml = true,
                modifier = Modifier.testTag("DescriptionText"),
            )
            OCText(
                text = vorsorgekompassStartConfig.optionsTitleText,
                style = OCTheme.typography.heading3,
                color = OCTheme.colors.textHeading,
                isHtml = true,
                modifier = Modifier.testTag("OptionsTitleText"),
            )
            // No callback is passed, so this screen receives nothing back from the options list.
            OptionsView(optionsData = vorsorgekompassStartConfig.options)
            OCText(
                text = vorsorgekompassStartConfig.pensionPlanText,
                style = OCTheme.typography.paragraph1,
                color = OCTheme.colors.textBody,
                modifier = Modifier.testTag("PensionPlanText"),
            )
            // The click first reports the button text to tracking and then navigates. The
            // navigation argument is the enum name in lower case, e.g. FEMALE gives "female".
            // Because the button is enabled only for a non-OTHERS selection, OTHERS is never
            // passed on through it.
            OCButton(
                onClick = {
                    trackAction(vorsorgekompassStartConfig.submitButtonTitleText)
                    onNavigateToCreatePlan(genderEventsState.value.name.lowercase())
                },
                type = Primary,
                text = vorsorgekompassStartConfig.submitButtonTitleText,
                enabled = genderEventsState.value != Gender.OTHERS,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("SubmitButtonTitleText")
            )
        }
    }
}

/**
 * The preview uses static data and no-op callbacks. Because updateGender does nothing, the
 * preselection effect cannot change the gender state. It stays at OTHERS, and the submit button is
 * shown disabled.
 */
@Composable
internal fun PreviewVorsorgekompassStart() {
    VorsorgekompassStart(
        onBackPressed = {
        },
        onNavigateToCreatePlan = {

        },
        vorsorgekompassStartConfig = StartScreenPreviewData.uiState,
        expandText = remember { mutableStateOf(false) },
        updateGender = {

        },
        genderEventsState = remember { mutableStateOf(Gender.OTHERS) },
        trackAction = {

        }
    )
}
