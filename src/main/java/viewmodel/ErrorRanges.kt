package viewmodel

/** HTTP status ranges that pick the client or server error texts. */
object ErrorRanges {
    @JvmField
    val clientRange = IntRange(400, 499)

    @JvmField
    val serverRange = IntRange(500, 599)
}
