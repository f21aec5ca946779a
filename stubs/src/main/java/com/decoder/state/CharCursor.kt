// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoder.state

class CharCursor {
    @JvmField
    var position = 0
}
