// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoding.support

class DecoderCursor {
    @JvmField
    var index = 0
}
