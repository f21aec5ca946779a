/*
 * Builds a Material 3 TextField with a label, an optional placeholder, a trailing icon area and a
 * helper text below it. The field keeps its own focus flag, which feeds an OCTextInputProperties
 * snapshot on each composition. labelHelperTextColors turns that snapshot into label, helper and
 * label background colours, while textFieldColors maps the caller's OCInputTextFieldColors onto
 * the TextField's own colours. Each colour falls back to a theme colour when the caller gives
 * none. Focus changes, and taps on a field that does not take focus, are reported through
 * onFocusChanged.
 */
package de.ey.opencontract.uicomponents.textinput

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Look of a text input: [Normal] on the screen background, [Contrast] on a contrast background.
 */
enum class OCTextInputType {
    /**
     * Container and label backgrounds fall back to the theme's background.
     */
    Normal,
    /**
     * Container and label backgrounds fall back to the theme's contrastBackground instead.
     */
    Contrast,
}

/**
 * Text input with a label, an optional placeholder and a helper text below the field.
 *
 * While expanded and holding text, the trailing area shows the clear icon [leadingIcon], which
 * calls [onLeadingIconClick]; [trailingIcon] shows when the field is collapsed, or when expanded
 * with [trailingIconOnly] and no error. A disabled or read-only field takes no typing. Label,
 * helper text and label background take their colours from [colors] for the field's state
 * (disabled, error, focused, filled, unfocused), falling back to the theme.
 *
 * @param label Label text; a mandatory field marks it with "*".
 * @param value The text shown; typing reports the new text through [onValueChange].
 * @param onFocusChanged Called with the focus, filled and active state whenever the focus changes,
 * and as gaining focus for a tap on a field that can't take focus.
 */
@Composable
fun OCTextInput(
    modifier: Modifier = Modifier,
    type: OCTextInputType = OCTextInputType.Normal,
    label: String,
    value: String = "",
    onValueChange: (String) -> Unit,
    helperText: String = "",
    placeholder: String = "",
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isExpanded: Boolean = true,
    isMandatory: Boolean = true,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    onLeadingIconClick: () -> Unit = {},
    onTrailingIconClick: () -> Unit = {},
    trailingIconOnly: Boolean = true,
    singleLine: Boolean = true,
    textStyle: TextStyle = OCTheme.typography.inputText,
    colors: OCInputTextFieldColors? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onFocusChanged: (OnFocusChangedParams) -> Unit = {},
) {
    // Mirrors the TextField's focus. It is written only by the onFocusChanged modifier and read by
    // the tap collector and the properties.
    var focused by remember { mutableStateOf(false) }
    // A field its caller keeps from taking focus (a read-only trigger) reports a tap as gaining it.
    val interactionSource = remember { MutableInteractionSource() }
    // rememberUpdatedState lets the collector below call the latest lambda, with the current
    // value, enabled and onFocusChanged, without restarting. The report is focused = true, filled
    // taken from value, and active = enabled.
    val onTapWithoutFocus by rememberUpdatedState { onFocusChanged(OnFocusChangedParams(true, value.isNotEmpty(), enabled)) }
    // Keyed on the remembered interaction source, so the collector starts once and lives as long
    // as the field.
    LaunchedEffect(interactionSource) {
        // Only Release counts, so a tap is reported once rather than again on press. A focused
        // field is skipped because its focus change was already reported.
        interactionSource.interactions.collect { if (it is PressInteraction.Release && !focused) onTapWithoutFocus() }
    }
    // isFilled follows value: an empty string is unfilled, while a single space is filled.
    val properties = OCTextInputProperties(
        isFilled = value.isNotEmpty(),
        isActive = focused,
        isError = isError,
        enabled = enabled,
        isExpanded = isExpanded,
        isMandatory = isMandatory,
        colors = colors,
        ocTextInputType = type,
    )
    val labelHelperColors = labelHelperTextColors(properties)
    // isMandatory defaults to true, so the label "Name" shows as "Name*" unless the caller sets it
    // false.
    val labelText = if (isMandatory) "$label*" else label

    Column(modifier = modifier) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("OCTextInputField")
                .onFocusChanged {
                    // Only real changes are forwarded; a repeated callback with the same focus
                    // reports nothing.
                    if (it.isFocused != focused) {
                        focused = it.isFocused
                        // active is true only when the field is both focused and enabled. filled
                        // is read from value as of the last composition.
                        onFocusChanged(OnFocusChangedParams(it.isFocused, value.isNotEmpty(), it.isFocused && enabled))
                    }
                },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = {
                LabelContent(
                    labelText, enabled, helperText, isError, textStyle,
                    labelHelperColors.textInputLabelBackgroundColor, labelHelperColors,
                )()
            },
            placeholder = if (placeholder.isNotEmpty()) {
                { PlaceholderContent(placeholder, textStyle, enabled, labelHelperColors)() }
            } else {
                // Without a placeholder the slot is null, so the TextField draws none.
                null
            },
            trailingIcon = {
                TrailingIconViewContent(
                    properties, leadingIcon, trailingIcon, value, onLeadingIconClick, onTrailingIconClick, trailingIconOnly,
                )()
            },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            interactionSource = interactionSource,
            colors = textFieldColors(type, colors),
        )
        // An empty helper text adds neither the text nor its top spacing.
        if (helperText.isNotEmpty()) {
            // Because it goes through ocTextFromString, a helper text with tags is drawn as HTML.
            ocTextFromString(
                text = helperText,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.spacingXSmall)
                    .testTag("OCTextInputHelperText"),
                color = labelHelperColors.textInputHelperTextColor,
                style = OCTheme.typography.captionRegular,
            )
        }
    }
}

