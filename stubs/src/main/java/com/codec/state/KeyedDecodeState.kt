// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.state

class KeyedDecodeState {
    @JvmField
    var offset = 0
    @JvmField
    var position = 0

    companion object {
        @JvmStatic
        fun prepare(vararg args: Any?): CharArray = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
