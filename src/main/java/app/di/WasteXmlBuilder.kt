/*
 * Assembles XML fragments as plain strings for waste-tracking records: drums, items, manifests,
 * tanks, transfers, audits and device details. Each builder takes strings or an entity object and
 * passes most values through Android's TextUtils.htmlEncode. It then concatenates fixed tags
 * around them, with no parsing or validation. Some builders return a whole document rooted at
 * WASTEDATA or ROOT; others return a single row, record or element that only makes sense inside a
 * larger envelope. The open and close helpers at the end supply those envelope tags, so a caller
 * concatenates an opener, one or more fragments and the matching closer, in that order. The object
 * holds no state.
 */
package app.di

import android.text.TextUtils

import com.talnelin.waste.model.entity.AssignDrumToManifest
import com.talnelin.waste.model.entity.DrumToManifestWO
import com.talnelin.waste.model.entity.ManifestToTank
import com.talnelin.waste.model.entity.ReceiveToDrum
import com.talnelin.waste.model.entity.SmartTransfer

object WasteXmlBuilder {

	/**
	 * Delegates to TextUtils.htmlEncode, which turns <, >, &, double quotes and single quotes into
	 * entities; for example, "A&B <x>" becomes "A&amp;B &lt;x&gt;". The entity-based builders use
	 * this wrapper while the parameter-based ones call htmlEncode directly, so both routes produce
	 * the same text.
	 */
	private fun escapeXml(value: String): String {
		// HTML encode tags, entities and quotes
		return TextUtils.htmlEncode(value)
	}
	/**
	 * Builds a complete <HWITEM>...</HWITEM> block.
	 * Tag values are HTML-encoded.
	 */
	fun buildHwItem(
		itemId: String,
		drumId: String,
		accum: String,
		quantity: String,
		unit: String
	): String {
		// Element order is fixed and each child sits on its own line. The block ends with a
		// newline, so several HWITEM blocks can be appended back to back.
		return buildString {
			append("<HWITEM>\n")
			append("<ITEMID>${TextUtils.htmlEncode(itemId)}</ITEMID>\n")
			append("<DRUMID>${TextUtils.htmlEncode(drumId)}</DRUMID>\n")
			append("<ACCUMAREA>${TextUtils.htmlEncode(accum)}</ACCUMAREA>\n")
			append("<QUANTITY>${TextUtils.htmlEncode(quantity)}</QUANTITY>\n")
			append("<UNIT>${TextUtils.htmlEncode(unit)}</UNIT>\n")
			append("</HWITEM>\n")
		}
	}
	/**
	 * Produces a one-row table: a COLS header naming each column with a numeric ID, then RECS
	 * holding one R whose Cn child carries the value for the column with ID n. All four parameters
	 * default to empty, which yields empty C elements rather than omitted ones, so the row has
	 * four cells.
	 */
	fun buildHwItemColumns(
		itemId: String = "",
		drumId: String = "",
		accum: String = "",
		mobileSource: String = ""
	): String {
		return buildString {
			append("<HWITEM>\n")

			append("<COLS>\n")
			append("<COL NAME=\"ITEMID\" ID=\"0\"/>\n")
			append("<COL NAME=\"DRUMID\" ID=\"1\"/>\n")
			append("<COL NAME=\"LOCATION\" ID=\"2\"/>\n")
			append("<COL NAME=\"MOBILESOURCE\" ID=\"3\"/>\n")
			append("</COLS>\n")

			append("<RECS>\n")
			append("<R>\n")
			// The accum argument lands in C2, which the header above names LOCATION rather than
			// ACCUMAREA.
			append("<C0>${TextUtils.htmlEncode(itemId)}</C0>\n")
			append("<C1>${TextUtils.htmlEncode(drumId)}</C1>\n")
			append("<C2>${TextUtils.htmlEncode(accum)}</C2>\n")
			append("<C3>$mobileSource</C3>\n")
			append("</R>\n")
			append("</RECS>\n")

			append("</HWITEM>\n")
		}
	}

