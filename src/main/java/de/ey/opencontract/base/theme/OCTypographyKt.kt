/*
 * Supplies the two font families used by OCTypography and the composition local that hands an
 * OCTypography to composables. The JvmName annotation fixes the name of the generated Java class
 * for these top-level values.
 */
@file:JvmName("OCTypographyKt")

package de.ey.opencontract.base.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import de.ey.opencontract.base.R

/**
 * Each family maps Bold, Normal and SemiBold, in upright and italic forms, to bundled font
 * resources. Compose matches any other requested weight to the closest available one.
 */
val primaryFontFamily = FontFamily(
    Font(R.font.titilliumweb_bold, FontWeight.Bold),
    Font(R.font.titilliumweb_bolditalic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.titilliumweb_regular, FontWeight.Normal),
    Font(R.font.titilliumweb_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.titilliumweb_semibold, FontWeight.SemiBold),
    Font(R.font.titilliumweb_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
)

/**
 * This family has the same six weight and style slots as primaryFontFamily, mapped to a second set
 * of font resources.
 */
val secondaryFontFamily = FontFamily(
    Font(R.font.opensans_bold, FontWeight.Bold),
    Font(R.font.opensans_bolditalic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.opensans_regular, FontWeight.Normal),
    Font(R.font.opensans_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.opensans_semibold, FontWeight.SemiBold),
    Font(R.font.opensans_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
)

/**
 * When no provider is present, the lambda creates a default OCTypography. Because this is a static
 * local, supplying a new value recomposes the whole provided subtree.
 */
val LocalTypography = staticCompositionLocalOf { OCTypography() }
