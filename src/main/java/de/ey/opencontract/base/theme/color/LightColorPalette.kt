/*
 * Fills the color properties that OCColors lets it override with fixed values, built once when an
 * instance is constructed. Most slots call Color.parseColor on a #RRGGBB or #AARRGGBB string and
 * wrap the resulting ARGB Int in a Compose Color. The two-color slots instead pass two hex strings
 * to colorPair. Kotlin runs every property initializer and init block in this class strictly top
 * to bottom, after the OCColors constructor has finished. Many slots repeat one hex string under
 * numbered names, and nothing here links them, so each one has to be edited on its own.
 */
package de.ey.opencontract.base.theme.color

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Every override is a val with an initializer, so its value is computed once during construction
 * and never reassigned afterwards. If the OCColors constructor or its own initializers read any of
 * these overrides, they see them before this subclass has set them, because subclass initializers
 * run only after the superclass constructor returns. Each new instance repeats all the parsing
 * below.
 */
class LightColorPalette : OCColors() {

    /**
     * Color.parseColor drops the leading # and reads the rest as hex, adding alpha 0xFF to a
     * six-digit string. So "#FFFFFF" becomes 0xFFFFFFFF, which is Int -1. The Compose Color(Int)
     * constructor splits that ARGB pattern into alpha, red, green and blue, each 1.0 in sRGB.
     */
    override val white: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    /**
     * Tracing "#005E3F": red 0x00 = 0, green 0x5E = 94, blue 0x3F = 63, alpha 0xFF. As Compose
     * float channels that is about 0.0, 0.37, 0.25 and 1.0. The same string is parsed again in
     * every numbered forestGreen slot below.
     */
    override val forestGreen: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    /**
     * These paired values are passed to colorPair as raw hex strings, not parsed in this file, so the
     * parseColor rules above are not applied to them here.
     */
    override val forestGreenAndCharcoal: ComposeColor = colorPair("#005E3F", "#293033")
    /**
     * A numbered slot repeats an earlier string but holds its own parsed value. Changing the
     * string for white leaves white2 and every later white slot as they are.
     */
    override val white2: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreen2: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val mint: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    /**
     * darkGreen differs from forestGreen in green and blue: 0x47 = 71 against 0x5E = 94, and 0x30
     * = 48 against 0x3F = 63. Red stays 0 in both.
     */
    override val darkGreen: ComposeColor = ComposeColor(Color.parseColor("#004730"))
    override val forestGreen3: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val paleGreen: ComposeColor = ComposeColor(Color.parseColor("#EEFAEA"))
    override val lightGrey: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))
    /**
     * The second string has eight digits, so its first pair, 26, is alpha: 0x26 = 38 of 255, about
     * 15 percent opacity. The remaining RGB is the same F799B5 that pink parses. The first string
     * is the one cream parses further down.
     */
    override val creamAndTranslucentPink: ComposeColor = colorPair("#F8F5E3", "#26F799B5")
    override val white3: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val white4: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val white5: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    /**
     * Tracing "#293033": red 41, green 48, blue 51, fully opaque. The charcoal slots that follow
     * all repeat this exact string.
     */
    override val charcoal: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    /**
     * A string that parseColor cannot read throws IllegalArgumentException during construction.
     * Examples are a hex part that is neither six nor eight digits long, or a value with no # that
     * is not a known color name. One bad literal anywhere in the class therefore stops the whole
     * palette from being created.
     */
    override val crimson: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val charcoal2: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val forestGreen4: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val charcoal3: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val yellow: ComposeColor = ComposeColor(Color.parseColor("#FFF133"))
    override val forestGreen5: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val white6: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))

    // Colors that are parsed but not kept.
    init {
        ComposeColor(Color.parseColor("#293033"))
        ComposeColor(Color.parseColor("#FFFFFF"))
    }

    override val crimson2: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val green: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val yellow2: ComposeColor = ComposeColor(Color.parseColor("#FFF133"))
    /**
     * Tracing "#83EAF2": red 131, green 234, blue 242, alpha 255. aqua2 further down parses the
     * identical string.
     */
    override val aqua: ComposeColor = ComposeColor(Color.parseColor("#83EAF2"))
    override val crimson3: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val pink: ComposeColor = ComposeColor(Color.parseColor("#F799B5"))
    override val pink2: ComposeColor = ComposeColor(Color.parseColor("#F799B5"))
    override val white7: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val white8: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    /**
     * The arguments follow the order in the name, white first and crimson second. whiteAndCrimson2
     * further down passes the identical pair in the same order.
     */
    override val whiteAndCrimson: ComposeColor = colorPair("#FFFFFF", "#EB0047")
    override val pink3: ComposeColor = ComposeColor(Color.parseColor("#F799B5"))
    override val crimson4: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val pink4: ComposeColor = ComposeColor(Color.parseColor("#F799B5"))
    override val forestGreen6: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val sage: ComposeColor = ComposeColor(Color.parseColor("#E0ECE8"))
    override val forestGreen7: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    /**
     * greyGreen and mutedGreen below share red 0x99 but differ in green and blue, B5/AC against
     * BF/B2, which is 10 and 6 steps apart. They are separate values, so one cannot stand in for
     * the other.
     */
    override val greyGreen: ComposeColor = ComposeColor(Color.parseColor("#99B5AC"))
    override val sage2: ComposeColor = ComposeColor(Color.parseColor("#E0ECE8"))
    override val sageAndForestGreen: ComposeColor = colorPair("#E0ECE8", "#005E3F")
    override val forestGreen8: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val greyGreen2: ComposeColor = ComposeColor(Color.parseColor("#99B5AC"))
    override val lime: ComposeColor = ComposeColor(Color.parseColor("#91F54A"))
    override val lime2: ComposeColor = ComposeColor(Color.parseColor("#91F54A"))
    /**
     * The two strings are close but not equal. Red drops from 0x91 to 0x80 (17 steps), green from
     * 0xF5 to 0xE3 (18 steps), and blue from 0x4A to 0x49 (1 step).
     */
    override val limeAndDarkLime: ComposeColor = colorPair("#91F54A", "#80E349")
    /**
     * Both arguments are the same string, so colorPair receives no difference between its two
     * inputs here. forestGreenAndForestGreen, crimsonAndCrimson, crimsonAndCrimson2 and
     * whiteAndWhite do the same.
     */
    override val paleLimeAndPaleLime: ComposeColor = colorPair("#D3FBB7", "#D3FBB7")
    override val darkGreen2: ComposeColor = ComposeColor(Color.parseColor("#004730"))
    override val darkGreen3: ComposeColor = ComposeColor(Color.parseColor("#004730"))
    override val greyGreen3: ComposeColor = ComposeColor(Color.parseColor("#99B5AC"))
    override val crimson5: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val white9: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val mutedGreen: ComposeColor = ComposeColor(Color.parseColor("#99BFB2"))
    /**
     * whiteAndForestGreen and forestGreenAndWhite pass the same two strings in swapped order. They
     * are separate calls, and they give equal results only if colorPair ignores argument order.
     */
    override val whiteAndForestGreen: ComposeColor = colorPair("#FFFFFF", "#005E3F")
    override val forestGreen9: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val white10: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreen10: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val white11: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val darkGreen4: ComposeColor = ComposeColor(Color.parseColor("#004730"))
    override val white12: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreen11: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val forestGreen12: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val mint2: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val forestGreen13: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val mint3: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val charcoal4: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    /**
     * The reverse of whiteAndForestGreen: forest green is passed first and white second.
     * forestGreenAndWhite2 repeats this order exactly.
     */
    override val forestGreenAndWhite: ComposeColor = colorPair("#005E3F", "#FFFFFF")
    override val lightGrey2: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))
    override val forestGreen14: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val lightGrey3: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))
    override val forestGreen15: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val forestGreen16: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val mutedGreen2: ComposeColor = ComposeColor(Color.parseColor("#99BFB2"))
    override val mutedGreen3: ComposeColor = ComposeColor(Color.parseColor("#99BFB2"))

    init {
        ComposeColor(Color.parseColor("#6D767C"))
        ComposeColor(Color.parseColor("#6D767C"))
        ComposeColor(Color.parseColor("#6D767C"))
        ComposeColor(Color.parseColor("#828B91"))
        ComposeColor(Color.parseColor("#828B91"))
    }

    /**
     * The first argument, EFEFF0, is not parsed into any single-color slot of this class. Changing
     * it here affects only this pair.
     */
    override val offWhiteAndLightGrey: ComposeColor = colorPair("#EFEFF0", "#DFE3E6")

    init {
        ComposeColor(Color.parseColor("#293033"))
        ComposeColor(Color.parseColor("#6D767C"))
        ComposeColor(Color.parseColor("#18AB42"))
        ComposeColor(Color.parseColor("#293033"))
        ComposeColor(Color.parseColor("#EFEFF0"))
        ComposeColor(Color.parseColor("#005E3F"))
        ComposeColor(Color.parseColor("#18AB42"))
        ComposeColor(Color.parseColor("#005E3F"))
        ComposeColor(Color.parseColor("#005E3F"))
        ComposeColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Both halves are forest green, the same string that the forestGreen slots parse on their own.
     */
    override val forestGreenAndForestGreen: ComposeColor = colorPair("#005E3F", "#005E3F")
    override val white13: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))

    init {
        ComposeColor(Color.parseColor("#FFFFFF"))
        ComposeColor(Color.parseColor("#FFFFFF"))
        ComposeColor(Color.parseColor("#005E3F"))
        ComposeColor(Color.parseColor("#DFE3E6"))
    }

    override val forestGreen17: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val forestGreen18: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val lightGrey4: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))

    init {
        ComposeColor(Color.parseColor("#FFFFFF"))
        ComposeColor(Color.parseColor("#005E3F"))
        ComposeColor(Color.parseColor("#FFFFFF"))
        ComposeColor(Color.parseColor("#DFE3E6"))
    }

    override val white14: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreen19: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    /**
     * Tracing "#6D767C": red 109, green 118, blue 124, fully opaque. slate through slate10 all
     * repeat it.
     */
    override val slate: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val slate2: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val paleGreen2: ComposeColor = ComposeColor(Color.parseColor("#EEFAEA"))

    init {
        ComposeColor(Color.parseColor("#FFFFFF"))
        ComposeColor(Color.parseColor("#99B5AC"))
        ComposeColor(Color.parseColor("#FFFFFF"))
        ComposeColor(Color.parseColor("#DFE3E6"))
    }

    override val white15: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val mutedGreen4: ComposeColor = ComposeColor(Color.parseColor("#99BFB2"))
    override val slate3: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val slate4: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val paleGreen3: ComposeColor = ComposeColor(Color.parseColor("#EEFAEA"))
    override val forestGreen20: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val greyGreen4: ComposeColor = ComposeColor(Color.parseColor("#99B5AC"))
    override val sage3: ComposeColor = ComposeColor(Color.parseColor("#E0ECE8"))
    override val green2: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    /**
     * Tracing "#B6BBBE": red 182, green 187, blue 190. It is lighter than slate in every channel
     * by 73, 69 and 66 steps.
     */
    override val silver: ComposeColor = ComposeColor(Color.parseColor("#B6BBBE"))
    override val charcoal5: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val forestGreen21: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val slate5: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val slate6: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val slate7: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val silver2: ComposeColor = ComposeColor(Color.parseColor("#B6BBBE"))
    override val crimson6: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val slate8: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val forestGreen22: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val slate9: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val silver3: ComposeColor = ComposeColor(Color.parseColor("#B6BBBE"))
    override val crimson7: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val slate10: ComposeColor = ComposeColor(Color.parseColor("#6D767C"))
    override val charcoal6: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val charcoal7: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val silver4: ComposeColor = ComposeColor(Color.parseColor("#B6BBBE"))
    override val charcoal8: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val forestGreen23: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val charcoal9: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val silver5: ComposeColor = ComposeColor(Color.parseColor("#B6BBBE"))
    override val crimson8: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val white16: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val white17: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val crimson9: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val charcoal10: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val forestGreen24: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val charcoal11: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    /**
     * lightGreen, 50EB5D, is also the first argument of lightGreenAndMint and
     * lightGreenAndPaleGreen. Those pairs take the string directly, so a change here does not
     * reach them.
     */
    override val lightGreen: ComposeColor = ComposeColor(Color.parseColor("#50EB5D"))
    override val forestGreen25: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val yellow3: ComposeColor = ComposeColor(Color.parseColor("#FFF133"))
    override val forestGreen26: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val white18: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreenAndWhite2: ComposeColor = colorPair("#005E3F", "#FFFFFF")
    override val charcoal12: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val charcoal13: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val white19: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val lightGreenAndMint: ComposeColor = colorPair("#50EB5D", "#E8F4F2")
    override val paleGreen4: ComposeColor = ComposeColor(Color.parseColor("#EEFAEA"))
    /**
     * The same F8F5E3 string is the first argument of creamAndTranslucentPink and the second of
     * whiteAndCream. Each copy has to be changed separately.
     */
    override val cream: ComposeColor = ComposeColor(Color.parseColor("#F8F5E3"))
    override val crimson10: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val mint4: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val lightGreenAndPaleGreen: ComposeColor = colorPair("#50EB5D", "#EEFAEA")
    override val charcoal14: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val whiteAndCream: ComposeColor = colorPair("#FFFFFF", "#F8F5E3")
    override val charcoal15: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val whiteAndCrimson2: ComposeColor = colorPair("#FFFFFF", "#EB0047")
    override val crimsonAndCrimson: ComposeColor = colorPair("#EB0047", "#EB0047")
    override val green3: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val white20: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val lightGrey5: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))
    override val charcoal16: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val mint5: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val charcoal17: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val mint6: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val forestGreen27: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val charcoal18: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val forestGreen28: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val charcoal19: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    /**
     * With eight hex digits, parseColor takes the first pair as alpha and adds nothing, returning
     * 0x26F799B5 unchanged. Compose alpha is then 38/255, about 0.149, over pink's RGB.
     * translucentPink2 and translucentPink3 repeat this string.
     */
    override val translucentPink: ComposeColor = ComposeColor(Color.parseColor("#26F799B5"))
    override val paleGreen5: ComposeColor = ComposeColor(Color.parseColor("#EEFAEA"))
    override val forestGreen29: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val charcoal20: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val crimson11: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val charcoal21: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val lightGreen2: ComposeColor = ComposeColor(Color.parseColor("#50EB5D"))
    override val white21: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreen30: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val charcoal22: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val white22: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val charcoal23: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val white23: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val lightGrey6: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))
    override val aqua2: ComposeColor = ComposeColor(Color.parseColor("#83EAF2"))
    override val crimson12: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val forestGreen31: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val green4: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val forestGreen32: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val white24: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val white25: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val greenAndCharcoal: ComposeColor = colorPair("#18AB42", "#293033")
    override val charcoal24: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val forestGreen33: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val crimsonAndWhite: ComposeColor = colorPair("#EB0047", "#FFFFFF")
    override val whiteAndForestGreen2: ComposeColor = colorPair("#FFFFFF", "#005E3F")
    override val crimsonAndCrimson2: ComposeColor = colorPair("#EB0047", "#EB0047")
    override val greenAndSilver: ComposeColor = colorPair("#18AB42", "#B6BBBE")
    override val charcoal25: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val forestGreen34: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val lightGreyAndWhite: ComposeColor = colorPair("#DFE3E6", "#FFFFFF")
    /**
     * Tracing "#F2F7F5": red 242, green 247, blue 245. frost appears only once in this class.
     */
    override val frost: ComposeColor = ComposeColor(Color.parseColor("#F2F7F5"))
    override val white26: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val white27: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreen35: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val lightGrey7: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))
    override val green5: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val white28: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreen36: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val white29: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))

    init {
        ComposeColor(Color.parseColor("#E8F4F2"))
        ComposeColor(Color.parseColor("#293033"))
        ComposeColor(Color.parseColor("#F8F5E3"))
    }

    override val mint7: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val paleGreen6: ComposeColor = ComposeColor(Color.parseColor("#EEFAEA"))
    override val white30: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val green6: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val translucentPink2: ComposeColor = ComposeColor(Color.parseColor("#26F799B5"))
    override val green7: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val charcoal26: ComposeColor = ComposeColor(Color.parseColor("#293033"))
    override val lightGrey8: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))
    override val paleGreenAndWhite: ComposeColor = colorPair("#EEFAEA", "#FFFFFF")
    override val white31: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val mint8: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val whiteAndLime: ComposeColor = colorPair("#FFFFFF", "#91F54A")
    /**
     * The first argument, 98E692, is not parsed into any single-color slot here. charcoal is the
     * second argument, also passed as a raw string.
     */
    override val softGreenAndCharcoal: ComposeColor = colorPair("#98E692", "#293033")
    override val darkGreen5: ComposeColor = ComposeColor(Color.parseColor("#004730"))
    override val lightGreen3: ComposeColor = ComposeColor(Color.parseColor("#50EB5D"))

    init {
        ComposeColor(Color.parseColor("#005E3F"))
        ComposeColor(Color.parseColor("#18AB42"))
        ComposeColor(Color.parseColor("#99B5AC"))
    }

    override val paleGreen7: ComposeColor = ComposeColor(Color.parseColor("#EEFAEA"))
    override val forestGreen37: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val white32: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))

    init {
        ComposeColor(Color.parseColor("#EB0047"))
    }

    /**
     * This is the only override in the class that is not a color. It is the constant true for this
     * palette, and nothing in this class reads it.
     */
    override val enableDynamicColor: Boolean = true
    override val green8: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val sage4: ComposeColor = ComposeColor(Color.parseColor("#E0ECE8"))
    override val blush: ComposeColor = ComposeColor(Color.parseColor("#FAF1F4"))
    override val cream2: ComposeColor = ComposeColor(Color.parseColor("#F8F5E3"))
    /**
     * Tracing "#00150F": red 0, green 21, blue 15. It is darker than darkGreen, whose green is 71.
     */
    override val inkGreen: ComposeColor = ComposeColor(Color.parseColor("#00150F"))
    override val forestGreen38: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val green9: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    /**
     * The eight-digit string puts alpha 0x80 = 128 of 255, about 50 percent, over black.
     * parseColor returns 0x80000000, which as a Kotlin Int is Int.MIN_VALUE. Color(Int) still
     * reads it as an ARGB bit pattern, giving alpha about 0.5 with zero in every color channel.
     */
    override val scrim: ComposeColor = ComposeColor(Color.parseColor("#80000000"))
    /**
     * A six-digit string gets alpha 0xFF, so this is 0xFF000000, opaque black. It differs from
     * scrim only in the alpha byte.
     */
    override val black: ComposeColor = ComposeColor(Color.parseColor("#000000"))
    override val green10: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    /**
     * The first argument, F5F5F5, is not parsed into any single-color slot here. The second is the
     * same string the green slots parse.
     */
    override val smokeAndGreen: ComposeColor = colorPair("#F5F5F5", "#18AB42")
    override val green11: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val crimson13: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    override val crimson14: ComposeColor = ComposeColor(Color.parseColor("#EB0047"))
    /**
     * parseColor reads the hex digits without regard to case, so the lowercase f gives the same
     * value as "#AFB6BC": red 175, green 182, blue 188.
     */
    override val pewter: ComposeColor = ComposeColor(Color.parseColor("#AfB6BC"))
    /**
     * Tracing "#6BE765": red 107, green 231, blue 101. This is distinct from lightGreen (80, 235,
     * 93) and green (24, 171, 66).
     */
    override val freshGreen: ComposeColor = ComposeColor(Color.parseColor("#6BE765"))
    override val green12: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    override val white33: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val black2: ComposeColor = ComposeColor(Color.parseColor("#000000"))
    /**
     * Tracing "#FF3B30": red 255, green 59, blue 48. It is a different red from crimson, which is
     * 235, 0, 71.
     */
    override val signalRed: ComposeColor = ComposeColor(Color.parseColor("#FF3B30"))
    override val white34: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val white35: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val silver6: ComposeColor = ComposeColor(Color.parseColor("#B6BBBE"))
    override val darkGreen6: ComposeColor = ComposeColor(Color.parseColor("#004730"))
    override val mint9: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val forestGreen39: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val white36: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val white37: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val lime3: ComposeColor = ComposeColor(Color.parseColor("#91F54A"))
    override val lime4: ComposeColor = ComposeColor(Color.parseColor("#91F54A"))
    override val white38: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    /**
     * Both arguments are opaque white, the same string the white slots parse.
     */
    override val whiteAndWhite: ComposeColor = colorPair("#FFFFFF", "#FFFFFF")
    override val forestGreen40: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val mint10: ComposeColor = ComposeColor(Color.parseColor("#E8F4F2"))
    override val lightGrey9: ComposeColor = ComposeColor(Color.parseColor("#DFE3E6"))
    override val translucentPink3: ComposeColor = ComposeColor(Color.parseColor("#26F799B5"))
    override val white39: ComposeColor = ComposeColor(Color.parseColor("#FFFFFF"))
    override val forestGreen41: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
    override val green13: ComposeColor = ComposeColor(Color.parseColor("#18AB42"))
    /**
     * No initializer in this class reads another property. A slot can therefore move anywhere in
     * the class without changing any color value; only the order of evaluation during construction
     * changes.
     */
    override val forestGreen42: ComposeColor = ComposeColor(Color.parseColor("#005E3F"))
}
