/*
 * Runs one JDK HttpServer and answers each request in handle() under a lock on the instance, so
 * requests are answered one at a time. Any exception thrown while answering becomes a 400 reply
 * carrying its message. answer() routes by path: login and sign-in need no session, and every
 * other path needs an Auth header or auth query value equal to the ID of an unexpired account, or
 * it gets a 401. A download filters a section by key or by a case-insensitive match in any cell.
 * An upload whose kind FEEDS names adds a row keyed by the uploaded id, and that row is what a
 * later filtered download finds.
 */
package server

// A stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
// logs the accounts of its data file in, serves the records of that file in the RECORDS → section →
// RECS → R → C0…Cn shape, and keeps what is uploaded (in memory), so that a later download shows it.
// Start by hand: java -cp <classes and libraries> server.WasteServerKt [port] [data file]

import app.di.CredentialCodec
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.json.JSONArray
import org.json.JSONObject
import org.w3c.dom.Element
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Base64
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.math.*

class WasteServer(dataFile: File = File("stubs/server-data.xml")) {
    class Row(val key: String, val cells: MutableMap<String, String>)

    private val root = xml(dataFile.readText())
    private val accounts = children(child(root, "ACCOUNTS")).map { attrs(it) }
    private val settings = attrs(child(root, "SETTINGS")!!)
    private val reports = children(child(root, "REPORTS"))
    private val feeds = children(child(root, "FEEDS")).map { attrs(it) }
    private val sections: MutableMap<String, MutableList<Row>> = children(child(root, "RECORDS")).associate { s ->
        s.tagName to children(child(s, "RECS")).map { r -> Row(r.getAttribute("KEY"), children(r).associate { it.tagName to it.textContent }.toMutableMap()) }.toMutableList()
    }.toMutableMap()

    /** Every upload received, as (kind, payload), in order. */
    val uploads = mutableListOf<Pair<String, String>>()
    private val audits = mutableMapOf<String, MutableList<String>>()
    private val auditAreas = mutableMapOf<String, String>()
    private val staged = mutableListOf<Map<String, String>>()
    private var auditVersion = 0
    private var http: HttpServer? = null

    val url: String get() = "http://127.0.0.1:${http!!.address.port}/"

