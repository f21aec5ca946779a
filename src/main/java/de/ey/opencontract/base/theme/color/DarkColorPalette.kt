/*
 * Builds the dark-theme colors as Compose Color values, each parsed from a hex string by Android's
 * color parser or built by colorPair from two hex strings. Every getter returns the field of the
 * same name, and those fields are assigned one by one in declaration order while the palette is
 * constructed, so a getter returns its color only once construction has finished. Fields marked
 * override also replace a property of OCColors, so the same Color can be read either as that
 * property or through its getter. Private fields can be read only through their getter.
 * isLightTheme answers false for this palette.
 */
package de.ey.opencontract.base.theme.color

import android.graphics.Color as AndroidColor

import androidx.compose.ui.graphics.Color


/**
 * Color palette for the dark theme.
 */
class DarkColorPalette : OCColors() {

    /**
     * Returns a constant and reads no color field, so unlike the color getters its answer does not
     * depend on construction having finished.
     */
    override fun isLightTheme(): Boolean = false

    /**
     * Each getter from here down only returns the field of the same name declared further below.
     * To change a color, edit that field's initializer and leave the getter alone. Reading any of
     * these getters before the constructor finishes would see a field that has not been assigned
     * yet.
     */
    override fun emerald(): Color = emerald
    override fun whiteSmoke(): Color = whiteSmoke
    /**
     * Returns a field built by colorPair from two hex strings rather than from one parsed color;
     * the field's initializer shows which two.
     */
    override fun limeAndWhiteSmoke(): Color = limeAndWhiteSmoke
    override fun blackGreen(): Color = blackGreen
    override fun darkPine(): Color = darkPine
    /**
     * darkPine2 through darkPine4 each return their own field. Those fields hold the same hex as
     * darkPine today, but editing one field changes only its own getter.
     */
    override fun darkPine2(): Color = darkPine2
    override fun darkPine3(): Color = darkPine3
    override fun darkPine4(): Color = darkPine4
    override fun mossGray(): Color = mossGray
    override fun darkPine5(): Color = darkPine5
    override fun taupeAndTranslucentMauve(): Color = taupeAndTranslucentMauve
    /**
     * charcoal() and the overridden OCColors property charcoal read the same field, so both always
     * give the same Color.
     */
    override fun charcoal(): Color = charcoal
    override fun charcoal2(): Color = charcoal2
    override fun charcoal3(): Color = charcoal3
    override fun charcoal4(): Color = charcoal4
    /**
     * pink through pink4 are backed by override fields, while pink5 and every later pink getter is
     * backed by a private field that only the getter exposes.
     */
    override fun pink(): Color = pink
    override fun charcoal5(): Color = charcoal5
    override fun emerald2(): Color = emerald2
    override fun whiteSmoke2(): Color = whiteSmoke2
    override fun yellow(): Color = yellow
    override fun lime(): Color = lime
    override fun deepTeal(): Color = deepTeal
    override fun pink2(): Color = pink2
    override fun brightGreen(): Color = brightGreen
    override fun yellow2(): Color = yellow2
    override fun aqua(): Color = aqua
    override fun pink3(): Color = pink3
    override fun mauve(): Color = mauve
    override fun mauve2(): Color = mauve2
    override fun darkPine6(): Color = darkPine6
    override fun darkPine7(): Color = darkPine7
    override fun darkPineAndPink(): Color = darkPineAndPink
    override fun mauve3(): Color = mauve3
    override fun pink4(): Color = pink4
    override fun mauve4(): Color = mauve4
    override fun lime2(): Color = lime2
    override fun forest(): Color = forest
    override fun lime3(): Color = lime3
    override fun leafGreen(): Color = leafGreen
    override fun forest2(): Color = forest2
    override fun forestAndLime(): Color = forestAndLime
    override fun lime4(): Color = lime4
    override fun leafGreen2(): Color = leafGreen2
    override fun lime5(): Color = lime5
    override fun lime6(): Color = lime6
    override fun limeAndGrassGreen(): Color = limeAndGrassGreen
    override fun leafGreenPair(): Color = leafGreenPair
    override fun evergreen(): Color = evergreen
    override fun evergreen2(): Color = evergreen2
    override fun darkEvergreen(): Color = darkEvergreen
    override fun pink5(): Color = pink5
    override fun darkPine8(): Color = darkPine8
    override fun leafGreen3(): Color = leafGreen3
    override fun darkPineAndLime(): Color = darkPineAndLime
    override fun lime7(): Color = lime7
    override fun darkPine9(): Color = darkPine9
    override fun lime8(): Color = lime8
    override fun evergreen3(): Color = evergreen3
    override fun grassGreen(): Color = grassGreen
    override fun darkPine10(): Color = darkPine10
    override fun evergreen4(): Color = evergreen4
    override fun whiteSmoke3(): Color = whiteSmoke3
    override fun slate(): Color = slate
    override fun whiteSmoke4(): Color = whiteSmoke4
    override fun slate2(): Color = slate2
    override fun whiteSmoke5(): Color = whiteSmoke5
    override fun limeAndDeepTeal(): Color = limeAndDeepTeal
    override fun slate3(): Color = slate3
    override fun brightGreen2(): Color = brightGreen2
    override fun gunmetal(): Color = gunmetal
    override fun evergreen5(): Color = evergreen5
    override fun evergreen6(): Color = evergreen6
    override fun leafGreen4(): Color = leafGreen4
    override fun leafGreen5(): Color = leafGreen5
    override fun jetAndSilver(): Color = jetAndSilver
    override fun limeAndWhite(): Color = limeAndWhite
    override fun blackGreen2(): Color = blackGreen2
    override fun lime9(): Color = lime9
    override fun lime10(): Color = lime10
    override fun gunmetal2(): Color = gunmetal2
    /**
     * Backed by an override field, like every white getter except whitePair, so the color is also
     * reachable as the OCColors property.
     */
    override fun white(): Color = white
    override fun lime11(): Color = lime11
    override fun silver(): Color = silver
    override fun silver2(): Color = silver2
    override fun mossGray2(): Color = mossGray2
    override fun white2(): Color = white2
    override fun leafGreen6(): Color = leafGreen6
    override fun steelGray(): Color = steelGray
    override fun steelGray2(): Color = steelGray2
    override fun mossGray3(): Color = mossGray3
    override fun lime12(): Color = lime12
    override fun leafGreen7(): Color = leafGreen7
    override fun forest3(): Color = forest3
    override fun brightGreen3(): Color = brightGreen3
    override fun slate4(): Color = slate4
    override fun whiteSmoke6(): Color = whiteSmoke6
    override fun lime13(): Color = lime13
    override fun silver3(): Color = silver3
    override fun silver4(): Color = silver4
    override fun whiteSmoke7(): Color = whiteSmoke7
    override fun slate5(): Color = slate5
    override fun pink6(): Color = pink6
    override fun silver5(): Color = silver5
    override fun lime14(): Color = lime14
    override fun silver6(): Color = silver6
    override fun slate6(): Color = slate6
    override fun pink7(): Color = pink7
    /**
     * silver7 is the first silver getter whose field is private; silver through silver6 also
     * override OCColors properties.
     */
    override fun silver7(): Color = silver7
    override fun whiteSmoke8(): Color = whiteSmoke8
    override fun whiteSmoke9(): Color = whiteSmoke9
    override fun slate7(): Color = slate7
    override fun whiteSmoke10(): Color = whiteSmoke10
    override fun lime15(): Color = lime15
    override fun whiteSmoke11(): Color = whiteSmoke11
    override fun slate8(): Color = slate8
    override fun pink8(): Color = pink8
    override fun charcoal6(): Color = charcoal6
    override fun charcoal7(): Color = charcoal7
    override fun pink9(): Color = pink9
    override fun charcoal8(): Color = charcoal8
    override fun emerald3(): Color = emerald3
    override fun charcoal9(): Color = charcoal9
    override fun brightGreen4(): Color = brightGreen4
    override fun emerald4(): Color = emerald4
    override fun yellow3(): Color = yellow3
    override fun whiteSmoke12(): Color = whiteSmoke12
    override fun charcoal10(): Color = charcoal10
    override fun darkPineAndDeepTeal(): Color = darkPineAndDeepTeal
    override fun whiteSmoke13(): Color = whiteSmoke13
    override fun whiteSmoke14(): Color = whiteSmoke14
    override fun deepTeal2(): Color = deepTeal2
    override fun limeAndSlate(): Color = limeAndSlate
    override fun mossGray4(): Color = mossGray4
    override fun taupe(): Color = taupe
    override fun pink10(): Color = pink10
    override fun slate9(): Color = slate9
    override fun limeAndMossGray(): Color = limeAndMossGray
    override fun whiteSmoke15(): Color = whiteSmoke15
    override fun whiteSmokeAndTaupe(): Color = whiteSmokeAndTaupe
    override fun whiteSmoke16(): Color = whiteSmoke16
    override fun whiteSmokeAndPink(): Color = whiteSmokeAndPink
    override fun pinkAndBlackGreen(): Color = pinkAndBlackGreen
    override fun brightGreen5(): Color = brightGreen5
    override fun blackGreen3(): Color = blackGreen3
    override fun slate10(): Color = slate10
    override fun whiteSmoke17(): Color = whiteSmoke17
    override fun aqua2(): Color = aqua2
    override fun blackGreen4(): Color = blackGreen4
    /**
     * slate11 and the slate getters after it are backed by private fields, while slate through
     * slate10 override OCColors properties.
     */
    override fun slate11(): Color = slate11
    override fun whiteSmoke18(): Color = whiteSmoke18
    override fun whiteSmoke19(): Color = whiteSmoke19
    override fun brightGreen6(): Color = brightGreen6
    override fun white3(): Color = white3
    /**
     * Returns the one color in this group whose hex string carries an alpha byte; the field's
     * initializer gives the worked value.
     */
    override fun translucentMauve(): Color = translucentMauve
    override fun evergreen7(): Color = evergreen7
    override fun lime16(): Color = lime16
    override fun whiteSmoke20(): Color = whiteSmoke20
    override fun pink11(): Color = pink11
    override fun blackGreen5(): Color = blackGreen5
    override fun brightGreen7(): Color = brightGreen7
    override fun evergreen8(): Color = evergreen8
    override fun lime17(): Color = lime17
    override fun whiteSmoke21(): Color = whiteSmoke21
    override fun white4(): Color = white4
    override fun charcoal11(): Color = charcoal11
    override fun blackGreen6(): Color = blackGreen6
    override fun slate12(): Color = slate12
    /**
     * aqua3's field is private, while aqua and aqua2 override OCColors properties.
     */
    override fun aqua3(): Color = aqua3
    override fun pink12(): Color = pink12
    override fun whiteSmoke22(): Color = whiteSmoke22
    override fun brightGreen8(): Color = brightGreen8
    override fun lime18(): Color = lime18
    override fun white5(): Color = white5
    override fun deepTeal3(): Color = deepTeal3
    override fun limeAndWhiteSmoke2(): Color = limeAndWhiteSmoke2
    override fun whiteSmoke23(): Color = whiteSmoke23
    override fun whiteSmoke24(): Color = whiteSmoke24
    override fun pinkAndWhite(): Color = pinkAndWhite
    override fun whiteAndEvergreen(): Color = whiteAndEvergreen
    override fun pinkPair(): Color = pinkPair
    override fun brightGreenAndLightGray(): Color = brightGreenAndLightGray
    override fun whiteSmoke25(): Color = whiteSmoke25
    override fun lime19(): Color = lime19
    override fun darkOverlayAndBlackGreen(): Color = darkOverlayAndBlackGreen
    override fun blackGreen7(): Color = blackGreen7
    override fun white6(): Color = white6
    override fun lime20(): Color = lime20
    override fun deepTeal4(): Color = deepTeal4
    override fun slate13(): Color = slate13
    override fun brightGreen9(): Color = brightGreen9
    override fun darkGray(): Color = darkGray
    override fun lime21(): Color = lime21
    override fun deepTeal5(): Color = deepTeal5
    override fun deepTeal6(): Color = deepTeal6
    override fun mossGray5(): Color = mossGray5
    override fun deepTeal7(): Color = deepTeal7
    override fun brightGreen10(): Color = brightGreen10
    /**
     * translucentSage() and translucentSage2() return two separate fields built from the same
     * eight-digit string, so editing one leaves the other unchanged.
     */
    override fun translucentSage(): Color = translucentSage
    override fun lime22(): Color = lime22
    override fun whiteSmoke26(): Color = whiteSmoke26
    override fun slate14(): Color = slate14
    override fun darkPineAndDeepTeal2(): Color = darkPineAndDeepTeal2
    override fun deepTeal8(): Color = deepTeal8
    override fun slate15(): Color = slate15
    override fun whiteSmokeAndSlate(): Color = whiteSmokeAndSlate
    override fun mossGrayAndWhiteSmoke(): Color = mossGrayAndWhiteSmoke
    override fun whiteSmoke27(): Color = whiteSmoke27
    override fun brightGreen11(): Color = brightGreen11
    override fun darkPine11(): Color = darkPine11
    override fun lime23(): Color = lime23
    override fun evergreen9(): Color = evergreen9
    override fun limePair(): Color = limePair
    override fun lime24(): Color = lime24
    override fun pink13(): Color = pink13
    override fun taupe2(): Color = taupe2
    override fun white7(): Color = white7
    override fun emerald5(): Color = emerald5
    override fun kellyGreen(): Color = kellyGreen
    /**
     * Returns a partly transparent black; the alpha worked out from its hex string is shown at the
     * field.
     */
    override fun halfTransparentBlack(): Color = halfTransparentBlack
    override fun white8(): Color = white8
    override fun kellyGreen2(): Color = kellyGreen2
    override fun kellyGreen3(): Color = kellyGreen3
    override fun kellyGreen4(): Color = kellyGreen4
    override fun crimson(): Color = crimson
    override fun crimson2(): Color = crimson2
    override fun ash(): Color = ash
    override fun whiteSmoke28(): Color = whiteSmoke28
    override fun mint(): Color = mint
    override fun kellyGreen5(): Color = kellyGreen5
    override fun white9(): Color = white9
    override fun white10(): Color = white10
    override fun red(): Color = red
    override fun raisin(): Color = raisin
    override fun white11(): Color = white11
    override fun slate16(): Color = slate16
    override fun mossGray6(): Color = mossGray6
    override fun darkPine12(): Color = darkPine12
    override fun whiteSmoke29(): Color = whiteSmoke29
    override fun white12(): Color = white12
    override fun white13(): Color = white13
    override fun lime25(): Color = lime25
    override fun lime26(): Color = lime26
    override fun white14(): Color = white14
    override fun whitePair(): Color = whitePair
    override fun lime27(): Color = lime27
    override fun deepTeal9(): Color = deepTeal9
    override fun slate17(): Color = slate17
    override fun translucentSage2(): Color = translucentSage2
    override fun blackGreen8(): Color = blackGreen8
    override fun white15(): Color = white15
    override fun brightGreen12(): Color = brightGreen12
    /**
     * platinum is the last getter and its field is the last one declared, so it is the last color
     * to be assigned during construction.
     */
    override fun platinum(): Color = platinum


