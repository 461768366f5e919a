package app.di

private val firstCode = 52

private val secondCode = 53

/**
 * Accessors only; the values stay private to this file.
 */
fun getFirstCode(): Int {
    return firstCode
}

fun getSecondCode(): Int {
    return secondCode
}
