package viewmodel

import range.CodeRange

/** HTTP status ranges that pick the client or server error texts. */
object ErrorRanges {
    @JvmField
    val clientRange = CodeRange(400, 499)

    @JvmField
    val serverRange = CodeRange(500, 599)
}