    /**
     * Android's parseColor turns "#RRGGBB" into an ARGB Int with the alpha byte set to 0xFF. The
     * Compose Color(Int) constructor then reads that Int as ARGB. For #005E3F that gives alpha
     * 255, red 0, green 94 and blue 63. parseColor throws IllegalArgumentException on a string it
     * cannot read, so a typo in any literal here makes the whole palette fail to construct.
     */
    private val emerald: Color = Color(AndroidColor.parseColor("#005E3F"))
    /**
     * #F5F5F5 gives red, green and blue of 245 each at full opacity. The same literal backs every
     * whiteSmoke field that uses a single color.
     */
    private val whiteSmoke: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    /**
     * colorPair receives the raw hex strings, not parsed Colors. Here they are the lime literal
     * first and the whiteSmoke literal second.
     */
    private val limeAndWhiteSmoke: Color = colorPair("#91F54A", "#F5F5F5")
    /**
     * #00150F gives red 0, green 21 and blue 15. blackGreen2 through blackGreen8 repeat this
     * literal.
     */
    private val blackGreen: Color = Color(AndroidColor.parseColor("#00150F"))
    /**
     * #0F2921 gives red 15, green 41 and blue 33. darkPine through darkPine12 all use this
     * literal, but each is its own field.
     */
    private val darkPine: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val darkPine2: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val darkPine3: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val darkPine4: Color = Color(AndroidColor.parseColor("#0F2921"))
    /**
     * #415242 gives red 65, green 82 and blue 66, shared by mossGray through mossGray6.
     */
    private val mossGray: Color = Color(AndroidColor.parseColor("#415242"))
    private val darkPine5: Color = Color(AndroidColor.parseColor("#0F2921"))
    /**
     * The first string matches the taupe literal and the second matches the eight-digit
     * translucentMauve literal. The pair therefore differs from taupe and from mauve on their own.
     */
    private val taupeAndTranslucentMauve: Color = colorPair("#4F4A40", "#66996474")
    /**
     * Declared override, so this value replaces OCColors' charcoal property, and the charcoal()
     * getter above returns this same field. #293033 gives red 41, green 48 and blue 51.
     */
    override val charcoal: Color = Color(AndroidColor.parseColor("#293033"))
    override val charcoal2: Color = Color(AndroidColor.parseColor("#293033"))
    override val charcoal3: Color = Color(AndroidColor.parseColor("#293033"))
    override val charcoal4: Color = Color(AndroidColor.parseColor("#293033"))
    /**
     * #F580A3 gives red 245, green 128 and blue 163. pink2 through pink13 repeat it, but only pink
     * through pink4 are override fields.
     */
    override val pink: Color = Color(AndroidColor.parseColor("#F580A3"))
    override val charcoal5: Color = Color(AndroidColor.parseColor("#293033"))
    private val emerald2: Color = Color(AndroidColor.parseColor("#005E3F"))
    private val whiteSmoke2: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    /**
     * #F5D954 gives red 245, green 217 and blue 84, also used by yellow2 and yellow3.
     */
    override val yellow: Color = Color(AndroidColor.parseColor("#F5D954"))
    /**
     * #91F54A gives red 145, green 245 and blue 74. It is the most repeated literal here, used by
     * lime through lime27 and inside several colorPair calls.
     */
    override val lime: Color = Color(AndroidColor.parseColor("#91F54A"))
    /**
     * #0E3A2D gives red 14, green 58 and blue 45, shared by deepTeal through deepTeal9.
     */
    private val deepTeal: Color = Color(AndroidColor.parseColor("#0E3A2D"))

