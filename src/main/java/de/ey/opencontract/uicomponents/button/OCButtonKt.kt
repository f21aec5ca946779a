/*
 * Renders a themed clickable button whose color set and padding set are chosen from its type, then
 * resolved per state, with pressed taking priority over enabled and enabled over disabled.
 * OCButton wraps its content in a Surface that handles clicks and draws an optional border.
 * Inside, it provides the resolved content color and lays out OCButtonIcon and OCButtonText in the
 * order given by iconAlignment. Both helpers render nothing when their inputs are null, so a
 * button can be icon-only, text-only or both. The text clears its own semantics, and the outer Row
 * carries it as content description instead.
 */
package de.ey.opencontract.uicomponents.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * A button supporting fully custom configuration in terms of colors, dimensions and
 * contents.
 *
 * @param onClick Called when the button is clicked.
 * @param modifier The modifier to be applied to the component.
 * @param iconRes Resource ID of the icon. If [icon] is not null, this has no effect.
 * @param icon Icon composable.
 * @param iconAlignment How to align the icon relative to the button text. Default [Trailing].
 * @param enabled Whether the button is enabled.
 * @param interactionSource Interaction source for receiving button events.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OCButton(
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	type: OCButtonType = Primary,
	text: String? = null,
	@DrawableRes iconRes: Int? = null,
	icon: (@Composable (Modifier) -> Unit)? = null,
	iconAlignment: OCButtonIconAlignment = Trailing,
	enabled: Boolean = true,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
	// Zero elevation is passed as both tonal and shadow elevation, so the Surface gets no shadow
	// and no tonal tint over backgroundColor.
	val cornerRadius = 4.dp
	val elevation = 0.dp

	val minHeight = 32.dp
	val minWidth = 40.dp
	// The state recomposes when a press starts or ends. It reflects presses only because the same
	// interactionSource is handed to the Surface below.
	val isPressed = interactionSource.collectIsPressedAsState()

	// Any field not passed falls back to the defaults of OCButtonColors. For example,
	// PrimaryDanger reuses its normal content color when inactive, and SecondaryInlineContrast
	// sets no pressed content or border color.
	val colors = when (type) {
		Primary, PrimaryInline -> OCTheme.colors.run {
			OCButtonConfig.OCButtonColors(
				backgroundColor = buttonPrimaryBackground(),
				contentColor = buttonPrimaryContent(),
				inactiveContentColor = buttonPrimaryInactiveContent(),
				inactiveBackgroundColor = buttonPrimaryInactiveBackground(),
				pressedContentColor = buttonPrimaryPressedContent(),
				pressedBackgroundColor = buttonPrimaryPressedBackground()
			)
		}

		PrimaryDanger -> OCTheme.colors.run {
			OCButtonConfig.OCButtonColors(
				backgroundColor = buttonPrimaryDangerBackground(),
				contentColor = buttonPrimaryDangerContent(),
				inactiveContentColor = buttonPrimaryDangerContent(),
				inactiveBackgroundColor = buttonPrimaryDangerInactiveBackground(),
				pressedContentColor = buttonPrimaryDangerPressedContent(),
				pressedBackgroundColor = buttonPrimaryDangerPressedBackground()
			)
		}

		Secondary, SecondaryInline -> OCTheme.colors.run {
			OCButtonConfig.OCButtonColors(
				borderColor = buttonSecondaryContent(),
				inactiveBorderColor = buttonSecondaryInactiveContent(),
				pressedBorderColor = buttonSecondaryPressedContent(),
				pressedContentColor = buttonSecondaryPressedContent(),
				pressedBackgroundColor = buttonSecondaryPressedBackground(),
				contentColor = buttonSecondaryContent(),
				inactiveContentColor = buttonSecondaryInactiveContent()
			)
		}

		SecondaryInlineContrast -> OCTheme.colors.run {
			OCButtonConfig.OCButtonColors(
				borderColor = buttonSecondaryContrastContent(),
				contentColor = buttonSecondaryContrastContent(),
				inactiveContentColor = buttonSecondaryContrastInactiveContent(),
				inactiveBorderColor = buttonSecondaryContrastInactiveContent(),
				pressedBackgroundColor = buttonSecondaryContrastPressedBackground()
			)
		}

		SecondaryDanger -> OCTheme.colors.run {
			OCButtonConfig.OCButtonColors(
				borderColor = buttonSecondaryDangerContent(),
				contentColor = buttonSecondaryDangerContent(),
				inactiveContentColor = buttonSecondaryDangerInactiveContent(),
				inactiveBorderColor = buttonSecondaryDangerInactiveContent(),
				pressedBackgroundColor = buttonSecondaryDangerPressedBackground(),
				pressedContentColor = buttonSecondaryDangerPressedContent(),
				pressedBorderColor = buttonSecondaryDangerPressedContent()
			)
		}

		Tertiary -> OCTheme.colors.run {
			OCButtonConfig.OCButtonColors(
				contentColor = buttonTertiaryContent(),
				inactiveContentColor = buttonTertiaryInactiveContent(),
				pressedContentColor = buttonTertiaryPressedContent(),
				pressedBackgroundColor = buttonTertiaryPressedBackground()
			)
		}

		is CustomButton -> type.colors ?: OCTheme.colors.run {
			// Reached only when the CustomButton carries no colors of its own. It then gets
			// exactly the Primary palette.
			OCButtonConfig.OCButtonColors(
				backgroundColor = buttonPrimaryBackground(),
				contentColor = buttonPrimaryContent(),
				inactiveContentColor = buttonPrimaryInactiveContent(),
				inactiveBackgroundColor = buttonPrimaryInactiveBackground(),
				pressedContentColor = buttonPrimaryPressedContent(),
				pressedBackgroundColor = buttonPrimaryPressedBackground()
			)
		}
	}
	// Inline types use the content spacing as horizontal padding and a separate inline vertical
	// padding. All other types share the regular button paddings.
	val dimens = when (type) {
		Primary, PrimaryDanger, SecondaryDanger, Tertiary, Secondary -> OCTheme.dimens.run {
			OCButtonConfig.OCButtonDimens(
				horizontalPadding = buttonPaddingHorizontal,
				verticalPadding = buttonPaddingVertical,
				contentPadding = buttonContentSpacing
			)
		}

		PrimaryInline, SecondaryInline, SecondaryInlineContrast -> OCTheme.dimens.run {
			OCButtonConfig.OCButtonDimens(
				horizontalPadding = buttonContentSpacing,
				verticalPadding = buttonInlinePaddingVertical,
				contentPadding = buttonContentSpacing
			)
		}

		is CustomButton -> type.dimens ?: OCTheme.dimens.run {
			// Fallback for a CustomButton without dimens, identical to the regular Primary
			// paddings.
			OCButtonConfig.OCButtonDimens(
				horizontalPadding = buttonPaddingHorizontal,
				verticalPadding = buttonPaddingVertical,
				contentPadding = buttonContentSpacing
			)
		}
	}
	// The check order sets the priority. With enabled true and a press in progress,
	// pressedBackgroundColor wins. The inactive color is used only when not pressed and enabled is
	// false.
	val backgroundColor = when {
		isPressed.value -> colors.pressedBackgroundColor
		enabled -> colors.backgroundColor
		else -> colors.inactiveBackgroundColor
	}
	val borderColor = when {
		isPressed.value -> colors.pressedBorderColor
		enabled -> colors.borderColor
		else -> colors.inactiveBorderColor
	}

	val contentColor = when {
		isPressed.value -> colors.pressedContentColor
		enabled -> colors.contentColor
		else -> colors.inactiveContentColor
	}
	// The Surface receives the unresolved colors.contentColor. The state-resolved contentColor
	// reaches the children through the CompositionLocalProvider below, which overrides it.
	Surface(
		onClick = onClick,
		modifier = modifier
			.semantics(mergeDescendants = false) {
				// Exposes test tags as resource ids so UI automation outside Compose tests can
				// find them. Role.Button makes accessibility services announce a button.
				testTagsAsResourceId = true
				role = Role.Button
			},
		enabled = enabled,
		shape = RoundedCornerShape(cornerRadius),
		color = backgroundColor,
		contentColor = colors.contentColor,
		tonalElevation = elevation,
		shadowElevation = elevation,

		border = if (type.isSecondary) BorderStroke(
			width = 2.dp,
			color = borderColor
		) else null,

		interactionSource = interactionSource
	) {
		// Descendants that read LocalContentColor get the pressed or disabled color instead of the
		// Surface's plain content color.
		CompositionLocalProvider(LocalContentColor provides contentColor) {
			Row(
				modifier = Modifier
					.defaultMinSize(minWidth = minWidth, minHeight = minHeight)
					.padding(
						vertical = dimens.verticalPadding,
						horizontal = dimens.horizontalPadding
					)
					.semantics {
						testTagsAsResourceId = true
						// The Row announces the text itself because OCButtonText clears its own
						// semantics, so the label is not read twice.
						if (text != null) contentDescription = text
					},
				horizontalArrangement = Arrangement.spacedBy(
					OCTheme.dimens.buttonContentSpacing,
					Alignment.CenterHorizontally
				),
				verticalAlignment = Alignment.CenterVertically,
			) {
				// With Trailing, the icon is placed first and the text after it. The start padding
				// before the text is added only when iconRes is non-null; a composable icon alone
				// does not add it. The weight with fill false lets a long label shrink and
				// ellipsize instead of pushing the icon out.
				if (iconAlignment == Trailing) {
					Row {
						OCButtonIcon(iconRes, icon, contentColor, enabled)
						OCButtonText(
							text = text,
							modifier =
							if (iconRes != null) Modifier
								.weight(weight = 1f, fill = false)
								.padding(start = dimens.horizontalPadding)
								.align(Alignment.CenterVertically)
							else Modifier
								.align(Alignment.CenterVertically)
								.testTag("ButtonTextTrailing"),
							color = contentColor
						)
					}
				} else if (iconAlignment == Leading) {
					// With Leading, the text comes first and the icon after it. The end padding
					// after the text is added only when iconRes is non-null.
					Row {
						OCButtonText(
							text = text,
							modifier =
							if (iconRes != null) Modifier
								.weight(weight = 1f, fill = false)
								.padding(end = dimens.horizontalPadding)
							else Modifier
								.align(Alignment.CenterVertically)
								.testTag("ButtonTextLeading"),
							color = contentColor
						)
						OCButtonIcon(iconRes, icon, contentColor, enabled)
					}
				}
			}
		}
	}
}

