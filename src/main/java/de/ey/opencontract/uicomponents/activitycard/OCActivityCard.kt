/*
 * Draws an activity card whose look depends on the type in its config. The error type hands its
 * model, style and illustration to an error-state composable and uses the card click callback as
 * the button action. The activity type draws a clickable, shadowed card with a centred title and a
 * row of two pills for step and calorie text. Any other type draws nothing. The model is cast to
 * the class that matches the type, so a config whose model does not fit its type throws at
 * composition.
 */
package de.ey.opencontract.uicomponents.activitycard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

@Suppress("LongMethod")
@Composable
fun OCActivityCard(
	config: OCActivityCardConfig,
	stepContent: @Composable (() -> Unit)? = null,
	calorieContent: @Composable (() -> Unit)? = null,
	errorContent: @Composable (() -> Unit)? = null,
	modifier: Modifier = Modifier,
	onCardClick: () -> Unit
) {
	// The page margins are only used in the activity branch, so the error state gets just the
	// caller's modifier.
	val cardModifier = Modifier
		.landscapeMargin(
			start = OCTheme.dimens.pageMargin,
			end = OCTheme.dimens.pageMargin
		)
	when (config.type) {
		OCActivityCardType.ErrorState -> {
			// This cast throws ClassCastException if an error-type config carries any other model
			// class.
			OCActivityErrorState(
				errorModel = config.model as OCActivityCardErrorStateModel,
				styleModel = config.styleConfig,
				illustration = errorContent,
				onButtonClick = onCardClick,
				modifier = modifier
			)
		}

		OCActivityCardType.ActivityCard -> {
			val model = config.model as OCActivityCardViewModel
			// The caller's modifier comes first and the margins, full width, two stacked shadows,
			// click and semantics follow it. Merging descendants under the Button role makes the
			// title and both pill texts read as one clickable element.
			Card(
				modifier = modifier
					.then(
						cardModifier
							.fillMaxWidth()
							.shadow(
								elevation = OCTheme.dimens.cornerRadius,
								shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
								ambientColor = OCTheme.colors.shadowColor,
								spotColor = OCTheme.colors.shadowColor
							)
							.shadow(
								elevation = OCTheme.dimens.elevationSmall,
								shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
								ambientColor = OCTheme.colors.shadowColor,
								spotColor = OCTheme.colors.shadowColor
							)
							.clickable(onClick = onCardClick)
							.semantics(mergeDescendants = true) { role = Role.Button }
					)
					.testTag("ActivityCard"),
				shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
				colors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackgroundColor),
				elevation = CardDefaults.cardElevation(defaultElevation = OCTheme.dimens.cardElevation)
			) {
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.padding(OCTheme.dimens.cardPadding),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally
				) {

					ocTextFromString(
						text = model.title,
						modifier = Modifier
							.testTag("CardTitle")
							.padding(bottom = OCTheme.dimens.spacingSmall),
						style = OCTheme.typography.cardTitle.copy(
							color = OCTheme.colors.titleTextColor,
							letterSpacing = OCTheme.dimens.letterSpacing
						)
					)
					// wrapContentSize keeps the row only as wide as its pills, so the Column's
					// horizontal centring centres the pair. The pills sit a fixed 28 dp apart.
					Row(
						modifier = Modifier.wrapContentSize(),
						horizontalArrangement = Arrangement.spacedBy(28.dp),
						verticalAlignment = Alignment.CenterVertically
					) {
						OCActivityCardPill(
							modifier = Modifier.testTag("StepText"),
							title = model.stepText,
							content = stepContent,
							color = OCTheme.colors.stepTextColor
						)
						OCActivityCardPill(
							modifier = Modifier.testTag("CalorieText"),
							title = model.calorieText,
							content = calorieContent,
							color = OCTheme.colors.calorieTextColor
						)
					}
				}
			}
		}

		else -> {}
	}
}

/**
 * Draws one label, placed after an optional composable such as an icon, with the bottoms of the
 * two lined up.
 */
@Composable
fun OCActivityCardPill(
	modifier: Modifier = Modifier,
	title: String,
	content: @Composable (() -> Unit)? = null,
	color: Color
) {
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.cornerRadius),
		verticalAlignment = Alignment.Bottom
	) {
		// If content is null, the label is the only child of the row.
		content?.invoke()
		// weight(1f, fill = false) lets a long label shrink to the width left after the content,
		// without stretching a short one. wrapContentWidth then pushes the text to the end of its
		// slot.
		ocTextFromString(
			text = title,
			modifier = Modifier
				.align(Alignment.Bottom)
				.testTag("OCText")
				.weight(1f, fill = false)
				.padding(bottom = OCTheme.dimens.pillTextPadding)
				.wrapContentWidth(Alignment.End),
			color = color,
			textAlign = TextAlign.Center,
			style = OCTheme.typography.pillLabel
		)
	}
}