    init {
        Color(AndroidColor.parseColor("#293033"))
        Color(AndroidColor.parseColor("#293033"))
    }

    override val pink2: Color = Color(AndroidColor.parseColor("#F580A3"))
    /**
     * #50EB5D gives red 80, green 235 and blue 93, repeated by brightGreen2 through brightGreen12.
     */
    private val brightGreen: Color = Color(AndroidColor.parseColor("#50EB5D"))
    override val yellow2: Color = Color(AndroidColor.parseColor("#F5D954"))
    /**
     * #89E4EB gives red 137, green 228 and blue 235.
     */
    override val aqua: Color = Color(AndroidColor.parseColor("#89E4EB"))
    override val pink3: Color = Color(AndroidColor.parseColor("#F580A3"))
    /**
     * #996474 gives red 153, green 100 and blue 116. Those are the same color channels that
     * translucentMauve adds an alpha byte to.
     */
    private val mauve: Color = Color(AndroidColor.parseColor("#996474"))
    private val mauve2: Color = Color(AndroidColor.parseColor("#996474"))
    private val darkPine6: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val darkPine7: Color = Color(AndroidColor.parseColor("#0F2921"))
    /**
     * colorPair gets the darkPine literal first and the pink literal second.
     */
    private val darkPineAndPink: Color = colorPair("#0F2921", "#F580A3")
    private val mauve3: Color = Color(AndroidColor.parseColor("#996474"))
    override val pink4: Color = Color(AndroidColor.parseColor("#F580A3"))
    private val mauve4: Color = Color(AndroidColor.parseColor("#996474"))
    override val lime2: Color = Color(AndroidColor.parseColor("#91F54A"))
    /**
     * #2E5D22 gives red 46, green 93 and blue 34.
     */
    private val forest: Color = Color(AndroidColor.parseColor("#2E5D22"))
    override val lime3: Color = Color(AndroidColor.parseColor("#91F54A"))
    /**
     * #3A6F27 gives red 58, green 111 and blue 39, shared by leafGreen through leafGreen7.
     */
    private val leafGreen: Color = Color(AndroidColor.parseColor("#3A6F27"))
    private val forest2: Color = Color(AndroidColor.parseColor("#2E5D22"))
    /**
     * colorPair gets the forest literal first and the lime literal second.
     */
    private val forestAndLime: Color = colorPair("#2E5D22", "#91F54A")
    override val lime4: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val leafGreen2: Color = Color(AndroidColor.parseColor("#3A6F27"))
    private val lime5: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val lime6: Color = Color(AndroidColor.parseColor("#91F54A"))
    /**
     * The second string, #63C546, is the same literal as the grassGreen field.
     */
    private val limeAndGrassGreen: Color = colorPair("#91F54A", "#63C546")
    /**
     * The same hex string is passed as both arguments to colorPair.
     */
    private val leafGreenPair: Color = colorPair("#3A6F27", "#3A6F27")
    /**
     * #004730 gives red 0, green 71 and blue 48, repeated by evergreen2 through evergreen9.
     */
    private val evergreen: Color = Color(AndroidColor.parseColor("#004730"))
    private val evergreen2: Color = Color(AndroidColor.parseColor("#004730"))
    /**
     * #00291C gives red 0, green 41 and blue 28. It is a different literal from evergreen, despite
     * the similar name.
     */
    private val darkEvergreen: Color = Color(AndroidColor.parseColor("#00291C"))
    private val pink5: Color = Color(AndroidColor.parseColor("#F580A3"))
    private val darkPine8: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val leafGreen3: Color = Color(AndroidColor.parseColor("#3A6F27"))
    private val darkPineAndLime: Color = colorPair("#0F2921", "#91F54A")
    private val lime7: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val darkPine9: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val lime8: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val evergreen3: Color = Color(AndroidColor.parseColor("#004730"))
    /**
     * #63C546 gives red 99, green 197 and blue 70.
     */
    private val grassGreen: Color = Color(AndroidColor.parseColor("#63C546"))
    private val darkPine10: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val evergreen4: Color = Color(AndroidColor.parseColor("#004730"))
    private val whiteSmoke3: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    /**
     * #384747 gives red 56, green 71 and blue 71. It is an override field, as are slate2 through
     * slate10.
     */
    override val slate: Color = Color(AndroidColor.parseColor("#384747"))
    private val whiteSmoke4: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    override val slate2: Color = Color(AndroidColor.parseColor("#384747"))
    private val whiteSmoke5: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    /**
     * colorPair gets the lime literal first and the deepTeal literal second.
     */
    private val limeAndDeepTeal: Color = colorPair("#91F54A", "#0E3A2D")
    override val slate3: Color = Color(AndroidColor.parseColor("#384747"))
    private val brightGreen2: Color = Color(AndroidColor.parseColor("#50EB5D"))
    /**
     * #41494D gives red 65, green 73 and blue 77, also used by gunmetal2.
     */
    private val gunmetal: Color = Color(AndroidColor.parseColor("#41494D"))
    private val evergreen5: Color = Color(AndroidColor.parseColor("#004730"))
    private val evergreen6: Color = Color(AndroidColor.parseColor("#004730"))
    private val leafGreen4: Color = Color(AndroidColor.parseColor("#3A6F27"))
    private val leafGreen5: Color = Color(AndroidColor.parseColor("#3A6F27"))

