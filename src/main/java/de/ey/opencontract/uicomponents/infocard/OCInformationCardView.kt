/*
 * Renders a themed information card with an optional image or icon beside a block of text and an
 * optional button. OCInformationCardView picks the container and text colours from the background
 * choice, wraps everything in a Card and passes the rest down through IconsAndContents to
 * Contents. Contents stacks Title, Description and Caption, plus a run of caption pills, and
 * merges all of these texts into one spoken description. One remembered MutableInteractionSource
 * and one onClick are wired into the Card, its padding Column, the inner Row and the button.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.uicomponents.infocard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.pill.OCPillColors
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.utilities.landscapeMargin

/**
 * Emits the title only when it is both non-null and non-empty, so an empty string produces no text
 * node at all.
 */
@Composable
private fun Title(title: String? = null, color: Color) {
    title?.let { title_ ->
        if (title_.isNotEmpty()) {
            val style = OCTheme.typography.titleStyle.copy(
                color = color,
                letterSpacing = OCTheme.dimens.textLetterSpacing,
            )
            ocTextFromString(
                modifier = Modifier.testTag("InfoCardTextTitle"),
                text = title_,
                style = style
            )
        }
    }
}

/**
 * Shows the subtitle text in body style. The top gap is added only when there is text and a
 * non-empty title, so a subtitle on its own starts flush.
 */
@Composable
private fun Description(title: String? = null, text: String? = null, maxLines: Int? = null, color: Color) {
    var verticalPadding: Dp? = null

    // Example: title "Plan" with text "Monthly" sets spacingMedium. A title of "" or null leaves
    // verticalPadding null, and no Spacer is emitted.
    text?.takeIf { !title.isNullOrEmpty() }?.also {
        verticalPadding = OCTheme.dimens.spacingMedium
    }

    // If maxLines is null, allow unlimited lines
    val maxLinesActual = maxLines ?: Integer.MAX_VALUE
    verticalPadding?.let {
        Spacer(modifier = Modifier.padding(top = it))
    }
    text?.let { text_ ->
        val style = OCTheme.typography.bodyStyle.copy(
            color = color,
            letterSpacing = OCTheme.dimens.textLetterSpacing,
        )
        ocTextFromString(
            modifier = Modifier.testTag("InfoCardTextDescription"),
            text = text_,
            style = style,
            maxLines = maxLinesActual,
        )
    }
}

/**
 * Shows the card's third text in title style, followed by the pill list. Whether the gap appears
 * depends on subtitle or extra being non-null, not non-empty, so an empty title string still adds
 * it.
 */
@Composable
private fun Caption(
    caption: String? = null,
    maxLines: Int? = null,
    subtitle: String? = null,
    extra: String? = null,
    color: Color,
    captions: ArrayList<OCCaptionsListModel>? = null
) {
    var verticalPadding: Dp? = null

    // Example: caption "Due", subtitle null, extra "x" gives a gap. With both subtitle and extra
    // null there is no gap, and a null caption never gets one.
    caption?.takeIf { subtitle != null || extra != null }?.also {
        verticalPadding = OCTheme.dimens.spacingMedium
    }

    // If maxLines is null, allow unlimited lines
    val maxLinesActual = maxLines ?: Integer.MAX_VALUE
    verticalPadding?.let {
        Spacer(modifier = Modifier.padding(top = it))
    }
    caption?.let { caption_ ->
        val style = OCTheme.typography.titleStyle.copy(
            color = color,
            letterSpacing = OCTheme.dimens.textLetterSpacing,
        )
        // minLines mirrors the limit. A limit of 2 therefore makes the caption reserve exactly two
        // lines of height even for a one-word text. Without a limit it takes at least one line and
        // has no upper bound.
        ocTextFromString(
            modifier = Modifier.fillMaxWidth().testTag("InfoCardTextCaption"),
            text = caption_,
            style = style,
            maxLines = maxLinesActual,
            minLines = maxLines ?: 1
        )
    }

    // The pills render whenever the list is non-null, whether or not caption text exists.
    captions?.let {
        OCCaptionsList(it)
    }
}

/**
 * Emits one OCPill per model, in list order, with no wrapper of its own, so the enclosing Column
 * in Contents stacks and spaces them.
 */
@Composable
private fun OCCaptionsList(captions: List<OCCaptionsListModel>) {
    captions.forEach { caption ->
        val colors = OCPillColors(
            backgroundColor = Color.Black,
            textColor = OCTheme.colors.textPrimary
        )
        val style = OCTheme.typography.bodyStyle.copy(
            letterSpacing = OCTheme.dimens.pillLetterSpacing
        )
        // A model's own pillColors take precedence. Otherwise the default black background with
        // primary text colour is used, and resID becomes the pill's leading content.
        OCPill(
            modifier = Modifier.testTag("InfoCardTextPillTitle"),
            title = caption.caption,
            style = style,
            colors = caption.pillColors ?: colors,
            leadingContent = caption.resID,
            horizontalPadding = OCTheme.dimens.spacingSmall,
        )
    }
}

