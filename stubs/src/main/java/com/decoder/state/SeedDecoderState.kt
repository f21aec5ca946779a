// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoder.state

class SeedDecoderState {
    @JvmField
    var offset = 0
    @JvmField
    var position = 0

    companion object {
        @JvmStatic
        fun transform(vararg args: Any?): CharArray = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