    init {
        Color(AndroidColor.parseColor("#C7CCD1"))
        Color(AndroidColor.parseColor("#C7CCD1"))
        Color(AndroidColor.parseColor("#C7CCD1"))
        Color(AndroidColor.parseColor("#F5F5F5"))
        Color(AndroidColor.parseColor("#F5F5F5"))
    }

    /**
     * The first string, #1D1D1F, appears nowhere else as its own field. The second matches the
     * silver literal.
     */
    private val jetAndSilver: Color = colorPair("#1D1D1F", "#C7CCD1")

    init {
        Color(AndroidColor.parseColor("#F5F5F5"))
        Color(AndroidColor.parseColor("#91F54A"))
        Color(AndroidColor.parseColor("#18AB42"))
        Color(AndroidColor.parseColor("#F5F5F5"))
        Color(AndroidColor.parseColor("#1D1D1F"))
        Color(AndroidColor.parseColor("#91F54A"))
        Color(AndroidColor.parseColor("#18AB42"))
        Color(AndroidColor.parseColor("#91F54A"))
        Color(AndroidColor.parseColor("#91F54A"))
        Color(AndroidColor.parseColor("#FFFFFF"))
    }

    /**
     * colorPair gets the lime literal first and the white literal second.
     */
    private val limeAndWhite: Color = colorPair("#91F54A", "#FFFFFF")
    private val blackGreen2: Color = Color(AndroidColor.parseColor("#00150F"))