/**
 * Colours of label, helper text and label background for the state in [properties]; the first
 * state that applies wins: disabled, error, focused, filled, unfocused.
 */
@Composable
internal fun labelHelperTextColors(properties: OCTextInputProperties): OCTextInputLabelHelperTextColor {
    // colors is null when the caller gave none. Every ?. below is then null, and each state uses
    // its theme colours.
    val colors = properties.colors
    // In every state the label background is this type-dependent background unless the caller
    // overrides it.
    val background = if (properties.ocTextInputType == OCTextInputType.Contrast) {
        OCTheme.colors.contrastBackground
    } else {
        OCTheme.colors.background
    }
    val label = OCTheme.colors.textSecondary
    val helper = OCTheme.colors.textSecondary
    // The when picks the first matching state, so the order sets the precedence. A field that is
    // disabled, in error and focused gets the disabled colours, and error outranks focus. Each
    // group takes, in turn, the caller's colour and a theme colour for the label, the helper and
    // the background.
    val group = when {
        !properties.enabled -> HelperTextColorGroup(
            colors?.disabledLabelColor, OCTheme.colors.disabled,
            colors?.disabledHelperTextColor, OCTheme.colors.disabled,
            colors?.disabledLabelBackgroundColor, background,
        )
        properties.isError -> HelperTextColorGroup(
            colors?.errorLabelColor, OCTheme.colors.error,
            colors?.errorHelperTextColor, OCTheme.colors.error,
            colors?.errorLabelBackgroundColor, background,
        )
        // Focus changes only the label's default, to primary; the helper keeps textSecondary.
        properties.isActive -> HelperTextColorGroup(
            colors?.focusedLabelColor, OCTheme.colors.primary,
            colors?.focusedHelperTextColor, helper,
            colors?.focusedLabelBackgroundColor, background,
        )
        properties.isFilled -> HelperTextColorGroup(
            colors?.filledLabelColor, label,
            colors?.filledHelperTextColor, helper,
            colors?.filledLabelBackgroundColor, background,
        )
        else -> HelperTextColorGroup(
            colors?.unfocusedLabelColor, label,
            colors?.unfocusedHelperTextColor, helper,
            colors?.unfocusedLabelBackgroundColor, background,
        )
    }
    return group.toOCTextInputLabelHelperTextColor()
}

/**
 * Container colours go through takeOrElse, where Color.Unspecified also counts as missing. The
 * other colours use only ?:, so an explicit Unspecified from the caller is passed on. The
 * unfocused text colour tries unfocusedTextColor, then filledTextColor, then the theme.
 */
