// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoding.support

class DecoderState {
    @JvmField
    var count = 0
    @JvmField
    var current = 0
    @JvmField
    var index = 0
    @JvmField
    var previous = 0
}
