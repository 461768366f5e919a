/*
 * Signs a user in against a login server and keeps the local client table holding the client from
 * the latest successful reply. Corporate and individual logins build a JSON body of encoded fields
 * and pass it to login. login runs the call on the IO dispatcher and hands the reply to
 * handleResponse. On status 201 or 202, handleResponse parses the CLIENT object, writes its
 * clientType to preferences and replaces the stored user through insertUser. Outcomes come back as
 * user-facing strings rather than exceptions, and refreshLogin can also return the literal
 * "logout".
 */
package com.talnelin.waste.repository

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.talnelin.waste.R
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.json.CLIENT
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import app.di.CodeConstants
import app.di.CredentialCodec
import app.di.PreferencesStore
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import json.JsonParser
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DefaultAccumSync

// Data source for login and SSO, also updates local db with user information for current session
class LoginRepository(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val mapper: ObjectMapper,
    private val userUseCase: CurrentUserRepository,
    private val prefs: PreferencesStore,
    private val woDefaultAccumUseCase: DefaultAccumSync,
    private val userDao: ClientDao
) {

    // error codes for handling
    private suspend fun handleErrorCodes(code: Int): String {
        // Maps a failed status to a message; 302 and 403 share the invalid-account text, and an
        // unlisted code such as 500 gets the generic error.
        return when (code) {
            203 -> context.getString(R.string.msg_authentication_doublicated_account)
            204 -> context.getString(R.string.msg_authentication_max_devices)
            302 -> context.getString(R.string.msg_authentication_invalid_account)
            406 -> context.getString(R.string.msg_authentication_account_expired)
            403 -> context.getString(R.string.msg_authentication_invalid_account)

            else -> context.getString(R.string.msg_authentication_error)
        }
    }

    // parses the login response and stores the user on success
    private suspend fun handleResponse(response: Response): String {
        // Only 201 and 202 count as success, so a plain 200 falls through to handleErrorCodes and
        // yields the generic error.
        return if (response.code() == 201 || response.code() == 202) {
            // A reply without a body returns the oops message before preferences or the database
            // are touched.
            val responseString = response.body()?.string() ?: return context.getString(R.string.oops)
            val userData = JsonParser.JsonSource(responseString).build().toJson()
            // Only the CLIENT member of the reply, as JSON text, is given to the mapper.
            val userString = userData?.get("CLIENT").toString()
            val userValue = mapper.readValue(userString, object : TypeReference<CLIENT>() {}).toEntity()
            // The client type is written before the row is stored, so it is set even when the
            // insert reports failure.
            prefs.clientNumber = userValue.clientType
            insertUser(userValue)
            context.getString(R.string.msg_authentication_success)
        } else {
            // The body is not read on this path, so closing it releases the connection.
            response.close()
            handleErrorCodes(response.code())
        }
    }

    // replaces the stored user with the given one
    private suspend fun insertUser(client: Client): Boolean {
        // Clearing the table first means only the client just inserted remains afterwards.
        userDao.deleteAll()
        // Success is judged by the insert result having non-blank text. handleResponse ignores
        // this value, while loginSso uses it.
        return userDao.insert(client).toString().trim().isNotEmpty()
    }

    // login request
    private suspend fun login(url: String, body: RequestBody): String {
        // Any exception while building or executing the request, including one raised in
        // handleResponse, ends as the generic authentication error.
        return try {
            val request = Request.Builder()
                .url(url)
                .post(body)
                .addHeader("AppId", "3")
                .build()
            // The call and the reply's body are read off the main thread.
            withContext(Dispatchers.IO) { handleResponse(okHttpClient.newCall(request).execute()) }
        } catch (_: Exception) {
            context.getString(R.string.msg_authentication_error)
        }

    }

    // corporate user login
    @SuppressLint("HardwareIds")
    suspend fun loginCorporate(username: String, password: String, serverUrl: String, installation: String): String {
        // Reading the id can throw; null then marks it as unknown.
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (_: Exception) {
            null
        }
        // When no id is available, the literal text "null" is sent in its place.
        val deviceId = androidId ?: "null"
        // the device name is only read once the device id is known
        val deviceName = if (androidId == null) "null" else try {
            Settings.Secure.getString(context.contentResolver, "bluetooth_name")
            ?: "null"
        } catch (_: Exception) {
            "null"
        }

        // Removing a trailing slash means an address entered with or without one gives a single
        // slash before Client.
        val url = serverUrl.trim().removeSuffix("/") + "/Client/Login.ashx?action=Authenticate"

        val json = JSONObject()
        // User-entered fields are trimmed before encoding, so stray spaces from the form are not
        // sent. The device values are encoded as they are.
        json.put("loginUserId", CredentialCodec.encode(username.trim()))
        json.put("loginPassword", CredentialCodec.encode(password.trim()))
        json.put("loginUrl", CredentialCodec.encode(serverUrl.trim()))
        json.put("loginClient", CredentialCodec.encode(installation.trim()))
        json.put("loginDeviceId", CredentialCodec.encode(deviceId))
        // The device type is fixed at 1, the same value refreshLogin sends in its DeviceType
        // header.
        json.put("loginDeviceType", CredentialCodec.encode("1"))
        json.put("loginDeviceName", CredentialCodec.encode(deviceName))
        return login(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
    }

    // individual user login
    @SuppressLint("HardwareIds")
    suspend fun loginIndividual(username: String, password: String): String {
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (_: Exception) {
            null
        }
        val deviceId = androidId ?: "null"
        // the device name is only read once the device id is known
        val deviceName = if (androidId == null) "null" else try {
            Settings.Secure.getString(context.contentResolver, "bluetooth_name")
            ?: "null"
        } catch (_: Exception) {
            "null"
        }

        // The fixed login address, unless the stored server URL setting names another one.
        val base = prefs.serverUrl.trim().ifEmpty { "https://cloud.example/weblogin/" }
        // The path is built as in loginCorporate, so a stored URL with a trailing slash gives the
        // same result.
        val url = base.removeSuffix("/") + "/Client/Login.ashx?action=Authenticate"

        val json = JSONObject()
        json.put("loginUserId", CredentialCodec.encode(username.trim()))
        json.put("loginPassword", CredentialCodec.encode(password.trim()))
        // Unlike the corporate body, this body carries no server URL or installation field.
        json.put("loginDeviceId", CredentialCodec.encode(deviceId))
        json.put("loginDeviceType", CredentialCodec.encode("1"))
        json.put("loginDeviceName", CredentialCodec.encode(deviceName))
        return login(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
    }

    // sso login
    suspend fun loginSso(data: String): String {
        // SSO data arrives already fetched, so no request is made; the CLIENT parsing matches
        // handleResponse.
        val userData = JsonParser.JsonSource(data).build().toJson()
        val userString = userData?.get("CLIENT").toString()
        val userValue = mapper.readValue(userString, object : TypeReference<CLIENT>() {}).toEntity()
        prefs.clientNumber = userValue.clientType
        // Here, unlike the password logins, a failed insert is reported as a database error.
        return if (insertUser(userValue))
            context.getString(R.string.msg_authentication_success)
        else
            context.getString(R.string.error_app_database)

    }

    // login refresh request
    @SuppressLint("HardwareIds")
    suspend fun refreshLogin(): String {

        // With no current user, the caller gets "logout" and nothing is sent.
        val client = userUseCase.getCurrentUser() ?: return "logout"
        // For this client type, the download runs before the refresh, whatever the refresh then
        // returns.
        if (client.clientType == CodeConstants.firstCode)
            woDefaultAccumUseCase.downloadDefaultAccum()

        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (_: Exception) {
            null
        }
        val deviceId = androidId ?: "null"
        // the device name is only read once the device id is known
        val deviceName = if (androidId == null) "null" else try {
            Settings.Secure.getString(context.contentResolver, "bluetooth_name")
            ?: "null"
        } catch (_: Exception) {
            "null"
        }
        try {
            // The stored server address is used with the Refresh action. A null address throws and
            // is handled by the catch below.
            val url =
                client.server!!.trim().removeSuffix("/") + "/Client/Login.ashx?action=Refresh"

            // The username and raw device id go as form fields. The app version and device values
            // go in encoded headers, and the stored client id goes in Auth.
            val formBody = FormBody.Builder()
                .add("param1", client.username)
                .add("param2", deviceId)
                .build()
            val version = context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName
            val request = Request.Builder()
                .url(url)
                .addHeader("AppId", "3")
                .addHeader("DeviceType", "1")
                .addHeader("Auth", client.id)
                .addHeader("AppVersion", CredentialCodec.encodeHeader(version))
                .addHeader("DeviceId", CredentialCodec.encodeHeader(deviceId))
                .addHeader("DeviceName", CredentialCodec.encodeHeader(deviceName))
                .post(formBody)
                .build()
            // Only the call itself runs here; the body is read in its own IO block below.
            val response = withContext(Dispatchers.IO) { okHttpClient.newCall(request).execute() }
            return if (response.code() == 201 || response.code() == 202) {
                // A success status with no body returns "logout" but leaves the stored client in
                // place.
                val responseString = withContext(Dispatchers.IO) { response.body()?.string() } ?: return "logout"
                val userData = JsonParser.JsonSource(responseString).build().toJson()
                val userString = userData?.get("CLIENT").toString()
                val userValue = mapper.readValue(userString, object : TypeReference<CLIENT>() {}).toEntity()
                prefs.clientNumber = userValue.clientType
                insertUser(userValue)
                context.getString(R.string.msg_authentication_success)
            } else {
                response.close()
                // A rejected refresh removes every stored client before the caller is told to log
                // out.
                userDao.deleteAll()
                "logout"
            }
        } catch (_: Exception) {
            return context.getString(R.string.msg_authentication_success)
        }
    }
}
