/*
 * Defines the app's text styles as one immutable Compose value that screens read through the
 * typography composition local. Fourteen base styles set size, weight, font family, letter spacing
 * and line height explicitly: the six headline styles use primaryFontFamily and the body, caption,
 * button and tab-bar styles use secondaryFontFamily. Every later property is a named role whose
 * default is one of those base styles, so many roles share one underlying style. Line heights
 * follow fixed ratios of the font size. Headlines use 1.2 times the size, for example 32sp gives
 * 38.4sp. Body, caption and button styles use 1.35 times the size, for example 14sp gives 18.9sp.
 * The tab-bar label uses 10sp with 14.9sp.
 */
package de.ey.opencontract.base.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Immutable
data class OCTypography(

    val headline1SemiBold: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = primaryFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 38.4.sp
    ),

    val headline2SemiBold: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = primaryFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 28.8.sp
    ),

    val headline3SemiBold: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = primaryFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    ),


    val headline1Regular: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = primaryFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 38.4.sp
    ),

    val headline2Regular: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = primaryFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 28.8.sp
    ),

    val headline3Regular: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = primaryFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    ),

    val body1Regular: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = secondaryFontFamily,
        letterSpacing = 0.15.sp,
        lineHeight = 21.6.sp
    ),

    val body2Regular: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = secondaryFontFamily,
        letterSpacing = 0.15.sp,
        lineHeight = 18.9.sp
    ),

    val body1SemiBold: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = secondaryFontFamily,
        letterSpacing = 0.15.sp,
        lineHeight = 21.6.sp
    ),

    val body2SemiBold: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = secondaryFontFamily,
        letterSpacing = 0.15.sp,
        lineHeight = 18.9.sp
    ),

    val caption1SemiBold: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = secondaryFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 16.2.sp
    ),

    val caption1Regular: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = secondaryFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 16.2.sp
    ),


    val buttonSemiBold: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = secondaryFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 21.6.sp
    ),

    val tabBarLabelRegular: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = secondaryFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 14.9.sp
    ),

    // Styles that screens and components read by their own names; each starts from one of the base styles above.
    val badge: TextStyle = caption1Regular,
    val baseStyle: TextStyle = body1Regular,
    val body1: TextStyle = body1Regular,
    val body2: TextStyle = body2Regular,
    val body3: TextStyle = body1Regular,
    val body: TextStyle = body1Regular,
    val bodyBig: TextStyle = headline1SemiBold,
    val bodyDescription: TextStyle = body2Regular,
    val bodyLarge: TextStyle = headline1SemiBold,
    val bodyMedium: TextStyle = body1Regular,
    val bodySecondary: TextStyle = body2Regular,
    val bodySmall: TextStyle = caption1Regular,
    val bodyStyle: TextStyle = body1Regular,
    val bodyText: TextStyle = body1Regular,
    val button: TextStyle = buttonSemiBold,
    val buttonLabel: TextStyle = caption1Regular,
    val buttonText: TextStyle = buttonSemiBold,
    val calorieDetails: TextStyle = body1Regular,
    val calorieTarget: TextStyle = body1Regular,
    val calorieValue: TextStyle = body1Regular,
    val caption: TextStyle = caption1Regular,
    val captionM: TextStyle = caption1Regular,
    val captionRegular: TextStyle = caption1Regular,
    val captionStyle: TextStyle = caption1Regular,
    val captionText: TextStyle = caption1Regular,
    val captionXs: TextStyle = caption1Regular,
    val cardBody: TextStyle = body1Regular,
    val cardLabel: TextStyle = caption1Regular,
    val cardText: TextStyle = body1Regular,
    val cardTitle: TextStyle = headline3SemiBold,
    val categoryTitle: TextStyle = headline3SemiBold,
    val chipLabel: TextStyle = caption1Regular,
    val contextMenuText: TextStyle = body1Regular,
    val counterText: TextStyle = body1Regular,
    val currentValue: TextStyle = body1Regular,
    val description: TextStyle = body2Regular,
    val descriptionStyle: TextStyle = body2Regular,
    val dialogDescription: TextStyle = body2Regular,
    val dialogTitle: TextStyle = headline3SemiBold,
    val emptyViewDescription: TextStyle = body2Regular,
    val featureCardLabel: TextStyle = caption1Regular,
    val feedCategory: TextStyle = body1Regular,
    val feedDescription: TextStyle = body2Regular,
    val feedTitle: TextStyle = headline3SemiBold,
    val footnote: TextStyle = caption1Regular,
    val gaugeLabel: TextStyle = caption1Regular,
    val gaugeValue: TextStyle = body1Regular,
    val h1: TextStyle = headline1SemiBold,
    val h2: TextStyle = headline2SemiBold,
    val h2Medium: TextStyle = headline2SemiBold,
    val h5: TextStyle = body1SemiBold,
    val header: TextStyle = headline2SemiBold,
    val headerS: TextStyle = headline2SemiBold,
    val heading1: TextStyle = headline3SemiBold,
    val heading3: TextStyle = headline3SemiBold,
    val heading4: TextStyle = headline3SemiBold,
    val heading: TextStyle = headline3SemiBold,
    val headingTextStyle: TextStyle = headline3SemiBold,
    val headline: TextStyle = headline3SemiBold,
    val headlineLarge: TextStyle = headline1SemiBold,
    val headlineSmall: TextStyle = headline3SemiBold,
    val highlightStyle: TextStyle = body1Regular,
    val hint: TextStyle = caption1Regular,
    val infoStyle: TextStyle = body1Regular,
    val infoText: TextStyle = body1Regular,
    val informationTextStyle: TextStyle = body1Regular,
    val input: TextStyle = body1Regular,
    val inputText: TextStyle = body1Regular,
    val label: TextStyle = caption1Regular,
    val labelLarge: TextStyle = headline1SemiBold,
    val labelMedium: TextStyle = caption1Regular,
    val labelSmall: TextStyle = caption1Regular,
    val labelStyle: TextStyle = caption1Regular,
    val labelText: TextStyle = caption1Regular,
    val largeTextStyle: TextStyle = headline1SemiBold,
    val linkText: TextStyle = body1Regular,
    val listTitle: TextStyle = headline3SemiBold,
    val loaderText: TextStyle = body1Regular,
    val loadingText: TextStyle = body1Regular,
    val maximumValue: TextStyle = body1Regular,
    val nameStyle: TextStyle = body1Regular,
    val navigationLabel: TextStyle = caption1Regular,
    val oCIndividualText1: TextStyle = body1Regular,
    val overlayText: TextStyle = body1Regular,
    val pageTitle: TextStyle = headline3SemiBold,
    val paragraph1: TextStyle = headline1SemiBold,
    val paragraph: TextStyle = body1Regular,
    val paragraphRegular: TextStyle = body1Regular,
    val paragraphText: TextStyle = body1Regular,
    val pill: TextStyle = caption1Regular,
    val pillLabel: TextStyle = caption1Regular,
    val pillStyle: TextStyle = caption1Regular,
    val pillText: TextStyle = caption1Regular,
    val pillTextStyle: TextStyle = caption1Regular,
    val portion: TextStyle = body1Regular,
    val portionText: TextStyle = body1Regular,
    val ratingText: TextStyle = body1Regular,
    val screenTitle: TextStyle = headline3SemiBold,
    val sectionTitle: TextStyle = headline3SemiBold,
    val shortIntroStyle: TextStyle = body1Regular,
    val smallBodyStyle: TextStyle = caption1Regular,
    val smallRegular: TextStyle = caption1Regular,
    val smallTextStyle: TextStyle = caption1Regular,
    val spinnerLabel: TextStyle = caption1Regular,
    val spinnerText: TextStyle = body1Regular,
    val subHeadline: TextStyle = headline3SemiBold,
    val subText: TextStyle = body1Regular,
    val subTitle: TextStyle = headline3SemiBold,
    val subtitle: TextStyle = headline3SemiBold,
    val subtitleStyle: TextStyle = headline3SemiBold,
    val targetCalorie: TextStyle = body1Regular,
    val teaserTextStyle: TextStyle = body1Regular,
    val teaserTitle: TextStyle = headline3SemiBold,
    val text: TextStyle = body1Regular,
    val textRegular: TextStyle = body1Regular,
    val textSemiBold: TextStyle = body1SemiBold,
    val textStyle: TextStyle = body1Regular,
    val title: TextStyle = headline3SemiBold,
    val titleLarge: TextStyle = headline1SemiBold,
    val titleMedium: TextStyle = headline3SemiBold,
    val titleS: TextStyle = headline3SemiBold,
    val titleSmall: TextStyle = headline3SemiBold,
    val titleStyle: TextStyle = headline3SemiBold,
    val titleText: TextStyle = headline3SemiBold,
    val titleTextStyle: TextStyle = headline3SemiBold,
    val toastText: TextStyle = body1Regular,
    val totalCalorie: TextStyle = body1Regular

)
