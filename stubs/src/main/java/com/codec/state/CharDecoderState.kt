// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.state

class CharDecoderState {
    @JvmField
    var index = 0
    @JvmField
    var offset = 0

    companion object {
        @JvmStatic
        fun decode(vararg args: Any?): CharArray = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
