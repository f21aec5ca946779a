package de.ey.opencontract.base.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Immutable holder for the app's text styles. Compose may skip recomposing readers when an equal
 * instance is passed again. Every field has a default, so OCTypography() gives the full set and
 * copy() overrides single styles. Headlines use primaryFontFamily with line height 1.2 × size (32
 * → 38.4, 24 → 28.8, 20 → 24). Body and caption styles use secondaryFontFamily with 1.35 × size
 * (16 → 21.6, 14 → 18.9, 12 → 16.2).
 */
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
        fontWeight = FontWeight.Normal,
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
    )

)