@Composable
private fun textFieldColors(type: OCTextInputType, colors: OCInputTextFieldColors?) = TextFieldDefaults.colors(
    focusedContainerColor = colors?.focusedContainerColor.takeOrElse(type),
    unfocusedContainerColor = colors?.unfocusedContainerColor.takeOrElse(type),
    errorContainerColor = colors?.errorContainerColor.takeOrElse(type),
    disabledContainerColor = colors?.disabledContainerColor.takeOrElse(type),
    focusedIndicatorColor = colors?.focusedIndicatorColor ?: OCTheme.colors.primary,
    unfocusedIndicatorColor = colors?.unfocusedIndicatorColor ?: OCTheme.colors.outline,
    errorIndicatorColor = colors?.errorIndicatorColor ?: OCTheme.colors.error,
    disabledIndicatorColor = colors?.disabledIndicatorColor ?: OCTheme.colors.disabled,
    cursorColor = colors?.cursorColor ?: OCTheme.colors.primary,
    errorCursorColor = colors?.errorCursorColor ?: OCTheme.colors.error,
    selectionColors = colors?.selectionColors,
    focusedTextColor = colors?.focusedTextColor ?: OCTheme.colors.textColor,
    unfocusedTextColor = colors?.unfocusedTextColor ?: colors?.filledTextColor ?: OCTheme.colors.textColor,
    errorTextColor = colors?.errorTextColor ?: OCTheme.colors.textColor,
    disabledTextColor = colors?.disabledTextColor ?: OCTheme.colors.disabled,
)

/**
 * For example, null or Color.Unspecified gives contrastBackground on a Contrast field and
 * background on a Normal field; any other colour is kept.
 */
@Composable
private fun Color?.takeOrElse(type: OCTextInputType): Color =
    if (this != null && this != Color.Unspecified) {
        this
    } else if (type == OCTextInputType.Contrast) {
        OCTheme.colors.contrastBackground
    } else {
        OCTheme.colors.background
    }

/**
 * The field's label; cleared from the semantics tree, the field itself carries its text.
 */
@Composable
internal fun Label(
    labelText: String,
    enabled: Boolean,
    helperText: String,
    isError: Boolean,
    textStyle: TextStyle,
    backgroundColor: Color,
    colors: OCTextInputLabelHelperTextColor?,
) {
    // A label colour from colors wins. Without one, disabled outranks error, and otherwise the
    // label is textSecondary.
    ocTextFromString(
        text = labelText,
        modifier = Modifier
            .background(backgroundColor)
            .testTag("OCTextInputLabel")
            .clearAndSetSemantics(OCInputLabelTextSemantics()),
        color = colors?.textInputLabelColor
            ?: if (!enabled) OCTheme.colors.disabled else if (isError) OCTheme.colors.error else OCTheme.colors.textSecondary,
        style = textStyle,
    )
}

@Composable
internal fun Placeholder(
    placeholderText: String,
    textStyle: TextStyle,
    enabled: Boolean,
    colors: OCTextInputLabelHelperTextColor?,
) {
    // A disabled placeholder always uses the theme's disabled colour, whatever colors holds. An
    // enabled one uses the helper text colour, falling back to textSecondary.
    ocTextFromString(
        text = placeholderText,
        modifier = Modifier.testTag("OCTextInputPlaceholder"),
        color = if (enabled) colors?.textInputHelperTextColor ?: OCTheme.colors.textSecondary else OCTheme.colors.disabled,
        style = textStyle,
    )
}

/**
 * The configured trailing icon; it takes clicks only while [focused].
 */
@Composable
internal fun TrailingIconFocused(
    @DrawableRes iconRes: Int,
    focused: Boolean,
    onClick: () -> Unit,
    colors: OCInputTextFieldColors?,
) {
    // The icon has no content description. While the field is not focused it is drawn in the
    // inactive tint and ignores clicks.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .size(OCTheme.dimens.iconSize)
            .testTag("OCTextInputTrailingIcon")
            .clickable(enabled = focused, onClick = onClick),
        tint = if (focused) {
            colors?.activeTrailingIconColor ?: OCTheme.colors.iconColor
        } else {
            colors?.inActiveTrailingIconColor ?: OCTheme.colors.disabled
        },
    )
}

/**
 * The clear icon shown while the field holds text; a disabled field shows it without taking
 * clicks.
 */
@Composable
internal fun TrailingIconNonEmptyText(
    @DrawableRes leadingIconRes: Int?,
    context: Context,
    enabled: Boolean,
    onLeadingClick: () -> Unit,
    leadingIconColor: Color,
) {
    // A null resource draws nothing, which leaves the trailing area empty on this path.
    if (leadingIconRes != null) {
        // On a disabled field the click is turned off but the icon stays visible. Its semantics
        // come from TrailingIconClearSemantics built with context.
        Icon(
            painter = painterResource(leadingIconRes),
            contentDescription = null,
            modifier = Modifier
                .size(OCTheme.dimens.iconSize)
                .testTag("OCTextInputClearIcon")
                .semantics(properties = TrailingIconClearSemantics(context))
                .clickable(enabled = enabled, onClick = onLeadingClick),
            tint = leadingIconColor,
        )
    }
}
