/*
 * Draws a tappable course card as a Material3 Card: the card type picks an ordered list of
 * sections, and the card then shows an image above a padded column of those sections.
 * CourseCardSection renders each section from the shared OCCourseModel and skips text sections
 * whose source string is empty. The address and date/time sections both use
 * ImageCardCourseAddress, an icon beside stacked text lines. Text styles come from the model's
 * style object, or from theme-based defaults when the model gives none. Some sections cast
 * model.courseModel to a type-specific config, so the card type and the model's runtime type must
 * match.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.OCCourseCardQueo
import de.ey.opencontract.uicomponents.imagecard.OCCourseCardType
import de.ey.opencontract.uicomponents.imagecard.OCCourseCardYuble
import de.ey.opencontract.uicomponents.imagecard.OCCourseModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCardModelConfig
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.text.OCText

/**
 * @param courseCardType Type of the card, decides which sections are shown
 * @param modifier Modifier for the OC Course Card
 * @param oCCourseModel Data Model for the OCCourse [OCCourseModel]
 * @param courseImage Optional content shown instead of the default course image
 * @param onClickCourseCard Lambda for click events
 */
@Composable
fun <T : OCImageCardModelConfig> OCImageCardCourse(
    courseCardType: OCCourseCardType<T>,
    modifier: Modifier,
    oCCourseModel: OCCourseModel,
    courseImage: (@Composable () -> Unit)? = null,
    onClickCourseCard: () -> Unit = {},
) {
    // The type is checked before the Queo branch, so a Yuble card always gets the four Yuble
    // sections. Any other card type gets only the title and description.
    val isCardYuble = courseCardType is OCCourseCardYuble
    // The list order is the order the sections appear in the card. A Yuble card, for example,
    // shows rating stars first and the address last.
    val cardSections = when {
        isCardYuble -> arrayListOf(
            CourseCardsSections.RatingStar,
            CourseCardsSections.Title,
            CourseCardsSections.Description,
            CourseCardsSections.AddressBlock
        )

        courseCardType is OCCourseCardQueo -> arrayListOf(
            CourseCardsSections.Title,
            CourseCardsSections.RoundedTextButton,
            CourseCardsSections.AddressBlock,
            CourseCardsSections.DateTimeBlock
        )

        else -> arrayListOf(
            CourseCardsSections.Title,
            CourseCardsSections.Description
        )
    }

    // The resting elevation is spacingXxs. Pressed, focused and hovered states all rise to
    // spacingM.
    val elevation = CardDefaults.cardElevation(
        defaultElevation = OCTheme.dimens.spacingXxs,
        pressedElevation = OCTheme.dimens.spacingM,
        focusedElevation = OCTheme.dimens.spacingM,
        hoveredElevation = OCTheme.dimens.spacingM
    )
    val shape = RoundedCornerShape(OCTheme.dimens.spacingM)
    val cardColors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackground)

    // The modifier passed in is applied first, and the fixed chain follows. Merged semantics with
    // Role.Button make accessibility services read the whole card as one button. The two
    // theme-colored shadows, spacingXl and spacingXs, are drawn on top of the Card's own
    // elevation.
    Card(
        modifier = modifier
            .semantics(mergeDescendants = true) { role = Role.Button }
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = OCTheme.dimens.spacingXl,
                shape = RoundedCornerShape(OCTheme.dimens.spacingM),
                ambientColor = OCTheme.colors.shadow,
                spotColor = OCTheme.colors.shadow
            )
            .shadow(
                elevation = OCTheme.dimens.spacingXs,
                shape = RoundedCornerShape(OCTheme.dimens.spacingM),
                ambientColor = OCTheme.colors.shadow,
                spotColor = OCTheme.colors.shadow
            )
            .clickable(onClick = onClickCourseCard)
            .testTag("CourseCard"),
        shape = shape,
        colors = cardColors,
        elevation = elevation
    ) {
        // Card content runs in a ColumnScope, so CardContent's image and section column stack
        // vertically.
        CardContent(
            oCCourseModel,
            courseImage,
            cardSections
        )
    }
}

