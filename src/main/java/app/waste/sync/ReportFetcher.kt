package app.waste.sync

import android.util.Base64
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.entity.Report
import com.talnelin.waste.model.entity.ReportBase
import com.talnelin.waste.repository.RemoteRepository
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.text.Charsets

class ReportFetcher(
    private val remoteRepository: RemoteRepository
) {

    suspend fun fetchReports(): ReportBase {
        return remoteRepository.downloadSandiaReports()
    }

    suspend fun buildPrintUrl(client: Client, report: Report, params: Map<String, String>?): String {
        // Report parameters are sent as a Base64-encoded JSON array of {"i": key, "v": value} objects
        val paramsArray = JSONArray()
        // Null or empty params still encode an empty array, so param4 is always present.
        if (!params.isNullOrEmpty()) {
            for ((key, value) in params) {
                // For example {"a": "1"} becomes [{"i":"a","v":"1"}] before encoding.
                paramsArray.put(JSONObject().apply {
                    put("i", key)
                    put("v", value)
                })
            }
        }
        val paramsJsonString = paramsArray.toString()
        val paramsJson = paramsJsonString.toByteArray(Charsets.UTF_8)
        val base64Params = URLEncoder.encode(Base64.encodeToString(paramsJson, Base64.NO_WRAP), "UTF-8")

        // client.server is joined directly, so it needs its trailing slash; name, category and the
        // Base64 text (unwrapped) are URL-encoded.
        return "${client.server}pda/runadhoc.ashx?action=printing&param1=run&param2=${URLEncoder.encode(report.name, "UTF-8")}&param3=${URLEncoder.encode(report.category, "UTF-8")}&param0=html&param4=$base64Params&auth=${client.id}"
    }
}