	/**
	 * Emits only an R row with four cells, no header and no ID attribute. The cell order (ship
	 * tag, drum, session, manifest) differs from the parameter order and matches the column header
	 * written by openManifestStagingBlock. Rows built here therefore fit between that opener,
	 * which ends inside RECS, and closeManifestAuditBlock, which starts by closing RECS.
	 */
	fun buildDrumRecord(
		drum: String = "",
		manifest: String = "",
		shipTag: String = "",
		session: String = ""
	): String {
		return buildString {
			append("<R>\n")
			append("<C0>${TextUtils.htmlEncode(shipTag)}</C0>\n")
			append("<C1>${TextUtils.htmlEncode(drum)}</C1>\n")
			append("<C2>${TextUtils.htmlEncode(session)}</C2>\n")
			append("<C3>${TextUtils.htmlEncode(manifest)}</C3>\n")
			append("</R>\n")
		}
	}
	/**
	 * Parameter order is not column order: bol goes to C3 (BOLID, ID 3) and shipTag to C4
	 * (SHIPTAG, ID 4). Passing arguments by position in header order would put each value in the
	 * other's column; named arguments avoid that.
	 */
	fun buildHwDrum(
		drumId: String = "",
		accum: String = "",
		manifestDoc: String = "",
		shipTag: String = "",
		bol: String = "",
		mobileSource: String = ""
	): String {
		return buildString {
			append("<HWDRUM>\n")

			append("<COLS>\n")
			append("<COL NAME=\"DRUMID\" ID=\"0\"/>\n")
			append("<COL NAME=\"ACCUMAREA\" ID=\"1\"/>\n")
			append("<COL NAME=\"M_ST_DOC\" ID=\"2\"/>\n")
			append("<COL NAME=\"BOLID\" ID=\"3\"/>\n")
			append("<COL NAME=\"SHIPTAG\" ID=\"4\"/>\n")
			append("<COL NAME=\"MOBILESOURCE\" ID=\"5\"/>\n")
			append("</COLS>\n")

			append("<RECS>\n")
			append("<R>\n")
			// Each Cn index must keep matching the COL ID in the header above. Inserting a column
			// means renumbering both the header and every later cell.
			append("<C0>${TextUtils.htmlEncode(drumId)}</C0>\n")
			append("<C1>${TextUtils.htmlEncode(accum)}</C1>\n")
			append("<C2>${TextUtils.htmlEncode(manifestDoc)}</C2>\n")
			append("<C3>${TextUtils.htmlEncode(bol)}</C3>\n")
			append("<C4>${TextUtils.htmlEncode(shipTag)}</C4>\n")
			append("<C5>$mobileSource</C5>\n")
			append("</R>\n")
			append("</RECS>\n")

			append("</HWDRUM>\n")
		}
	}