@Composable
private fun Contents(
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    captions: ArrayList<OCCaptionsListModel>? = null,
    buttonConfig: ButtonConfig? = null,
    accessibilityTitleRes: Int? = null,
    accessibilityCaptionRes: Int? = null,
    accessibilityLabel: String? = null,
    color: Color,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall, Alignment.Top),
    ) {
        // clearAndSetSemantics drops the children's own semantics, so accessibility services see
        // only the merged description built below.
        Column(
            modifier = Modifier.fillMaxWidth()
                .clearAndSetSemantics {
                    // Read all texts as one comma separated description
                    val stringBuilder = StringBuilder()
                    title?.let { stringBuilder.append("$it, ") }
                    subtitle?.let { stringBuilder.append("$it, ") }
                    description?.let { stringBuilder.append("$it, ") }
                    captions?.forEach { stringBuilder.append("${it.caption}, ") }
                    // Each part is appended with a trailing ", " and the last two characters are
                    // then cut. Example: title "A", no subtitle, description "B", captions ["C"]
                    // gives "A, B, C, ", which becomes "A, B, C". If everything is null the result
                    // is an empty string. Empty strings are still appended with their separator.
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.setLength(stringBuilder.length - 2)
                    }
                    contentDescription = stringBuilder.toString()
                },
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall, Alignment.Top),
        ) {
            Title(
                title = title,
                color = color,
            )

            // Description renders the subtitle, and accessibilityTitleRes is passed straight
            // through as its line limit.
            Description(
                title = title,
                text = subtitle,
                maxLines = accessibilityTitleRes,
                color = color,
            )

            // Caption renders description. It receives title and subtitle only to decide its top
            // gap, and accessibilityCaptionRes serves as its line limit.
            Caption(
                caption = description,
                subtitle = title,
                extra = subtitle,
                maxLines = accessibilityCaptionRes,
                color = color,
                captions = captions
            )
        }

        // The button exists only when a config is given. Its spoken label falls back to
        // config.text when accessibilityLabel is null, and it calls the card's onClick, or a no-op
        // when there is none.
        buttonConfig?.let { config ->
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.buttonTopPadding))
            OCTextButton(
                modifier = Modifier.align(Alignment.End).semantics {
                    testTag = "InfoCardTextButton"
                    contentDescription = accessibilityLabel ?: config.text
                    role = Role.Button
                }.testTag("InfoCardTextButton"),
                title = config.text,
                trailingIcon = config.iconResID,
                onClick = onClick ?: {},
            )
        }
    }
}

/**
 * Puts the optional image, the optional icon and the text block in one row spaced by
 * spacingMedium. The row takes its minimum intrinsic height, which gives the boxes a bounded
 * height to align within according to imagePosition.
 */
@Composable
private fun IconsAndContents(
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    captions: ArrayList<OCCaptionsListModel>? = null,
    buttonConfig: ButtonConfig? = null,
    isSelected: Boolean = false,
    isHighlighted: Boolean = false,
    icon: (@Composable () -> Unit)? = null,
    image: (@Composable () -> Unit)? = null,
    imagePosition: OCInfoCardImagePosition = OCInfoCardImagePosition.Top,
    accessibilityTitleRes: Int? = null,
    accessibilityCaptionRes: Int? = null,
    accessibilityLabel: String? = null,
    interactionSource: MutableInteractionSource,
    onClick: (() -> Unit)? = null,
    color: Color,
    clickable: Boolean? = false,
) {
    // rememberRipple is called on every composition and kept only when clickable is exactly true,
    // so null or false gives no indication. The clickable modifier below is attached either way,
    // which means taps still reach onClick, just without visual feedback.
    val clickableControl = rememberRipple().takeIf { clickable == true }
    Row(
        modifier = Modifier.height(IntrinsicSize.Min)
            .padding(OCTheme.dimens.cardContentPadding)
            .clickable(
                interactionSource = interactionSource,
                indication = clickableControl,
                onClick = onClick ?: {}
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingMedium, Alignment.Start)
    ) {
        // The image box is always an iconSize square, whatever the selection or highlight state.
        // When both an image and an icon are given, both are shown, image first.
        image?.let { composable ->
            Box(
                modifier = Modifier.padding(OCTheme.dimens.iconPadding)
                    .width(OCTheme.dimens.iconSize)
                    .height(OCTheme.dimens.iconSize)
                    .align(toVerticalAlignment(imagePosition))
            ) {
                composable.invoke()
            }
        }

        // Selection overrides highlight: isSelected gives iconSizeSelected even when isHighlighted
        // is also true. Otherwise a highlighted icon uses iconSizeHighlighted and a plain one uses
        // iconSize.
        icon?.let { composable ->
            val iconSize = if (isHighlighted) {
                OCTheme.dimens.iconSizeHighlighted
            } else {
                OCTheme.dimens.iconSize
            }
            Box(
                modifier = Modifier.padding(OCTheme.dimens.iconPadding)
                    .height(if (isSelected) OCTheme.dimens.iconSizeSelected else iconSize)
                    .width(if (isSelected) OCTheme.dimens.iconSizeSelected else iconSize)
                    .align(toVerticalAlignment(imagePosition))
            ) {
                composable.invoke()
            }
        }

        // Contents gets contentColor from the card, so every text uses the colour chosen for the
        // background.
        Contents(
            title = title,
            subtitle = subtitle,
            description = description,
            captions = captions,
            buttonConfig = buttonConfig,
            color = color,
            onClick = onClick,
            accessibilityTitleRes = accessibilityTitleRes,
            accessibilityCaptionRes = accessibilityCaptionRes,
            accessibilityLabel = accessibilityLabel
        )
    }
}

