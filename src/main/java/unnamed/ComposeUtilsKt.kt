/*
 * Helpers that pass their arguments on to Composer and ComposableLambdaImpl calls in a fixed
 * order, combine a value's hash with a seed and a multiplier, and join values into text with
 * StringBuilder. The Composer helpers add no logic beyond the order of the calls they make. The
 * hash helpers all compute (hashCode + seed) * prime. The string helpers either return a finished
 * String or hand back the builder for more appends. No state is shared between the functions.
 */
package unnamed

import android.net.Uri

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import kotlin.jvm.internal.Intrinsics

/**
 * The result of number.toInt() is thrown away. checkNotNullParameter throws when segment is null,
 * naming it by name, so composer.e only runs with a non-null segment.
 */
fun consumeSegment(number: Number, segment: Transition.Segment<*>?, name: String, composer: Composer, key: Int) {
    number.toInt()
    Intrinsics.checkNotNullParameter(segment, name)
    composer.e(key)
}

fun consumeModifier(
    number: Number,
    modifier: Modifier?,
    name: String,
    composer: Composer,
    key: Int
) {
    number.toInt()
    Intrinsics.checkNotNullParameter(modifier, name)
    composer.e(key)
}

/**
 * Example: value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
 */
fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float) =
    (value - origin) * scale + offset

/**
 * Int arithmetic wraps on overflow rather than failing. For example, hashBoolean(true, 0, 31)
 * gives 1231 * 31 = 38161.
 */
fun hashFloat(value: Float, seed: Int, prime: Int) = (value.hashCode() + seed) * prime

fun hashLong(value: Long, seed: Int, prime: Int) = (value.hashCode() + seed) * prime

fun hashList(list: List<*>, seed: Int, prime: Int) = (list.hashCode() + seed) * prime

fun hashFunction(function: Function0<*>, seed: Int, prime: Int) = (function.hashCode() + seed) * prime

fun hashBoolean(value: Boolean, seed: Int, prime: Int) = (value.hashCode() + seed) * prime

/**
 * Calls composer.e with key1 and then key2, and returns whatever composer.f yields.
 */
fun rememberValue(composer: Composer, key1: Int, key2: Int): Any? {
    composer.e(key1)
    composer.e(key2)
    return composer.f()
}

/**
 * revIndex 1 returns the last element: with size 4 it reads index 3. A revIndex of 0, or one above
 * the size, throws IndexOutOfBoundsException.
 */
fun getFromEnd(list: ArrayList<*>, revIndex: Int) = list[list.size - revIndex]

/**
 * A null Uri or null String argument is appended as the text "null".
 */
fun concatInt(prefix: String, value: Int) = StringBuilder(prefix).append(value).toString()

fun concatUri(prefix: String, uri: Uri?) = StringBuilder(prefix).append(uri).toString()

fun concat3(a: String, b: String?, c: String?) = StringBuilder(a).append(b).append(c).toString()

fun concat5(a: String, b: String?, c: String?, d: String?, e: String?) =
    StringBuilder(a).append(b).append(c).append(d).append(e).toString()

/**
 * These append helpers change the given builder as well as returning its full text.
 */
fun appendFloatAndChar(builder: StringBuilder, value: Float, char: Char) =
    builder.append(value).append(char).toString()

fun appendIntAndChar(builder: StringBuilder, value: Int, char: Char) =
    builder.append(value).append(char).toString()

fun appendLongAndString(builder: StringBuilder, value: Long, string: String?) =
    builder.append(value).append(string).toString()

fun appendTwoStrings(builder: StringBuilder, a: String?, b: String?) =
    builder.append(a).append(b).toString()

fun appendListAndString(builder: StringBuilder, value: List<*>?, string: String?) =
    builder.append(value).append(string).toString()

fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, char: Char) =
    builder.append(value).append(char).toString()

fun appendBooleanAndString(builder: StringBuilder, value: Boolean, string: String?) =
    builder.append(value).append(string).toString()

/**
 * Returns the builder rather than a String, so callers can keep appending.
 */
fun newBuilderWithIntAndString(first: String, value: Int, second: String?) =
    StringBuilder(first).append(value).append(second)

/**
 * A null prefix makes the text start with "null".
 */
fun newBuilderWithString(prefix: String?, value: String?) = StringBuilder().append(prefix).append(value)

fun newBuilderWith2Strings(prefix: String, a: String?, b: String?) =
    StringBuilder(prefix).append(a).append(b)

/**
 * Appends the text form of a Color rebuilt from the same packed value. The builder is changed in
 * place and nothing is returned.
 */
fun appendColor(color: Color, builder: StringBuilder, string: String?) {
    builder.append(Color(color.value)).append(string)
}

fun withGroup(
    key: Int,
    composer: Composer,
    startGroupOption: Int,
    content: @Composable () -> Unit,
) {
    // D gets the key before w gets the option and the content.
    composer.D(key)
    composer.w(startGroupOption, content)
}

fun withGroupImpl(
    key: Int,
    composer: ComposerImpl,
    startGroupOption: Int,
    content: @Composable () -> Unit,
) {
    // This is the ComposerImpl form of withGroup, using L0 instead of D.
    composer.L0(key)
    composer.w(startGroupOption, content)
}

fun invokeLambda(key: Int, lambda: ComposableLambdaImpl, updater: SkippableUpdater<*>, composer: Composer, intArg: Int) {
    // a0 runs with the updater, composer and key before composer.e receives intArg.
    lambda.a0(updater, composer, key)
    composer.e(intArg)
}

fun invokeLambdaImpl(key: Int, lambda: ComposableLambdaImpl, updater: SkippableUpdater<*>, composer: ComposerImpl, intArg: Int) {
    lambda.a0(updater, composer, key)
    composer.e(intArg)
}

fun recordFlags(composer: ComposerImpl, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
    // The flags go to W one at a time, in the order a, b, c, d.
    composer.W(a)
    composer.W(b)
    composer.W(c)
    composer.W(d)
}