	/**
	 * Builds a structured waste data XML block.
	 */
	fun buildWasteItem(
		itemId: String,
		drumId: String,
		accum: String,
		quantity: String,
		unit: String
	): String {
		// Holds the same five children, in the same order, as buildHwItem, but under a WASTEDATA
		// root. The closing tag has no trailing newline, so the result is a complete document
		// rather than a block to append.
		return buildString {
			append("<WASTEDATA>\n")
			append("<ITEMID>${TextUtils.htmlEncode(itemId)}</ITEMID>\n")
			append("<DRUMID>${TextUtils.htmlEncode(drumId)}</DRUMID>\n")
			append("<ACCUMAREA>${TextUtils.htmlEncode(accum)}</ACCUMAREA>\n")
			append("<QUANTITY>${TextUtils.htmlEncode(quantity)}</QUANTITY>\n")
			append("<UNIT>${TextUtils.htmlEncode(unit)}</UNIT>\n")
			append("</WASTEDATA>")
		}
	}
	/**
	 * Written without any newlines, unlike most builders here. The single R element carries ID
	 * "0". The item's itemDrum goes to column RECTOMOVE and accum to ACCUMAREA, both encoded
	 * through escapeXml.
	 */
	fun buildSmartTransfer(item: SmartTransfer): String {
		return buildString {
			append("<WASTEDATA>")
			append("<SMART>")

			append("<COLS>")
			append("<COL NAME=\"RECTOMOVE\" ID=\"0\"/>")
			append("<COL NAME=\"ACCUMAREA\" ID=\"1\"/>")
			append("</COLS>")

			append("<RECS>")
			append("<R ID=\"0\">")
			append("<C0>${escapeXml(item.itemDrum)}</C0>")
			append("<C1>${escapeXml(item.accum)}</C1>")
			append("</R>")
			append("</RECS>")

			append("</SMART>")
			append("</WASTEDATA>")
		}
	}
	/**
	 * Builds a <R ID="0"> waste record row.
	 */
	fun buildWasteRecordRow(
		profile: String = "",
		stream: String = "",
		drumId: String = "",
		quantity: String = "",
		unit: String = "",
		accum: String = "",
		manifestDoc: String = "",
		tankId: String = "",
		size: String = "",
		type: String = "",
		destinationDrum: String = "",
		notes: String = "",
		requestType: String = "0",
		location: String = "",
		treatCode: String = "",
		mobileSource: String = "",
		shipTag : String = ""
	): String {
		// Returns only the R row (ID "0") with twenty cells, C0 through C19, and no COLS header.
		// The cell positions only carry meaning against the header of whatever envelope the caller
		// wraps around the row. C10, C11 and C13 are always written empty. requestType defaults to
		// "0" rather than empty, so an omitted request type still sends a value.
		return buildString {
			append("<R ID=\"0\">\n")

			append("<C0>${TextUtils.htmlEncode(profile)}</C0>\n")
			append("<C1>${TextUtils.htmlEncode(stream)}</C1>\n")
			append("<C2>${TextUtils.htmlEncode(drumId)}</C2>\n")
			append("<C3>${TextUtils.htmlEncode(quantity)}</C3>\n")
			append("<C4>${TextUtils.htmlEncode(unit)}</C4>\n")
			append("<C5>${TextUtils.htmlEncode(accum)}</C5>\n")
			append("<C6>${TextUtils.htmlEncode(manifestDoc)}</C6>\n")
			append("<C7>${TextUtils.htmlEncode(tankId)}</C7>\n")
			append("<C8>${TextUtils.htmlEncode(size)}</C8>\n")
			append("<C9>${TextUtils.htmlEncode(type)}</C9>\n")
			append("<C10></C10>\n")
			append("<C11></C11>\n")
			append("<C12>${TextUtils.htmlEncode(destinationDrum)}</C12>\n")
			append("<C13></C13>\n")
			append("<C14>${TextUtils.htmlEncode(notes)}</C14>\n")
			append("<C15>${TextUtils.htmlEncode(requestType)}</C15>\n")
			// shipTag is written into C16, between requestType and location, even though it is the
			// last parameter.
			append("<C16>${TextUtils.htmlEncode(shipTag)}</C16>\n")
			append("<C17>${TextUtils.htmlEncode(location)}</C17>\n")
			append("<C18>${TextUtils.htmlEncode(treatCode)}</C18>\n")
			append("<C19>$mobileSource</C19>\n")

			append("</R>\n")
		}
	}
	/**
	 * All twenty-one parameters are required and each maps to its own named child element in a
	 * fixed order, so no positional column header is involved. Quantities, weight, date and the
	 * request flag arrive as preformatted strings and are encoded as text. destinationAccum is
	 * written under ACCUMAREA.
	 */
	fun buildWasteProfile(
		chemical: String,
		cas: String,
		quantity: String,
		unit: String,
		type: String,
		state: String,
		employeeId: String,
		date: String,
		locationId: String,
		operator: String,
		profileId: String,
		profileCode: String,
		epa: String,
		classification: String,
		itemId: String,
		requestId: String,
		weight: String,
		isRequest: String,
		notes: String,
		destinationDrum: String,
		destinationAccum: String
	): String {
		return buildString {
			append("<WASTEDATA>\n")
			append("<NAME1>${TextUtils.htmlEncode(chemical)}</NAME1>\n")
			append("<CAS>${TextUtils.htmlEncode(cas)}</CAS>\n")
			append("<QUANTITY>${TextUtils.htmlEncode(quantity)}</QUANTITY>\n")
			append("<UNIT>${TextUtils.htmlEncode(unit)}</UNIT>\n")
			append("<CONTTYPE>${TextUtils.htmlEncode(type)}</CONTTYPE>\n")
			append("<LSG>${TextUtils.htmlEncode(state)}</LSG>\n")
			append("<EMPLOYEE_ID>${TextUtils.htmlEncode(employeeId)}</EMPLOYEE_ID>\n")
			append("<REQDATE>${TextUtils.htmlEncode(date)}</REQDATE>\n")
			append("<LOC_ID>${TextUtils.htmlEncode(locationId)}</LOC_ID>\n")
			append("<OPER_ACCT>${TextUtils.htmlEncode(operator)}</OPER_ACCT>\n")
			append("<PROFILE_ID>${TextUtils.htmlEncode(profileId)}</PROFILE_ID>\n")
			append("<PROFILE_CODE>${TextUtils.htmlEncode(profileCode)}</PROFILE_CODE>\n")
			append("<EPA>${TextUtils.htmlEncode(epa)}</EPA>\n")
			append("<CLASSIFICATION>${TextUtils.htmlEncode(classification)}</CLASSIFICATION>\n")
			append("<ITEMID>${TextUtils.htmlEncode(itemId)}</ITEMID>\n")
			append("<HWREQUEST_ID>${TextUtils.htmlEncode(requestId)}</HWREQUEST_ID>\n")
			append("<CONT_WEIGHT>${TextUtils.htmlEncode(weight)}</CONT_WEIGHT>\n")
			append("<ISREQUEST>${TextUtils.htmlEncode(isRequest)}</ISREQUEST>\n")
			append("<NOTES>${TextUtils.htmlEncode(notes)}</NOTES>\n")
			append("<DESTINATIONDRUM>${TextUtils.htmlEncode(destinationDrum)}</DESTINATIONDRUM>\n")
			append("<ACCUMAREA>${TextUtils.htmlEncode(destinationAccum)}</ACCUMAREA>\n")
			append("</WASTEDATA>")
		}
	}
	/**
	 * Builds a flat ROOT document with nine named children, all taken from the
	 * AssignDrumToManifest entity and escaped. There are no newlines between elements.
	 */
	fun buildDrumAssignment(item: AssignDrumToManifest): String {
		return "<ROOT>" +
				"<DRUMID>${escapeXml(item.drumId)}</DRUMID>" +
				"<PROFILE>${escapeXml(item.profile)}</PROFILE>" +
				"<QUANTITY>${escapeXml(item.quantity)}</QUANTITY>" +
				"<UNIT>${escapeXml(item.unit)}</UNIT>" +
				"<SIZE>${escapeXml(item.size)}</SIZE>" +
				"<SIZEUNIT>${escapeXml(item.sizeUnit)}</SIZEUNIT>" +
				"<FACILITY>${escapeXml(item.facility)}</FACILITY>" +
				"<MANIFESTDOC>${escapeXml(item.manifestDoc)}</MANIFESTDOC>" +
				"<MANIFESTITEM>${escapeXml(item.manifestItem)}</MANIFESTITEM>" +
				"</ROOT>"
	}
	/**
	 * Only three of the seventeen columns carry data: C0 gets drumId, C13 (under BOLID) gets
	 * bolId, and C16 gets mobileSource. The remaining cells are self-closing empty elements such
	 * as <C1/>, which XML treats the same as <C1></C1>.
	 */
	fun buildDrumBol(
		drumId: String,
		bolId: String,
		mobileSource: String
	): String {
		return buildString {
			append("<WASTEDATA>\n")
			append("<HWDRUM>\n")

			append("<COLS>\n")
			append("<COL NAME=\"DRUMID\" ID=\"0\"/>\n")
			append("<COL NAME=\"TANKID\" ID=\"1\"/>\n")
			append("<COL NAME=\"PROFIL\" ID=\"2\"/>\n")
			append("<COL NAME=\"STREAM\" ID=\"3\"/>\n")
			append("<COL NAME=\"QUANTITY\" ID=\"4\"/>\n")
			append("<COL NAME=\"UNIT\" ID=\"5\"/>\n")
			append("<COL NAME=\"ACCUMAREA\" ID=\"6\"/>\n")
			append("<COL NAME=\"M_ST_DOC\" ID=\"7\"/>\n")
			append("<COL NAME=\"CDRUMSIZE\" ID=\"8\"/>\n")
			append("<COL NAME=\"DRUMTYPE\" ID=\"9\"/>\n")
			append("<COL NAME=\"WORKORDER\" ID=\"10\"/>\n")
			append("<COL NAME=\"CHANGED\" ID=\"11\"/>\n")
			append("<COL NAME=\"TODRUM\" ID=\"12\"/>\n")
			append("<COL NAME=\"BOLID\" ID=\"13\"/>\n")
			append("<COL NAME=\"NOTES\" ID=\"14\"/>\n")
			append("<COL NAME=\"REQUESTTYPE\" ID=\"15\"/>\n")
			append("<COL NAME=\"MOBILESOURCE\" ID=\"16\"/>\n")
			append("</COLS>\n")

			append("<RECS>\n")
			append("<R ID=\"0\">\n")
			append("<C0>${TextUtils.htmlEncode(drumId)}</C0>\n")
			append("<C1/>\n")
			append("<C2/>\n")
			append("<C3/>\n")
			append("<C4/>\n")
			append("<C5/>\n")
			append("<C6/>\n")
			append("<C7/>\n")
			append("<C8/>\n")
			append("<C9/>\n")
			append("<C10/>\n")
			append("<C11/>\n")
			append("<C12/>\n")
			append("<C13>${TextUtils.htmlEncode(bolId)}</C13>\n")
			append("<C14/>\n")
			append("<C15/>\n")
			append("<C16>$mobileSource</C16>\n")
			append("</R>\n")
			append("</RECS>\n")

			append("</HWDRUM>\n")
			append("</WASTEDATA>")
		}
	}
	/**
	 * SEQ is always sent empty. incomingDrum maps to DRUMSIN and outgoingDrum to DRUMOUT.
	 */
	fun buildDrumToManifest(item: DrumToManifestWO): String {
		return "<WASTEDATA>" +
				"<MANIFEST>${escapeXml(item.manifest)}</MANIFEST>" +
				"<MFITEM>${escapeXml(item.manifestLine)}</MFITEM>" +
				"<SEQ></SEQ>" +
				"<DRUMSIN>${escapeXml(item.incomingDrum)}</DRUMSIN>" +
				"<DRUMOUT>${escapeXml(item.outgoingDrum)}</DRUMOUT>" +
				"</WASTEDATA>"
	}
	/**
	 * Builds a <R ID="0"> transaction record row.
	 */
	fun buildTransactionRecord(
		profile: String = "",
		stream: String = "",
		drumId: String = "",
		quantity: String = "",
		unit: String = "",
		accum: String = "",
		manifestDoc: String = "",
		tankId: String = "",
		size: String = "",
		type: String = "",
		destinationDrum: String = "",
		notes: String = "",
		requestType: String = "0",
		location: String = "",
		treatCode: String = "",
		transactionQuantity: String = "",
		transactionAll: String = "",
		mobileSource: String = ""
	): String {
		// Matches buildWasteRecordRow for C0 through C18, except that C16 is always empty here. It
		// then adds C20 for transactionQuantity and C21 for transactionAll, giving twenty-two
		// cells in total.
		return buildString {
			append("<R ID=\"0\">\n")

			append("<C0>${TextUtils.htmlEncode(profile)}</C0>\n")
			append("<C1>${TextUtils.htmlEncode(stream)}</C1>\n")
			append("<C2>${TextUtils.htmlEncode(drumId)}</C2>\n")
			append("<C3>${TextUtils.htmlEncode(quantity)}</C3>\n")
			append("<C4>${TextUtils.htmlEncode(unit)}</C4>\n")
			append("<C5>${TextUtils.htmlEncode(accum)}</C5>\n")
			append("<C6>${TextUtils.htmlEncode(manifestDoc)}</C6>\n")
			append("<C7>${TextUtils.htmlEncode(tankId)}</C7>\n")
			append("<C8>${TextUtils.htmlEncode(size)}</C8>\n")
			append("<C9>${TextUtils.htmlEncode(type)}</C9>\n")
			append("<C10></C10>\n")
			append("<C11></C11>\n")
			append("<C12>${TextUtils.htmlEncode(destinationDrum)}</C12>\n")
			append("<C13></C13>\n")
			append("<C14>${TextUtils.htmlEncode(notes)}</C14>\n")
			append("<C15>${TextUtils.htmlEncode(requestType)}</C15>\n")
			append("<C16></C16>\n")
			append("<C17>${TextUtils.htmlEncode(location)}</C17>\n")
			append("<C18>${TextUtils.htmlEncode(treatCode)}</C18>\n")
			append("<C19>$mobileSource</C19>\n")
			append("<C20>${TextUtils.htmlEncode(transactionQuantity)}</C20>\n")
			append("<C21>${TextUtils.htmlEncode(transactionAll)}</C21>\n")

			append("</R>\n")
		}
	}
	/**
	 * Builds an eleven-column HWITEM table inside WASTEDATA in which only the item, drum, location
	 * (from accum) and mobile source cells are filled. C2 to C4 and C6 to C9 are always empty.
	 * Compared with buildHwItemColumns, the same accum value sits at C5 here because this header
	 * puts LOCATION at ID 5.
	 */
	fun buildItemWaste(
		itemId: String = "",
		drumId: String = "",
		accum: String = "",
		mobileSource: String = ""
	): String {
		return buildString {
			append("<WASTEDATA>\n")
			append("<HWITEM>\n")

			append("<COLS>\n")
			append("<COL NAME=\"ITEMID\" ID=\"0\"/>\n")
			append("<COL NAME=\"DRUMID\" ID=\"1\"/>\n")
			append("<COL NAME=\"NAME1\" ID=\"2\"/>\n")
			append("<COL NAME=\"QUANTITY\" ID=\"3\"/>\n")
			append("<COL NAME=\"UNIT\" ID=\"4\"/>\n")
			append("<COL NAME=\"LOCATION\" ID=\"5\"/>\n")
			append("<COL NAME=\"CCONTSIZE\" ID=\"6\"/>\n")
			append("<COL NAME=\"CONTTYPE\" ID=\"7\"/>\n")
			append("<COL NAME=\"CONST\" ID=\"8\"/>\n")
			append("<COL NAME=\"CHANGED\" ID=\"9\"/>\n")
			append("<COL NAME=\"MOBILESOURCE\" ID=\"10\"/>\n")
			append("</COLS>\n")

			append("<RECS>\n")
			append("<R ID=\"0\">\n")
			append("<C0>${TextUtils.htmlEncode(itemId)}</C0>\n")
			append("<C1>${TextUtils.htmlEncode(drumId)}</C1>\n")
			append("<C2></C2>\n")
			append("<C3></C3>\n")
			append("<C4></C4>\n")
			append("<C5>${TextUtils.htmlEncode(accum)}</C5>\n")
			append("<C6></C6>\n")
			append("<C7></C7>\n")
			append("<C8></C8>\n")
			append("<C9></C9>\n")
			append("<C10>$mobileSource</C10>\n")
			append("</R>\n")
			append("</RECS>\n")

			append("</HWITEM>\n")
			append("</WASTEDATA>")
		}
	}
	/**
	 * Uses the same four columns, column names and cell order as openManifestStagingBlock, but
	 * wraps them in WASTEDATA and closes everything in one call, so it carries exactly one record.
	 * Several records can be sent by combining the staging opener, buildDrumRecord rows and
	 * closeManifestAuditBlock.
	 */
	fun buildManifestAudit(
		drum: String,
		manifest: String,
		shipTag: String,
		session: String
	): String {
		return buildString {
			append("<WASTEDATA>\n")
			append("<MANIFESTAUDIT>\n")

			append("<COLS>\n")
			append("<COL NAME=\"SHIPTAG\" ID=\"0\"/>\n")
			append("<COL NAME=\"drumid\" ID=\"1\"/>\n")
			append("<COL NAME=\"SESSIONID\" ID=\"2\"/>\n")
			append("<COL NAME=\"MANIFESTDOC\" ID=\"3\"/>\n")
			append("</COLS>\n")

			append("<RECS>\n")
			append("<R ID=\"0\">\n")
			append("<C0>${TextUtils.htmlEncode(shipTag)}</C0>\n")
			append("<C1>${TextUtils.htmlEncode(drum)}</C1>\n")
			append("<C2>${TextUtils.htmlEncode(session)}</C2>\n")
			append("<C3>${TextUtils.htmlEncode(manifest)}</C3>\n")
			append("</R>\n")
			append("</RECS>\n")

			append("</MANIFESTAUDIT>\n")
			append("</WASTEDATA>\n")
		}
	}
	fun buildManifestToTank(item: ManifestToTank): String {
		// Tank and percentage are escaped into locals first. The output is the same as escaping
		// them inline like the other fields.
		val tank = escapeXml(item.tank)
		val percentage = escapeXml(item.percentage)

		// manifestQuantity and manifestUnit go to QUANTITY and UNIT. tankQuantity and tankUnit go
		// to LOADQUANTITY and LOADUNIT. Elements are separated by newlines, but the document ends
		// without one.
		return "<WASTEDATA>\n" +
				"<MANIFEST>${escapeXml(item.manifest)}</MANIFEST>\n" +
				"<MFITEM>${escapeXml(item.manifestLine)}</MFITEM>\n" +
				"<TANK>$tank</TANK>\n" +
				"<PERCENTAGE>$percentage</PERCENTAGE>\n" +
				"<QUANTITY>${escapeXml(item.manifestQuantity)}</QUANTITY>\n" +
				"<UNIT>${escapeXml(item.manifestUnit)}</UNIT>\n" +
				"<LOADQUANTITY>${escapeXml(item.tankQuantity)}</LOADQUANTITY>\n" +
				"<LOADUNIT>${escapeXml(item.tankUnit)}</LOADUNIT>\n" +
				"<TRANSPORTER>${escapeXml(item.transporter)}</TRANSPORTER>\n" +
				"</WASTEDATA>"
	}
	/**
	 * Shares the ROOT layout of buildDrumAssignment but fills only the drum, accum, manifest
	 * document and manifest line. PROFILE, QUANTITY, UNIT, SIZE, SIZEUNIT and MANIFESTSEQ are
	 * always empty. ACCUM takes the place of FACILITY, and manifestUniform feeds MANIFESTDOC.
	 */
	fun buildReceiveToDrum(item: ReceiveToDrum): String {
		return "<ROOT>" +
				"<DRUMID>${escapeXml(item.drumId)}</DRUMID>" +
				"<PROFILE></PROFILE>" +
				"<QUANTITY></QUANTITY>" +
				"<UNIT></UNIT>" +
				"<SIZE></SIZE>" +
				"<SIZEUNIT></SIZEUNIT>" +
				"<ACCUM>${escapeXml(item.accum)}</ACCUM>" +
				"<MANIFESTDOC>${escapeXml(item.manifestUniform)}</MANIFESTDOC>" +
				"<MANIFESTITEM>${escapeXml(item.manifestLine)}</MANIFESTITEM>" +
				"<MANIFESTSEQ></MANIFESTSEQ>" +
				"</ROOT>"
	}

