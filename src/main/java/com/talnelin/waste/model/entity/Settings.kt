/*
 * Holds settings that Jackson reads from a JSON object. Each setting is matched by the key in its
 * @JsonProperty annotation and kept as a raw string rather than a parsed flag or number, so
 * callers must interpret the text themselves.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys that match no property are skipped instead of failing the read, and a listed key that
 * is absent leaves its property at the empty-string default. Some Kotlin names differ from their
 * keys: showShipTag reads UseShipTagInManifestTransfer and searchFilter reads
 * ApplyLookupSearchFilter, so map by the annotation, not the property name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Settings(
	@JsonProperty("UseShipTagInManifestTransfer")
	val showShipTag: String = "",
	@JsonProperty("ApplyLookupSearchFilter")
	val searchFilter: String = "",
	@JsonProperty("ApplyDataPrefilter")
	val applyDataPrefilter: String = "",
	@JsonProperty("AutoSaveOnScan")
	val autoSaveOnScan: String = "",
	@JsonProperty("ItemScreenKeepAccumulationArea")
	val itemScreenKeepAccumulationArea: String = "",
	@JsonProperty("KeepDrumRecordDisplayed")
	val keepDrumRecordDisplayed: String = "",
	@JsonProperty("OnlineMode")
	val onlineMode: String = "",
	@JsonProperty("ShowManifestInfo")
	val showManifestInfo: String = "",
	@JsonProperty("ShowOnlyOpenDrums")
	val showOnlyOpenDrums: String = "",
	@JsonProperty("ShowOnlyOpenItems")
	val showOnlyOpenItems: String = "",
	@JsonProperty("SupportAccumulationAreaAudit")
	val supportAccumulationAreaAudit: String = "",
	@JsonProperty("SupportCaptuvo")
	val supportCaptuvo: String = "",
	@JsonProperty("TransferDeleteTarget")
	val transferDeleteTarget: String = "",
	@JsonProperty("TransferSupportMultiple")
	val transferSupportMultiple: String = "",
	@JsonProperty("UseDefaultValues")
	val useDefaultValues: String = "",
	@JsonProperty("FastScan")
	val fastScan: String = "",
	@JsonProperty("ReceiveLoadToTankByQuantity")
	val receiveLoadToTankByQuantity: String = "",
	@JsonProperty("DefaultReceiveDrumAccumArea")
	val defaultReceiveDrumAccumArea: String = ""
)