/**
 * Public entry point. Apart from the colour mapping and the shared interaction source created
 * here, its parameters are passed unchanged to IconsAndContents.
 */
@Composable
fun OCInformationCardView(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    captions: ArrayList<OCCaptionsListModel>? = null,
    buttonConfig: ButtonConfig? = null, // Render button if exists
    isSelected: Boolean = false,
    isHighlighted: Boolean = false,
    icon: (@Composable () -> Unit)? = null,
    image: (@Composable () -> Unit)? = null,
                          backgroundColor: OCInfoCardBackgroundColor = CardInfoCardBackgroundBlue,
                          imagePosition: OCInfoCardImagePosition = OCInfoCardImagePosition.Top,
                          onClick: (() -> Unit)? = null,
                          accessibilityTitleRes: Int? = null,
                          accessibilityCaptionRes: Int? = null,
                          clickable: Boolean? = false,
    accessibilityLabel: String? = null
) {
    // This when is used as an expression and has no else branch, so every
    // OCInfoCardBackgroundColor case must be listed here. Red is the only case that uses textOnRed
    // for content; the others use textPrimary.
    val (containerColor, contentColor) = when (backgroundColor) {
        CardInfoCardBackgroundBlue -> Pair(OCTheme.colors.infoCardBlue, OCTheme.colors.textPrimary)
        CardInfoCardBackgroundGreen -> Pair(OCTheme.colors.infoCardGreen, OCTheme.colors.textPrimary)
        CardInfoCardBackgroundRed -> Pair(OCTheme.colors.infoCardRed, OCTheme.colors.textOnRed)
        CardInfoCardBackgroundSand -> Pair(OCTheme.colors.infoCardSand, OCTheme.colors.textPrimary)
    }

    // Applies landscapeMargin with spacingSmall for both arguments and stretches the card to full
    // width. The caller's modifier is applied ahead of this margin.
    val cardMargin = Modifier.landscapeMargin(OCTheme.dimens.spacingSmall, OCTheme.dimens.spacingSmall)
    // Remembered so the same source survives recomposition. It is shared by the padding Column
    // below and the inner Row, so presses on both are reported through one source.
    val interactionSource = remember { MutableInteractionSource() }

    // The Card always receives a handler, a no-op when onClick is null, so it is always the
    // clickable Card overload.
    Card(modifier = modifier.then(cardMargin.fillMaxWidth()).height(IntrinsicSize.Min),
        shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
        ),
        elevation = CardDefaults.cardElevation(),
        onClick = onClick ?: {},
    ) {
        // A second click layer inside the card padding, using the same rule as the inner Row: a
        // ripple only when clickable is exactly true.
        Column(
            modifier = Modifier.padding(OCTheme.dimens.spacingSmall).clickable(
                interactionSource = interactionSource,
                indication = if (clickable == true) rememberRipple() else null,
                onClick = onClick ?: {}
            )
        ) {
            IconsAndContents(
                title = title,
                subtitle = subtitle,
                description = description,
                captions = captions,
                buttonConfig = buttonConfig,
                isSelected = isSelected,
                isHighlighted = isHighlighted,
                icon = icon,
                image = image,
                imagePosition = imagePosition,
                interactionSource = interactionSource,
                onClick = onClick,
                accessibilityTitleRes = accessibilityTitleRes,
                accessibilityCaptionRes = accessibilityCaptionRes,
                accessibilityLabel = accessibilityLabel,
                color = contentColor,
                clickable = clickable,
            )
        }
    }
}