	/**
	 * Emits one self-closing REC element with four attributes and no trailing newline. Because
	 * htmlEncode also turns double quotes into &quot;, a value such as 5" drum becomes 5&quot;
	 * drum and cannot end the attribute early. All arguments default to empty, which produces
	 * attributes such as RECORD="".
	 */
	fun buildAuditRecord(
		record: String = "",
		accum: String = "",
		session: String = "",
		auditDate: String = ""
	): String {
		return "<REC " +
				"RECORD=\"${TextUtils.htmlEncode(record)}\" " +
				"ACCUM=\"${TextUtils.htmlEncode(accum)}\" " +
				"SESSION=\"${TextUtils.htmlEncode(session)}\" " +
				"AUDITDATE=\"${TextUtils.htmlEncode(auditDate)}\" />"
	}
	/**
	 * Returns a complete WASTEDATA document with twenty named children, one per parameter, in a
	 * fixed order and ending without a newline.
	 */
	fun buildWasteDrum(
		drumId: String,
		profileId: String,
		profileCode: String,
		sscId: String,
		hmtId: String,
		hmtCode: String,
		sscCode: String,
		drumType: String,
		drumSize: String,
		weightKg: String,
		containerSizeUnit: String,
		storageDate: String,
		storageArea: String,
		handlingCodes: String,
		dotSpec: String,
		treatCode: String,
		packType: String,
		wasteType: String,
		notes: String,
		siteId: String
	): String {
		return buildString {
			append("<WASTEDATA>\n")
			append("<DRUMID>${TextUtils.htmlEncode(drumId)}</DRUMID>\n")
			append("<PROFILEID>${TextUtils.htmlEncode(profileId)}</PROFILEID>\n")
			append("<PROFILECODE>${TextUtils.htmlEncode(profileCode)}</PROFILECODE>\n")
			append("<SSCID>${TextUtils.htmlEncode(sscId)}</SSCID>\n")
			append("<HMTID>${TextUtils.htmlEncode(hmtId)}</HMTID>\n")
			append("<HMTCODE>${TextUtils.htmlEncode(hmtCode)}</HMTCODE>\n")
			append("<SSCCODE>${TextUtils.htmlEncode(sscCode)}</SSCCODE>\n")
			append("<DRUMTYPE>${TextUtils.htmlEncode(drumType)}</DRUMTYPE>\n")
			append("<DRUMSIZE>${TextUtils.htmlEncode(drumSize)}</DRUMSIZE>\n")
			append("<WEIGHTKG>${TextUtils.htmlEncode(weightKg)}</WEIGHTKG>\n")
			append("<CONTAINERSIZEUNIT>${TextUtils.htmlEncode(containerSizeUnit)}</CONTAINERSIZEUNIT>\n")
			append("<STORAGEDATE>${TextUtils.htmlEncode(storageDate)}</STORAGEDATE>\n")
			append("<STORAGEAREA>${TextUtils.htmlEncode(storageArea)}</STORAGEAREA>\n")
			append("<HANDLINGCODES>${TextUtils.htmlEncode(handlingCodes)}</HANDLINGCODES>\n")
			append("<DOTSPEC>${TextUtils.htmlEncode(dotSpec)}</DOTSPEC>\n")
			append("<TREATCODE>${TextUtils.htmlEncode(treatCode)}</TREATCODE>\n")
			append("<PACKTYPE>${TextUtils.htmlEncode(packType)}</PACKTYPE>\n")
			append("<WASTETYPE>${TextUtils.htmlEncode(wasteType)}</WASTETYPE>\n")
			append("<NOTES>${TextUtils.htmlEncode(notes)}</NOTES>\n")
			append("<SITEID>${TextUtils.htmlEncode(siteId)}</SITEID>\n")
			append("</WASTEDATA>")
		}
	}
	/**
	 * Uses the same attributes and encoding as buildAuditRecord, but every argument is required
	 * and the element ends with a newline. Concatenating consecutive calls therefore gives one REC
	 * per line.
	 */
	fun buildAuditRecordLine(
		record: String,
		accum: String,
		session: String,
		auditDate: String
	): String {
		return "<REC " +
				"RECORD=\"${TextUtils.htmlEncode(record)}\" " +
				"ACCUM=\"${TextUtils.htmlEncode(accum)}\" " +
				"SESSION=\"${TextUtils.htmlEncode(session)}\" " +
				"AUDITDATE=\"${TextUtils.htmlEncode(auditDate)}\" " +
				"/>\n"
	}
	/**
	 * Has the same children, in the same order, as buildWasteDrum, but is rooted at HWDRUM and
	 * ends with a newline, so it is a block to embed rather than a standalone document. Keeping
	 * the two field lists aligned requires editing both.
	 */
	fun buildHwDrumRecord(
		drumId: String,
		profileId: String,
		profileCode: String,
		sscId: String,
		hmtId: String,
		hmtCode: String,
		sscCode: String,
		drumType: String,
		drumSize: String,
		weightKg: String,
		containerSizeUnit: String,
		storageDate: String,
		storageArea: String,
		handlingCodes: String,
		dotSpec: String,
		treatCode: String,
		packType: String,
		wasteType: String,
		notes: String,
		siteId: String
	): String {
		return buildString {
			append("<HWDRUM>\n")
			append("<DRUMID>${TextUtils.htmlEncode(drumId)}</DRUMID>\n")
			append("<PROFILEID>${TextUtils.htmlEncode(profileId)}</PROFILEID>\n")
			append("<PROFILECODE>${TextUtils.htmlEncode(profileCode)}</PROFILECODE>\n")
			append("<SSCID>${TextUtils.htmlEncode(sscId)}</SSCID>\n")
			append("<HMTID>${TextUtils.htmlEncode(hmtId)}</HMTID>\n")
			append("<HMTCODE>${TextUtils.htmlEncode(hmtCode)}</HMTCODE>\n")
			append("<SSCCODE>${TextUtils.htmlEncode(sscCode)}</SSCCODE>\n")
			append("<DRUMTYPE>${TextUtils.htmlEncode(drumType)}</DRUMTYPE>\n")
			append("<DRUMSIZE>${TextUtils.htmlEncode(drumSize)}</DRUMSIZE>\n")
			append("<WEIGHTKG>${TextUtils.htmlEncode(weightKg)}</WEIGHTKG>\n")
			append("<CONTAINERSIZEUNIT>${TextUtils.htmlEncode(containerSizeUnit)}</CONTAINERSIZEUNIT>\n")
			append("<STORAGEDATE>${TextUtils.htmlEncode(storageDate)}</STORAGEDATE>\n")
			append("<STORAGEAREA>${TextUtils.htmlEncode(storageArea)}</STORAGEAREA>\n")
			append("<HANDLINGCODES>${TextUtils.htmlEncode(handlingCodes)}</HANDLINGCODES>\n")
			append("<DOTSPEC>${TextUtils.htmlEncode(dotSpec)}</DOTSPEC>\n")
			append("<TREATCODE>${TextUtils.htmlEncode(treatCode)}</TREATCODE>\n")
			append("<PACKTYPE>${TextUtils.htmlEncode(packType)}</PACKTYPE>\n")
			append("<WASTETYPE>${TextUtils.htmlEncode(wasteType)}</WASTETYPE>\n")
			append("<NOTES>${TextUtils.htmlEncode(notes)}</NOTES>\n")
			append("<SITEID>${TextUtils.htmlEncode(siteId)}</SITEID>\n")
			append("</HWDRUM>\n")
		}
	}