    init {
        Color(AndroidColor.parseColor("#004730"))
        Color(AndroidColor.parseColor("#FFFFFF"))
        Color(AndroidColor.parseColor("#91F54A"))
        Color(AndroidColor.parseColor("#41494D"))
    }

    private val lime9: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val lime10: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val gunmetal2: Color = Color(AndroidColor.parseColor("#41494D"))

    init {
        Color(AndroidColor.parseColor("#FFFFFF"))
        Color(AndroidColor.parseColor("#91F54A"))
        Color(AndroidColor.parseColor("#FFFFFF"))
        Color(AndroidColor.parseColor("#41494D"))
    }

    /**
     * #FFFFFF gives 255 on every channel, fully opaque. It is an override field like the other
     * single-color white fields.
     */
    override val white: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val lime11: Color = Color(AndroidColor.parseColor("#91F54A"))
    /**
     * #C7CCD1 gives red 199, green 204 and blue 209.
     */
    override val silver: Color = Color(AndroidColor.parseColor("#C7CCD1"))
    override val silver2: Color = Color(AndroidColor.parseColor("#C7CCD1"))
    private val mossGray2: Color = Color(AndroidColor.parseColor("#415242"))

    init {
        Color(AndroidColor.parseColor("#FFFFFF"))
        Color(AndroidColor.parseColor("#3A6F27"))
        Color(AndroidColor.parseColor("#FFFFFF"))
        Color(AndroidColor.parseColor("#41494D"))
    }