@Composable
private fun CardContent(
    model: OCCourseModel,
    courseImage: (@Composable () -> Unit)?,
    cardSections: ArrayList<CourseCardsSections>
) {
    // A title style in the model replaces the theme title style completely; it is not merged with
    // it.
    val titleStyle = model.style.titleTextStyle ?: OCTheme.typography.title.copy(
        color = OCTheme.colors.textPrimary,
        letterSpacing = OCTheme.dimens.letterSpacingTitle,
        textAlign = TextAlign.Start
    )

    val descriptionStyle = model.style.descriptionTextStyle ?: defaultTextStyle()

    // A null imageResId falls back to the default event image here. The courseImage slot, when
    // given, replaces the drawable entirely.
    ImageCardCourseImage(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = OCTheme.dimens.imageMinHeight),
        imageRes = model.courseModel.imageResId ?: R.drawable.oc_default_event_image,
        courseImage = courseImage
    )

    // Sections are separated by spacingM, and the whole block is inset by spacingL on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(OCTheme.dimens.spacingL),
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingM)
    ) {
        // Sections that render nothing, such as an empty title, leave no gap, because spacedBy
        // only spaces children that are actually emitted.
        cardSections.forEach { section ->
            CourseCardSection(
                section,
                model,
                titleStyle,
                descriptionStyle,
            )
        }
    }
}

/**
 * Shows [courseImage] if given, else the drawable [imageRes] (or the default course image for 0).
 */
