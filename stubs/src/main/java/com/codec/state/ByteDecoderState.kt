// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.state

class ByteDecoderState {
    @JvmField
    var current = '\u0000'
    @JvmField
    var index = 0
    @JvmField
    var position = 0
    @JvmField
    var previous = '\u0000'
}