    override val white2: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val leafGreen6: Color = Color(AndroidColor.parseColor("#3A6F27"))
    /**
     * #6D767C gives red 109, green 118 and blue 124, also used by steelGray2.
     */
    private val steelGray: Color = Color(AndroidColor.parseColor("#6D767C"))
    private val steelGray2: Color = Color(AndroidColor.parseColor("#6D767C"))
    private val mossGray3: Color = Color(AndroidColor.parseColor("#415242"))
    private val lime12: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val leafGreen7: Color = Color(AndroidColor.parseColor("#3A6F27"))
    private val forest3: Color = Color(AndroidColor.parseColor("#2E5D22"))
    private val brightGreen3: Color = Color(AndroidColor.parseColor("#50EB5D"))
    override val slate4: Color = Color(AndroidColor.parseColor("#384747"))
    private val whiteSmoke6: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val lime13: Color = Color(AndroidColor.parseColor("#91F54A"))
    override val silver3: Color = Color(AndroidColor.parseColor("#C7CCD1"))
    override val silver4: Color = Color(AndroidColor.parseColor("#C7CCD1"))
    private val whiteSmoke7: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    override val slate5: Color = Color(AndroidColor.parseColor("#384747"))
    private val pink6: Color = Color(AndroidColor.parseColor("#F580A3"))
    override val silver5: Color = Color(AndroidColor.parseColor("#C7CCD1"))
    private val lime14: Color = Color(AndroidColor.parseColor("#91F54A"))
    override val silver6: Color = Color(AndroidColor.parseColor("#C7CCD1"))
    override val slate6: Color = Color(AndroidColor.parseColor("#384747"))
    private val pink7: Color = Color(AndroidColor.parseColor("#F580A3"))
    private val silver7: Color = Color(AndroidColor.parseColor("#C7CCD1"))
    private val whiteSmoke8: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val whiteSmoke9: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    override val slate7: Color = Color(AndroidColor.parseColor("#384747"))
    private val whiteSmoke10: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val lime15: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val whiteSmoke11: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    override val slate8: Color = Color(AndroidColor.parseColor("#384747"))
    private val pink8: Color = Color(AndroidColor.parseColor("#F580A3"))
    override val charcoal6: Color = Color(AndroidColor.parseColor("#293033"))
    override val charcoal7: Color = Color(AndroidColor.parseColor("#293033"))
    private val pink9: Color = Color(AndroidColor.parseColor("#F580A3"))
    override val charcoal8: Color = Color(AndroidColor.parseColor("#293033"))
    private val emerald3: Color = Color(AndroidColor.parseColor("#005E3F"))
    override val charcoal9: Color = Color(AndroidColor.parseColor("#293033"))
    private val brightGreen4: Color = Color(AndroidColor.parseColor("#50EB5D"))
    private val emerald4: Color = Color(AndroidColor.parseColor("#005E3F"))
    override val yellow3: Color = Color(AndroidColor.parseColor("#F5D954"))
    private val whiteSmoke12: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    override val charcoal10: Color = Color(AndroidColor.parseColor("#293033"))
    /**
     * darkPineAndDeepTeal2 further down passes the same two strings, but it is a separate field.
     */
    private val darkPineAndDeepTeal: Color = colorPair("#0F2921", "#0E3A2D")
    private val whiteSmoke13: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val whiteSmoke14: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val deepTeal2: Color = Color(AndroidColor.parseColor("#0E3A2D"))
    /**
     * colorPair gets the lime literal first and the slate literal second.
     */
    private val limeAndSlate: Color = colorPair("#91F54A", "#384747")
    private val mossGray4: Color = Color(AndroidColor.parseColor("#415242"))
    /**
     * #4F4A40 gives red 79, green 74 and blue 64, also used by taupe2.
     */
    private val taupe: Color = Color(AndroidColor.parseColor("#4F4A40"))
    private val pink10: Color = Color(AndroidColor.parseColor("#F580A3"))
    override val slate9: Color = Color(AndroidColor.parseColor("#384747"))
    private val limeAndMossGray: Color = colorPair("#91F54A", "#415242")
    private val whiteSmoke15: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val whiteSmokeAndTaupe: Color = colorPair("#F5F5F5", "#4F4A40")
    private val whiteSmoke16: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val whiteSmokeAndPink: Color = colorPair("#F5F5F5", "#F580A3")
    private val pinkAndBlackGreen: Color = colorPair("#F580A3", "#00150F")
    private val brightGreen5: Color = Color(AndroidColor.parseColor("#50EB5D"))
    private val blackGreen3: Color = Color(AndroidColor.parseColor("#00150F"))
    override val slate10: Color = Color(AndroidColor.parseColor("#384747"))
    private val whiteSmoke17: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    override val aqua2: Color = Color(AndroidColor.parseColor("#89E4EB"))
    private val blackGreen4: Color = Color(AndroidColor.parseColor("#00150F"))
    /**
     * From here on the slate fields are private and no longer override OCColors properties.
     */
    private val slate11: Color = Color(AndroidColor.parseColor("#384747"))
    private val whiteSmoke18: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val whiteSmoke19: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val brightGreen6: Color = Color(AndroidColor.parseColor("#50EB5D"))
    override val white3: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    /**
     * An eight-digit string is read by parseColor as #AARRGGBB. Alpha 0x66 is 102 of 255, about
     * 40% opacity, over red 153, green 100 and blue 116.
     */
    private val translucentMauve: Color = Color(AndroidColor.parseColor("#66996474"))
    private val evergreen7: Color = Color(AndroidColor.parseColor("#004730"))
    private val lime16: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val whiteSmoke20: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val pink11: Color = Color(AndroidColor.parseColor("#F580A3"))
    private val blackGreen5: Color = Color(AndroidColor.parseColor("#00150F"))
    private val brightGreen7: Color = Color(AndroidColor.parseColor("#50EB5D"))
    private val evergreen8: Color = Color(AndroidColor.parseColor("#004730"))
    private val lime17: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val whiteSmoke21: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    override val white4: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    override val charcoal11: Color = Color(AndroidColor.parseColor("#293033"))
    private val blackGreen6: Color = Color(AndroidColor.parseColor("#00150F"))
    private val slate12: Color = Color(AndroidColor.parseColor("#384747"))
    private val aqua3: Color = Color(AndroidColor.parseColor("#89E4EB"))
    private val pink12: Color = Color(AndroidColor.parseColor("#F580A3"))
    private val whiteSmoke22: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val brightGreen8: Color = Color(AndroidColor.parseColor("#50EB5D"))
    private val lime18: Color = Color(AndroidColor.parseColor("#91F54A"))
    override val white5: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val deepTeal3: Color = Color(AndroidColor.parseColor("#0E3A2D"))
    private val limeAndWhiteSmoke2: Color = colorPair("#91F54A", "#F5F5F5")
    private val whiteSmoke23: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val whiteSmoke24: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val pinkAndWhite: Color = colorPair("#F580A3", "#FFFFFF")
    private val whiteAndEvergreen: Color = colorPair("#FFFFFF", "#004730")
    private val pinkPair: Color = colorPair("#F580A3", "#F580A3")
    /**
     * The second string, #B6BBBE, appears only here. The first matches the brightGreen literal.
     */
    private val brightGreenAndLightGray: Color = colorPair("#50EB5D", "#B6BBBE")
    private val whiteSmoke25: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val lime19: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val darkOverlayAndBlackGreen: Color = colorPair("#000000E6", "#00150F")
    private val blackGreen7: Color = Color(AndroidColor.parseColor("#00150F"))
    override val white6: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val lime20: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val deepTeal4: Color = Color(AndroidColor.parseColor("#0E3A2D"))
    private val slate13: Color = Color(AndroidColor.parseColor("#384747"))
    private val brightGreen9: Color = Color(AndroidColor.parseColor("#50EB5D"))
    /**
     * #252525 gives 37 on each of red, green and blue.
     */
    private val darkGray: Color = Color(AndroidColor.parseColor("#252525"))
    private val lime21: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val deepTeal5: Color = Color(AndroidColor.parseColor("#0E3A2D"))