/**
 * A composable icon takes precedence over iconRes. If both are null, nothing is drawn and only the
 * text remains.
 */
@Composable
fun OCButtonIcon(
	@DrawableRes iconRes: Int?,
	icon: (@Composable (Modifier) -> Unit)? = null,
	color: Color,
	enabled: Boolean,
) {
	// The fixed 24dp size applies to both the composable icon and the resource image.
	val iconSize = 24.dp
	if (icon != null) {
		// a custom icon is not tinted, only dimmed when disabled
		icon(Modifier
			.size(iconSize)
			.alpha(if (enabled) 1f else 0.5f))
	} else if (iconRes != null) {
		// A resource image is tinted with the state-resolved color. Its null content description
		// marks it as decorative, leaving the button's label to the outer Row.
		Image(
			painter = painterResource(id = iconRes),
			contentDescription = null,
			modifier = Modifier.size(iconSize),
			colorFilter = ColorFilter.tint(color)
		)
	}
}

/**
 * Draws nothing when text is null, which yields an icon-only button.
 */
@Composable
fun OCButtonText(
	text: String?,
	color: Color,
	modifier: Modifier,
) {
	if (text != null) {
		// The theme's button label style is copied and then forced to bold and centered text,
		// whatever the theme defines.
		val textStyle = OCTheme.typography.buttonLabel.copy(
			fontWeight = FontWeight.Bold,
			textAlign = TextAlign.Center
		)
		// The label is limited to one line and ellipsized. clearAndSetSemantics removes its own
		// accessibility node so only the Row's content description describes the button.
		ocTextFromString(
			text = text,
			modifier = modifier.clearAndSetSemantics { },
			color = color,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = textStyle
		)
	}
}
