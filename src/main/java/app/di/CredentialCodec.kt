package app.di

import android.util.Base64

/**
 * The login protocol's encoding of field and header values: Base64 of the UTF-8 text, on one
 * line. decode inverts encode (the SSO page hands the credentials over in this form).
 */
object CredentialCodec {
    fun encode(value: String): String = Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    fun encodeHeader(value: String): String = encode(value)

    fun decode(value: String): String = String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
}