    init {
        Color(AndroidColor.parseColor("#074145"))
        Color(AndroidColor.parseColor("#F5F5F5"))
        Color(AndroidColor.parseColor("#4F4A40"))
    }

    private val deepTeal6: Color = Color(AndroidColor.parseColor("#0E3A2D"))
    private val mossGray5: Color = Color(AndroidColor.parseColor("#415242"))
    private val deepTeal7: Color = Color(AndroidColor.parseColor("#0E3A2D"))
    private val brightGreen10: Color = Color(AndroidColor.parseColor("#50EB5D"))
    /**
     * Read as #AARRGGBB, alpha 0x99 is 153 of 255, about 60% opacity, over red 100, green 116 and
     * blue 102.
     */
    private val translucentSage: Color = Color(AndroidColor.parseColor("#99647466"))
    private val lime22: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val whiteSmoke26: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val slate14: Color = Color(AndroidColor.parseColor("#384747"))
    private val darkPineAndDeepTeal2: Color = colorPair("#0F2921", "#0E3A2D")
    private val deepTeal8: Color = Color(AndroidColor.parseColor("#0E3A2D"))
    private val slate15: Color = Color(AndroidColor.parseColor("#384747"))
    private val whiteSmokeAndSlate: Color = colorPair("#F5F5F5", "#384747")
    private val mossGrayAndWhiteSmoke: Color = colorPair("#415242", "#F5F5F5")
    private val whiteSmoke27: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    private val brightGreen11: Color = Color(AndroidColor.parseColor("#50EB5D"))

