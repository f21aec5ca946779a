// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.cipher.state

class DecoderState {
    @JvmField
    var cipherChar = '\u0000'
    @JvmField
    var index = 0
}
