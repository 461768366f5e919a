/*
 * Reads three hex pairs as year, month and day, e.g. "18010F" gives "Expires: 15/1/2024".
 */
package app.di

object ExpiryParser {

    fun parseExpiry(string: String): String {
        val year = Integer.parseInt(string.substring(0, 2), 16)
        val month = Integer.parseInt(string.substring(2, 4), 16)
        val day = Integer.parseInt(string.substring(4, 6), 16)
        return "Expires: ${day}/${month}/20" + year
    }
}