    init {
        Color(AndroidColor.parseColor("#F5F5F5"))
        Color(AndroidColor.parseColor("#004730"))
        Color(AndroidColor.parseColor("#3A6F27"))
    }

    private val darkPine11: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val lime23: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val evergreen9: Color = Color(AndroidColor.parseColor("#004730"))
    /**
     * The lime literal is passed as both arguments to colorPair.
     */
    private val limePair: Color = colorPair("#91F54A", "#91F54A")
    private val lime24: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val pink13: Color = Color(AndroidColor.parseColor("#F580A3"))
    private val taupe2: Color = Color(AndroidColor.parseColor("#4F4A40"))
    override val white7: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val emerald5: Color = Color(AndroidColor.parseColor("#005E3F"))
    /**
     * #18AB42 gives red 24, green 171 and blue 66, shared by kellyGreen through kellyGreen5.
     */
    private val kellyGreen: Color = Color(AndroidColor.parseColor("#18AB42"))
    /**
     * Read as #AARRGGBB, alpha 0x80 is 128 of 255, about 50% opacity, over black.
     */
    private val halfTransparentBlack: Color = Color(AndroidColor.parseColor("#80000000"))
    override val white8: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val kellyGreen2: Color = Color(AndroidColor.parseColor("#18AB42"))
    private val kellyGreen3: Color = Color(AndroidColor.parseColor("#18AB42"))
    private val kellyGreen4: Color = Color(AndroidColor.parseColor("#18AB42"))
    /**
     * #EB0047 gives red 235, green 0 and blue 71, also used by crimson2, and both are override
     * fields.
     */
    override val crimson: Color = Color(AndroidColor.parseColor("#EB0047"))
    override val crimson2: Color = Color(AndroidColor.parseColor("#EB0047"))
    /**
     * The mixed-case "Af" is accepted, because parseColor reads hex digits in either case. The
     * result is red 175, green 182 and blue 188.
     */
    private val ash: Color = Color(AndroidColor.parseColor("#AfB6BC"))
    private val whiteSmoke28: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    /**
     * #6BE765 gives red 107, green 231 and blue 101.
     */
    override val mint: Color = Color(AndroidColor.parseColor("#6BE765"))
    private val kellyGreen5: Color = Color(AndroidColor.parseColor("#18AB42"))
    override val white9: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    override val white10: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    /**
     * #FF3B30 gives red 255, green 59 and blue 48.
     */
    override val red: Color = Color(AndroidColor.parseColor("#FF3B30"))
    /**
     * #211F26 gives red 33, green 31 and blue 38.
     */
    private val raisin: Color = Color(AndroidColor.parseColor("#211F26"))
    override val white11: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val slate16: Color = Color(AndroidColor.parseColor("#384747"))
    private val mossGray6: Color = Color(AndroidColor.parseColor("#415242"))
    private val darkPine12: Color = Color(AndroidColor.parseColor("#0F2921"))
    private val whiteSmoke29: Color = Color(AndroidColor.parseColor("#F5F5F5"))
    override val white12: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    override val white13: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val lime25: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val lime26: Color = Color(AndroidColor.parseColor("#91F54A"))
    override val white14: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    /**
     * The white literal is passed as both arguments, unlike the single-color white fields, which
     * use parseColor directly.
     */
    private val whitePair: Color = colorPair("#FFFFFF", "#FFFFFF")
    private val lime27: Color = Color(AndroidColor.parseColor("#91F54A"))
    private val deepTeal9: Color = Color(AndroidColor.parseColor("#0E3A2D"))
    private val slate17: Color = Color(AndroidColor.parseColor("#384747"))
    /**
     * Uses the same literal as translucentSage but is its own field, so the two can diverge.
     */
    private val translucentSage2: Color = Color(AndroidColor.parseColor("#99647466"))
    private val blackGreen8: Color = Color(AndroidColor.parseColor("#00150F"))
    override val white15: Color = Color(AndroidColor.parseColor("#FFFFFF"))
    private val brightGreen12: Color = Color(AndroidColor.parseColor("#50EB5D"))
    /**
     * #DFE3E6 gives red 223, green 227 and blue 230. As the last declared field, it is assigned
     * last during construction.
     */
    private val platinum: Color = Color(AndroidColor.parseColor("#DFE3E6"))
}
