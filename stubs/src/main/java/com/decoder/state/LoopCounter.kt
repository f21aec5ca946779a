// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.decoder.state

class LoopCounter {
    @JvmField
    var index = 0
}