	/**
	 * Emits one self-closing REC element of app and device details, ending with a newline. Each
	 * attribute value is encoded, so quotes and ampersands are written as entities. The e-mail
	 * value goes into an attribute named USERMAIL.
	 */
	fun buildAppDeviceRecord(
		appId: String,
		deviceType: String,
		appVersion: String,
		deviceId: String,
		deviceName: String,
		userEmail: String
	): String {
		return "<REC " +
				"APPID=\"${TextUtils.htmlEncode(appId)}\" " +
				"DEVICETYPE=\"${TextUtils.htmlEncode(deviceType)}\" " +
				"APPVERSION=\"${TextUtils.htmlEncode(appVersion)}\" " +
				"DEVICEID=\"${TextUtils.htmlEncode(deviceId)}\" " +
				"DEVICENAME=\"${TextUtils.htmlEncode(deviceName)}\" " +
				"USERMAIL=\"${TextUtils.htmlEncode(userEmail)}\" " +
				"/>\n"
	}

	// Opening and closing tags for wrapping blocks
	fun openInfoTag(): String = "<INFO>\n"
	/**
	 * Each close helper pairs with its matching open helper. The strings are fixed, so nothing
	 * here checks that a caller balances them. Both item tags end with a newline.
	 */
	fun closeItemTag(): String = "</SANDIAITEM>\n"
	fun openItemTag(): String = "<SANDIAITEM>\n"
	fun closeTransferItemTag(): String = "</SANDIATRANSFERITEM>\n"
	fun openTransferItemTag(): String = "<SANDIATRANSFERITEM>\n"
	/**
	 * Closes, in reverse order, the three elements that openManifestStagingBlock opens: RECS, then
	 * MANIFESTAUDIT, then MANIFESTSTAGING.
	 */
	fun closeManifestAuditBlock(): String = "</RECS>\n</MANIFESTAUDIT>\n</MANIFESTSTAGING>\n"
	/**
	 * Opens MANIFESTSTAGING, MANIFESTAUDIT and COLS, writes the four-column header, then opens
	 * RECS. It ends inside RECS, so R rows from buildDrumRecord can follow directly.
	 */
	fun openManifestStagingBlock(): String = "<MANIFESTSTAGING>\n<MANIFESTAUDIT>\n<COLS>\n<COL NAME=\"SHIPTAG\" ID=\"0\"/>\n<COL NAME=\"drumid\" ID=\"1\"/>\n<COL NAME=\"SESSIONID\" ID=\"2\"/>\n<COL NAME=\"MANIFESTDOC\" ID=\"3\"/>\n</COLS>\n<RECS>\n"
	/**
	 * Unlike the other wrapper helpers, the WASTEDATA pair writes no newline after the tag.
	 */
	fun closeWasteData(): String = "</WASTEDATA>"
	fun openWasteData(): String = "<WASTEDATA>"
	fun closeAuditTag(): String = "</SANDIAAUDIT>\n"
	fun openAuditTag(): String = "<SANDIAAUDIT>\n"
	fun closeDrumTag(): String = "</SANDIADRUM>\n"
	fun openDrumTag(): String = "<SANDIADRUM>\n"
	fun closeTransferDrumTag(): String = "</SANDIATRANSFERDRUM>\n"
	fun openTransferDrumTag(): String = "<SANDIATRANSFERDRUM>\n"
	/**
	 * Pairs with openInfoTag, which is declared above the item tags.
	 */
	fun closeInfo(): String = "</INFO>\n"
}
