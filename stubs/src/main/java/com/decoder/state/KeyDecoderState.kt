// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoder.state

class KeyDecoderState {
    @JvmField
    var index = 0
    @JvmField
    var key = 0
}