    fun start(port: Int = 0): WasteServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> synchronized(this@WasteServer) { handle(ex) } }
            start()
        }
        return this
    }

    fun stop() = http?.stop(0)

    private fun handle(ex: HttpExchange) {
        val (code, type, body) = try {
            answer(ex)
        } catch (e: Exception) {
            Triple(400, "text/plain", "Error: " + e.message)
        }
        val bytes = body.toByteArray(if (type == "application/pdf") Charsets.ISO_8859_1 else Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun answer(ex: HttpExchange): Triple<Int, String, String> {
        val path = ex.requestURI.path
        val query = form(ex.requestURI.rawQuery ?: "")
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val isForm = ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
        val p = if (isForm) form(text) else mapOf()
        val auth = ex.requestHeaders.getFirst("Auth") ?: query["auth"]
        val session = accounts.firstOrNull { it["ID"] == auth && !expired(it) }
        return when {
            path.endsWith("/Client/Login.ashx", true) -> login(query["action"], text, p, session)
            path.endsWith("/saml2/sso", true) -> signIn(p)
            path.contains("/saml2/", true) -> plain(200, signInForm(""), "text/html")
            session == null -> plain(401, "Unknown session")
            path.endsWith("/pda/runadhoc.ashx", true) -> printPage(query)
            path.endsWith("/pda/waste/wastewl.ashx", true) -> action(query["action"] ?: "", p, ex)
            else -> plain(404, "Not found: $path")
        }
    }

    // ----- sign-in -----
    private fun login(action: String?, body: String, p: Map<String, String>, session: Map<String, String>?) = when (action) {
        "Authenticate" -> {
            val json = JSONObject(body)
            fun field(k: String) = if (json.has(k)) CredentialCodec.decode(json.getString(k)) else null
            val account = accounts.firstOrNull { it["USERNAME"].equals(field("loginUserId"), true) }
            val installation = field("loginClient")
            when {
                account == null || account["PASSWORD"] != field("loginPassword") -> plain(403, "Invalid account")
                installation != null && !installation.equals(account["INSTALLATION"], true) -> plain(403, "Invalid account")
                expired(account) -> plain(406, "Account expired")
                else -> plain(201, client(account), "text/xml")
            }
        }
        "Refresh" -> if (session != null && session["USERNAME"].equals(p["param1"], true)) plain(202, client(session), "text/xml") else plain(401, "logout")
        else -> plain(404, "Unknown action $action")
    }

    private fun signIn(p: Map<String, String>): Triple<Int, String, String> {
        val account = accounts.firstOrNull { it["USERNAME"].equals(p["username"], true) && it["PASSWORD"] == p["password"] && !expired(it) }
            ?: return plain(200, signInForm("Invalid user name or password"), "text/html")
        val value = esc(CredentialCodec.encode(client(account)))
        return plain(200, "<html><body><p>Signed in</p><input type=\"hidden\" id=\"userCredentials\" value=\"$value\"/></body></html>", "text/html")
    }

    private fun signInForm(message: String) = "<html><body><p>$message</p><form method=\"post\" action=\"/saml2/sso\">" +
            "<input name=\"username\"/><input name=\"password\" type=\"password\"/><button type=\"submit\">Sign in</button></form></body></html>"

    /** The account's CLIENT record; SERVER is this server, so the app's later calls come here. */
    private fun client(a: Map<String, String>) = "<CLIENT>" + (a - "PASSWORD" - "INSTALLATION" + ("SERVER" to url))
        .entries.joinToString("") { "<${it.key}>${esc(it.value)}</${it.key}>" } + "</CLIENT>"

    /** EXPIRES is yymmdd, two hex digits each. */
    private fun expired(a: Map<String, String>): Boolean {
        val e = a["EXPIRES"] ?: return false
        val date = LocalDate.of(2000 + e.substring(0, 2).toInt(16), e.substring(2, 4).toInt(16), e.substring(4, 6).toInt(16))
        return date.isBefore(LocalDate.now())
    }

    // ----- the app's actions -----
    private fun action(action: String, p: Map<String, String>, ex: HttpExchange): Triple<Int, String, String> {
        val p1 = p["param1"] ?: ""
        return when (action) {
            "Download" -> download(p1, p["param2"] ?: "", p["param3"], p["param4"])
            "Upload" -> upload(p1, p["param2"] ?: "")
            "NewDrumId" -> plain(200, newDrumId())
            "StartAudit" -> plain(200, ((audits.keys.mapNotNull { it.toIntOrNull() }.maxOrNull() ?: 1000) + 1).toString().also { audits[it] = mutableListOf() })
            "AddAudit" -> audits[p1]?.let { ids ->
                auditAreas[p1] = p["param3"] ?: ""
                p["param4"]?.takeIf { it.isNotEmpty() && it !in ids }?.let { ids += it }
                plain(200, auditCounts(auditAreas[p1]!!, ids).joinToString("\n"))
            } ?: plain(404, "Unknown audit $p1")
            "EndAudit" -> audits[p1]?.let {
                plain(200, accounts.mapNotNull { a -> a["EMPLOYEEMAIL"]?.ifEmpty { null } }.joinToString("\n").ifEmpty { "No email address on file" })
            } ?: plain(404, "Unknown audit $p1")
            "AuditReport" -> audits[p1]?.let { ids ->
                val area = auditAreas[p1] ?: ""
                val counts = auditCounts(area, ids)
                plain(200, pdf(listOf("Audit $p1, accumulation area $area", "On record: ${counts[0]}", "Scanned there: ${counts[2]}",
                    "Scanned from another area: ${counts[3]}", "Scanned unknown: ${counts[4]}") + ids), "application/pdf")
            } ?: plain(404, "Unknown audit $p1")
            "ManifestInfo" -> rows("MFMAIN").firstOrNull { r -> r.cells.containsValue(p1) }?.let { info(it, manifestDrums(it.cells["C0"]!!)) }
                ?: plain(404, "Manifest $p1 not found")
            "ShipTagInfo" -> rows("SHIPTAG").firstOrNull { it.cells["C0"] == p["param2"] && it.key == p1 }
                ?.let { t -> rows("MFMAIN").firstOrNull { it.cells["C0"] == p1 }?.let { info(it, tagDrums(t.cells["C0"]!!)) } }
                ?: plain(200, "Ship tag ${p["param2"]} is not on manifest $p1")
            "PreassignedDrums" -> plain(200, JSONArray((if (p["param2"].isNullOrEmpty()) manifestDrums(p1) else tagDrums(p["param2"]!!)).map {
                JSONObject().put("DRUMID", it).put("PROFILEDESCRIPTION", profileOf(it))
            }).toString(), "application/json")
            "StagingInfo" -> stagedDrums(p1).let { plain(200, if (it.isEmpty()) "No drums staged for ship tag $p1" else (listOf(p1, staged.first { s -> s["SHIPTAG"] == p1 }["MANIFESTDOC"]!!) + it).joinToString("\n")) }
            "AddSandiaAudit" -> sandiaAudit(p1)
            "GetSettings" -> plain(200, "<SETTINGS>" + settings.entries.joinToString("") { "<${it.key}>${esc(it.value)}</${it.key}>" } + "</SETTINGS>", "text/xml")
            "DebugInfo" -> { uploads += "DebugInfo" to p1; plain(200, "Debug data received") }
            "SendLog" -> { uploads += "Log" to p1; plain(200, "Success: log received, ${p1.lines().size} lines") }
            "GetReports" -> plain(200, JSONObject().put("Reports", JSONArray(reports.map { r ->
                JSONObject().put("Name", r.getAttribute("Name")).put("Category", r.getAttribute("Category"))
                    .put("Filters", JSONArray(children(r).map { f -> JSONObject(attrs(f)).put("Popup", JSONArray(children(f).map { it.textContent })) }))
            })).put("ErrorMessage", "").toString(), "application/json")
            "GetBuildingMarkers" -> {
                val only = ex.requestHeaders.getFirst("BuildFilter").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
                records("BUILDING", rows("BUILDING").filter { only.isEmpty() || it.cells["C6"] in only })
            }
            "GetBuildingInfo" -> records("WASTE", rows("WASTE").filter { it.key == p1 })
            else -> plain(404, "Unknown action $action")
        }
    }

    private fun download(section: String, filter: String, lat: String?, lon: String?): Triple<Int, String, String> {
        if (section == "AUDITVERSION") {
            auditVersion++
            return records(section, listOf(Row("", mutableMapOf("C0" to "$auditVersion", "C1" to LocalDateTime.now().toString(), "C2" to LocalDate.now().toString()))))
        }
        val all = sections[section] ?: return plain(404, "Unknown section $section")
        var list = all.filter { r -> filter.isEmpty() || r.key == filter || r.cells.values.any { it.contains(filter, true) } }
        if (section == "DISTANCE" && !lat.isNullOrEmpty() && !lon.isNullOrEmpty()) {
            list = list.map { r -> Row(r.key, (r.cells + ("C9" to "%.2f".format(km(lat.toDouble(), lon.toDouble(), r.cells["C8"]!!.toDouble(), r.cells["C7"]!!.toDouble())))).toMutableMap()) }
                .sortedBy { it.cells["C9"]!!.toDouble() }
        }
        return records(section, list)
    }

    /** Keeps the upload; a kind named in FEEDS also adds its record to that section. Staging answers the ship tag's drums. */
    private fun upload(kind: String, payload: String): Triple<Int, String, String> {
        if (kind.isEmpty()) return plain(400, "Error: no upload kind")
        val doc = xml(payload)
        uploads += kind to payload
        for (f in feeds.filter { it["KIND"] == kind }) {
            val id = leaf(doc, f["FROM"]!!) ?: return plain(400, "Error: ${f["FROM"]} missing")
            val rows = sections.getOrPut(f["SECTION"]!!) { mutableListOf() }
            if (rows.none { it.cells["C0"] == id }) rows += Row(id, mutableMapOf("C0" to id))
        }
        if (kind == "ManifestStaging") {
            val s = listOf("SHIPTAG", "drumid", "SESSIONID", "MANIFESTDOC").zip(listOf("C0", "C1", "C2", "C3")).associate { (n, c) -> n to (leaf(doc, c) ?: "") }
            if (s["SHIPTAG"]!!.isEmpty() || s["drumid"]!!.isEmpty()) return plain(200, "Ship tag and drum are required")
            staged += s
            return plain(200, (listOf(s["SHIPTAG"]!!, s["MANIFESTDOC"]!!) + stagedDrums(s["SHIPTAG"]!!)).joinToString("\n"))
        }
        return plain(200, "Success: $kind received" + (leaf(doc, "DRUMID") ?: leaf(doc, "ITEMID") ?: "").let { if (it.isEmpty()) "" else " ($it)" })
    }

    /** Seven entries: record, accum, session, date, audits so far, a warning for an unknown container, a notice for an unknown area. */
    private fun sandiaAudit(payload: String): Triple<Int, String, String> {
        val rec = xml(payload).getElementsByTagName("REC").item(0) as? Element ?: return plain(400, "Error: no audit record")
        uploads += "SandiaAudit" to payload
        val id = rec.getAttribute("RECORD")
        val accum = rec.getAttribute("ACCUM")
        val known = (rows("DRUMSND") + rows("ITEMSND")).any { it.cells["C0"] == id }
        val warning = if (known) "" else "Container $id is not known"
        val notice = if (rows("HWACCUM").any { it.cells.containsValue(accum) }) "" else "Storage location $accum is not known"
        return plain(200, listOf(id, accum, rec.getAttribute("SESSION"), rec.getAttribute("AUDITDATE"), uploads.count { it.first == "SandiaAudit" }.toString(), warning, notice).joinToString("\n"))
    }

    private fun newDrumId(): String {
        val ids = (rows("DRUMSND") + rows("HWDRUM")).map { it.cells["C0"] ?: "" }
        val prefix = ids.firstOrNull()?.takeWhile { !it.isDigit() } ?: "D"
        return prefix + ((ids.mapNotNull { it.filter(Char::isDigit).toIntOrNull() }.maxOrNull() ?: 0) + 1)
    }

    /**
     * An area audit's five counts: containers on record in [accum]; those plus the scanned ones from another area or
     * unknown; scanned and on record there; scanned from another area; scanned and unknown.
     */
    private fun auditCounts(accum: String, ids: List<String>): List<Int> {
        val areas = listOf("HWDRUM" to "C5", "DRUMSND" to "C20", "ITEMSND" to "C3").flatMap { (s, c) -> rows(s).map { it.cells["C0"] to it.cells[c] } }.toMap()
        val there = areas.count { it.value == accum }
        val moved = ids.count { it in areas && areas[it] != accum }
        val unknown = ids.count { it !in areas }
        return listOf(there, there + moved + unknown, ids.count { areas[it] == accum }, moved, unknown)
    }

    /** A one-page PDF of [lines] (its bytes as ISO-8859-1 text, which handle() sends back unchanged). */
    private fun pdf(lines: List<String>): String = PDDocument().use { doc ->
        val page = PDPage().also { doc.addPage(it) }
        PDPageContentStream(doc, page).use { s ->
            s.beginText(); s.setFont(PDType1Font.HELVETICA, 11f); s.setLeading(15f); s.newLineAtOffset(50f, 740f)
            lines.forEach { s.showText(it); s.newLine() }
            s.endText()
        }
        ByteArrayOutputStream().also { doc.save(it) }.toByteArray().toString(Charsets.ISO_8859_1)
    }

    private fun stagedDrums(shipTag: String) = staged.filter { it["SHIPTAG"] == shipTag }.map { it["drumid"]!! }

    /** A manifest or ship tag lookup as the drum-to-manifest screens read it: its first drum ("0" when none), the manifest, its status, the count of drums. */
    private fun info(manifest: Row, drums: List<String>) =
        plain(200, listOf(drums.firstOrNull() ?: "0", manifest.cells["C0"], manifest.cells["C4"] ?: "", drums.size).joinToString("\n"))

    private fun manifestDrums(manifest: String) = rows("MFDRUM").filter { it.key == manifest }.map { it.cells["C0"]!! }

    /** The Sandia drums that carry the ship tag (C14), then those staged on it. */
    private fun tagDrums(shipTag: String) = (rows("DRUMSND").filter { it.cells["C14"] == shipTag }.map { it.cells["C0"]!! } + stagedDrums(shipTag)).distinct()

    /** The drum's profile description: a Sandia drum's own (C4), or that of a drum's profile. */
    private fun profileOf(drum: String) = rows("DRUMSND").firstOrNull { it.cells["C0"] == drum }?.cells?.get("C4")
        ?: rows("HWDRUM").firstOrNull { it.cells["C0"] == drum }?.let { d -> rows("HWPROFIL").firstOrNull { it.cells["C0"] == d.cells["C1"] }?.cells?.get("C2") } ?: ""

    /** The report's rows (its SECTION), kept where each given filter value is in the filter's Field cell. */
    private fun printPage(q: Map<String, String>): Triple<Int, String, String> {
        val report = reports.firstOrNull { it.getAttribute("Name") == q["param2"] && it.getAttribute("Category") == q["param3"] }
            ?: return plain(404, "Report ${q["param2"]} not found", "text/html")
        val given = JSONArray(String(Base64.getDecoder().decode(q["param4"] ?: "")))
        val fields = children(report).associate { it.getAttribute("Identifier") to it.getAttribute("Field") }
        val list = rows(report.getAttribute("SECTION")).filter { r ->
            (0 until given.length()).all { i ->
                val v = given.getJSONObject(i).optString("v")
                v.isEmpty() || r.cells[fields[given.getJSONObject(i).optString("i")]]?.contains(v, true) == true
            }
        }
        val table = list.joinToString("") { r -> "<tr>" + r.cells.values.joinToString("") { "<td>${esc(it)}</td>" } + "</tr>" }
        return plain(200, "<html><body><h1>${esc(report.getAttribute("Name"))}</h1><table>$table</table><p>${list.size} rows</p></body></html>", "text/html")
    }

    // ----- helpers -----
    private fun rows(section: String) = sections[section] ?: mutableListOf()

    private fun records(section: String, rows: List<Row>) = plain(200, "<RECORDS><$section><RECS>" + rows.joinToString("") { r ->
        "<R>" + r.cells.entries.joinToString("") { "<${it.key}>${esc(it.value)}</${it.key}>" } + "</R>"
    } + "</RECS></$section></RECORDS>", "text/xml")

    private fun plain(code: Int, body: String, type: String = "text/plain") = Triple(code, type, body)

    private fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    companion object {
        fun xml(text: String): Element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(text.byteInputStream()).documentElement
        fun child(e: Element?, name: String) = e?.let { children(it).firstOrNull { c -> c.tagName == name } }
        fun children(e: Element?): List<Element> = e?.childNodes?.let { n -> (0 until n.length).map { n.item(it) }.filterIsInstance<Element>() } ?: listOf()
        fun attrs(e: Element): Map<String, String> = (0 until e.attributes.length).associate { e.attributes.item(it).nodeName to e.attributes.item(it).nodeValue }
        fun leaf(e: Element, name: String): String? = e.getElementsByTagName(name).item(0)?.textContent
        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
        fun form(s: String): Map<String, String> = s.split("&").filter { it.contains("=") }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    }
}

fun main(args: Array<String>) {
    val server = WasteServer(File(args.getOrElse(1) { "stubs/server-data.xml" })).start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Waste server on " + server.url)
}