@Composable
fun ImageCardCourseImage(
    modifier: Modifier,
    @DrawableRes imageRes: Int = 0,
    courseImage: (@Composable () -> Unit)? = null
) {
    // With propagateMinConstraints, the Box passes its minimum constraints to the image. The child
    // is therefore at least imageMinHeight tall and, under fillMaxWidth, as wide as the card.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true
    ) {
        if (courseImage != null) {
            courseImage()
        } else {
            // An imageRes of 0, the parameter default, also selects the default event image.
            // ContentScale.Crop fills the box and trims any overflow.
            Image(
                painter = painterResource(id = if (imageRes != 0) imageRes else R.drawable.oc_default_event_image),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun CourseCardSection(
    section: CourseCardsSections,
    model: OCCourseModel,
    titleStyle: TextStyle,
    descriptionStyle: TextStyle
) {
    // Each branch reads only the fields its section needs. A section whose source string is empty
    // produces no composable.
    when (section) {
        CourseCardsSections.Title -> {
            if (model.courseModel.title.isNotEmpty()) {
                // The title is cut off with an ellipsis after two lines.
                ImageCardCourseText(
                    courseTextContent = model.courseModel.title,
                    textStyle = titleStyle,
                    maxLines = 2,
                    testTag = "CourseCardTitle",
                    modifier = Modifier.zIndex(0f)
                )
            }
        }

        CourseCardsSections.Description -> {
            if (model.courseModel.description
                    .isNotEmpty()
            ) {
                // The description is cut off with an ellipsis after four lines.
                ImageCardCourseText(
                    courseTextContent = model.courseModel.description,
                    textStyle = descriptionStyle,
                    maxLines = 4,
                    testTag = "CourseCardDescription",
                    modifier = Modifier.zIndex(2f)
                )
            }
        }

        CourseCardsSections.RatingStar -> {
            // The cast requires courseModel to be an OCCourseYubleCardCofig. Otherwise it throws
            // ClassCastException, and so does every other cast in this function.
            val cardConfig = model.courseModel as OCCourseYubleCardCofig
            var rating = cardConfig.ratings
            // Stars are shown on a scale of five, with noOfRatings passed as the rating count.
            OCRatingStar(
                rating = rating,
                maxRating = 5,
                onRatingChanged = { rating = it.toFloat() },
                ratingCount = cardConfig.noOfRatings,
                modifier = Modifier.zIndex(1f)
            )
        }

        CourseCardsSections.RoundedTextButton -> {
            // Whether the pill appears depends on the shared description field. The cast only
            // happens once that field is non-empty.
            if (model.courseModel.description.isNotEmpty()) {
                val queoBasedModel = model.courseModel as OCCourseQueoCardCofig
                val pillTextStyle = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = OCTheme.dimens.letterSpacingBody,
                    textAlign = TextAlign.Start
                )
                // Pill colors come from the model's pillColor, alongside the fixed LightGreen
                // color argument.
                OCPill(
                    modifier = Modifier
                        .testTag("CourseCardTextPillDescription")
                        .zIndex(3f),
                    color = LightGreen,
                    style = pillTextStyle,
                    title = queoBasedModel.description,
                    colors = queoBasedModel.pillColor
                )
            }
        }

        CourseCardsSections.AddressBlock -> {
            // The address block is shared by the Yuble and Queo card types, so it casts to the
            // common config type. Each address string becomes one line of text.
            val commonModel = model.courseModel as CommonYubleQueoCofig
            if (commonModel.address.isNotEmpty()) {
                ImageCardCourseAddress(
                    iconResId = commonModel.addressResId
                        ?: R.drawable.oc_vector_location_pin_ctx,
                    arrayList = commonModel.address,
                    textStyle = model.style.addressTextStyle,
                    modifier = Modifier.zIndex(4f),
                )
            }
        }

        CourseCardsSections.DateTimeBlock -> {
            // Here the cast happens before the empty check, so the model must be a Queo config
            // even when the date is empty.
            val queoBasedModel = model.courseModel as OCCourseQueoCardCofig

            // Only the date is checked. When it is non-empty, the time is always added as a second
            // line, exactly as stored.
            if (queoBasedModel.date
                    .isNotEmpty()
            ) {
                ImageCardCourseAddress(
                    iconResId = queoBasedModel.dateResId
                        ?: R.drawable.oc_vector_date_ctx,
                    arrayList = arrayListOf(
                        queoBasedModel.date,
                        queoBasedModel.time,
                    ),
                    textStyle = model.style.dateTimeTextStyle,
                    modifier = Modifier.zIndex(5f),
                )
            }
        }
    }
}

@Composable
fun ImageCardCourseText(
    courseTextContent: String,
    textStyle: TextStyle,
    maxLines: Int,
    testTag: String,
    modifier: Modifier
) {
    // Text fills the full available width. Overflow beyond maxLines ends in an ellipsis.
    OCText(
        text = courseTextContent,
        modifier = modifier
            .fillMaxWidth(1f)
            .testTag(testTag),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = textStyle
    )
}

@Composable
fun ImageCardCourseAddress(
    @DrawableRes iconResId: Int? = null,
    arrayList: ArrayList<String>,
    textStyle: TextStyle? = null,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null icon id falls back to the location pin. The icon is tinted with textPrimary,
        // whatever colors the drawable has.
        Image(
            painter = painterResource(
                id = iconResId
                    ?: R.drawable.oc_vector_location_pin_ctx
            ),
            contentDescription = null,
            modifier = Modifier,
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(
                color = OCTheme.colors.textPrimary,
            )
        )
        // Padding on an empty Spacer sizes it to spacingS on every side, which puts a horizontal
        // gap of twice spacingS between the icon and the text.
        Spacer(
            modifier = Modifier.padding(
                OCTheme.dimens.spacingS
            )
        )

        Column {
            // Each string gets its own line with the same test tag. An empty list leaves just the
            // icon.
            arrayList.forEach { line ->
                val lineStyle = textStyle ?: defaultTextStyle()
                OCText(
                    text = line,
                    modifier = Modifier.testTag("CourseCardTextAddress"),
                    style = lineStyle,
                )
            }
        }
    }
}

/**
 * Body typography in textPrimary, with body letter spacing and start alignment. Description and
 * address text fall back to it when the model gives no style.
 */
@Composable
fun defaultTextStyle(): TextStyle =
    OCTheme.typography.body.copy(
        color = OCTheme.colors.textPrimary,
        letterSpacing = OCTheme.dimens.letterSpacingBody,
        textAlign = TextAlign.Start
    )
