/*
 * Keeps the app's settings in one private SharedPreferences file, named by a string resource, and
 * exposes them as typed properties and setter methods. Each accessor works out its key, mostly
 * from string resources and for some entries from literal strings, then hands off to the generic
 * get/put helpers at the end of the class. Those helpers return a default when a key is absent and
 * write through apply(). Two flags, isTransferDeleteSecondField and isAutoscan, choose their
 * default from the stored clientNumber, so they follow whatever client number is stored at the
 * moment they are read.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences

import com.talnelin.waste.R

/**
 * Keys are looked up with context.getString on every access, so renaming a key resource leaves
 * values saved under the old name unreachable.
 */
class ContextWrapper(private val context: Context) {
    /**
     * Opened once, at construction. MODE_PRIVATE limits the file to this app.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.prefs_name),
            Context.MODE_PRIVATE
        )

    /**
     * A stored value always wins. Only the fallback depends on the client: false when clientNumber
     * equals CodeConstants.getSecondCode(), otherwise true. For example, with no client number
     * stored the value is 0, so the default is true unless the second code is also 0.
     */
    val isTransferDeleteSecondField: Boolean
        get() = if(clientNumber == CodeConstants.getSecondCode()) {
            getBoolean(context.getString(R.string.prefs_transfer_delete_second_field), false)
        } else {
            getBoolean(context.getString(R.string.prefs_transfer_delete_second_field), true)
        }

    /**
     * Writes the same key whatever the client number, so once this is set, the client-dependent
     * default above stops mattering.
     */
    fun setTransferDeleteSecondField(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_transfer_delete_second_field), enabled)
    }

    /**
     * Returns an empty string until setInstallation has been called.
     */
    fun getInstallation(): String {
        return getString(context.getString(R.string.installation), "")
    }

    fun setInstallation(installation: String) {
        putString(context.getString(R.string.installation), installation)
    }

    fun getSso(): String {
        return getString(context.getString(R.string.prefs_sso), "")
    }

    fun setSso(ssoUrl: String) {
        putString(context.getString(R.string.prefs_sso), ssoUrl)
    }

    /**
     * Defaults to true while the key has never been written.
     */
    val isDefaultValues: Boolean
        get() = getBoolean(context.getString(R.string.prefs_default_values), true)

    fun setDefaultValues(defaultValues: Boolean) {
        putBoolean(context.getString(R.string.prefs_default_values), defaultValues)
    }

    /**
     * Uses a literal key rather than a resource key. It falls back to a fixed date string, and the
     * stored text is never checked for format.
     */
    var refreshDate: String
        get() = getString("refreshDate", "2016-11-22")
        set(date) {
            putString("refreshDate", date)
        }

    /**
     * Defaults to true when unset.
     */
    var isDrumToManifestSwitch: Boolean
        get() = getBoolean(context.getString(R.string.drum_to_manifest_switch), true)
        set(drumToManifestSwitch) {
            putBoolean(
                context.getString(R.string.drum_to_manifest_switch),
                drumToManifestSwitch
            )
        }

    fun getServerUrl(): String {
        return getString(context.getString(R.string.server_url), "")
    }

    fun setServerUrl(serverUrl: String) {
        putString(context.getString(R.string.server_url), serverUrl)
    }

    val isReceiveDrumFastScan: Boolean
        get() = getBoolean(context.getString(R.string.receive_drum_fast_scan), true)

    fun setReceiveDrumFastScan(isReceiveDrumFastScan: Boolean) {
        putBoolean(context.getString(R.string.receive_drum_fast_scan), isReceiveDrumFastScan)
    }

    /**
     * Defaults to online (true) until the user changes it.
     */
    var isOperationModeOnline: Boolean
        get() = getBoolean(context.getString(R.string.prefs_operation_mode_online), true)
        set(isOperationModeOnline) {
            putBoolean(context.getString(R.string.prefs_operation_mode_online), isOperationModeOnline)
        }

    /**
     * This flag and isApplyOpenItems both default to false.
     */
    var isApplyOpenDrums: Boolean
        get() = getBoolean(context.getString(R.string.prefs_apply_open_drums), false)
        set(isApplyOpenDrums) {
            putBoolean(context.getString(R.string.prefs_apply_open_drums), isApplyOpenDrums)
        }

    var isApplyOpenItems: Boolean
        get() = getBoolean(context.getString(R.string.prefs_apply_open_items), false)
        set(isApplyOpenItems) {
            putBoolean(context.getString(R.string.prefs_apply_open_items), isApplyOpenItems)
        }

    /**
     * Reads the same key and default as isFilterOn, so both report the value written by setFilter.
     */
    val isFilter: Boolean
        get() = getBoolean(context.getString(R.string.prefs_filter), true)

    var isTransferMultipleValues: Boolean
        get() = getBoolean(context.getString(R.string.prefs_transfer_multiple_values), false)
        set(isTransferMultipleValues) {
            putBoolean(
                context.getString(R.string.prefs_transfer_multiple_values),
                isTransferMultipleValues
            )
        }

    /**
     * Defaults to true when unset.
     */
    var isReceiveLoadToTankByQuantity: Boolean
        get() = getBoolean(context.getString(R.string.receive_load_to_tank_by_quantity), true)
        set(receiveLoadToTankByQuantity) {
            putBoolean(
                context.getString(R.string.receive_load_to_tank_by_quantity),
                receiveLoadToTankByQuantity
            )
        }

    /**
     * This class only reads username and locationIds; each returns an empty string when absent.
     */
    val username: String
        get() = getString(context.getString(R.string.prefs_username), "")

    val locationIds: String
        get() = getString(context.getString(R.string.prefs_location_ids), "")

    fun getBuildingIds(): String {
        return getString(context.getString(R.string.prefs_building_ids), "")
    }

    /**
     * The location, building and data prefilter flags are three separate keys, and each defaults
     * to false.
     */
    fun setApplyLocationPrefilter(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_apply_location_prefilter), enabled)
    }

    val isApplyLocationPrefilter: Boolean
        get() = getBoolean(context.getString(R.string.prefs_apply_location_prefilter), false)
    fun setApplyBuildingPrefilter(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_apply_building_prefilter), enabled)
    }

    val isApplyBuildingPrefilter: Boolean
        get() = getBoolean(context.getString(R.string.prefs_apply_building_prefilter), false)
    val isApplyDataPrefiltering: Boolean
        get() = getBoolean(context.getString(R.string.prefs_apply_data_prefiltering), false)

    fun setApplyDataPrefiltering(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_apply_data_prefiltering), enabled)
    }

    /**
     * Defaults to true when unset.
     */
    val isWoDefaultAccum: Boolean
        get() = getBoolean(context.getString(R.string.prefs_wo_default_accum), true)

    fun setWoDefaultAccum(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_wo_default_accum), enabled)
    }

    /**
     * Defaults to 0 when absent. isTransferDeleteSecondField and isAutoscan read this on every
     * access, so changing it can change their defaults straight away.
     */
    var clientNumber: Int
        get() = getInt(context.getString(R.string.prefs_cleint_number), 0)
        set(clientNumber) {
            putInt(context.getString(R.string.prefs_cleint_number), clientNumber)
        }
    /**
     * Same key and default as isFilter.
     */
    val isFilterOn: Boolean
        get() = getBoolean(context.getString(R.string.prefs_filter), true)
    fun setFilter(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_filter), enabled)
    }

    val isManifestInfo: Boolean
        get() = getBoolean(context.getString(R.string.prefs_manifest_info), false)

    fun setManifestInfo(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_manifest_info), enabled)
    }

    /**
     * Defaults to true when clientNumber matches either CodeConstants code, and to false
     * otherwise. A value stored through setAutoscan overrides the default for every client.
     */
    val isAutoscan: Boolean
        get() = if(clientNumber == CodeConstants.getSecondCode()) {
            getBoolean(context.getString(R.string.prefs_operation_mode_autoscan), true)
        } else if(clientNumber == CodeConstants.getFirstCode()) {
            getBoolean(context.getString(R.string.prefs_operation_mode_autoscan), true)
        } else {
            getBoolean(context.getString(R.string.prefs_operation_mode_autoscan), false)
        }
    fun setAutoscan(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_operation_mode_autoscan), enabled)
    }

    val isAccumAreaAudit: Boolean
        get() = getBoolean(context.getString(R.string.prefs_accum_area_audit), false)
    fun setAccumAreaAudit(enabled: Boolean) {
        putBoolean(context.getString(R.string.prefs_accum_area_audit), enabled)
    }

    //audit
    var auditNumber1: String
        get() = getString("audit_number_1", "0")
        set(value) {
            putString("audit_number_1", value)
        }

    /**
     * Audit values are kept as strings under literal keys. The numeric ones default to "0", while
     * auditAccum and auditVersion default to an empty string.
     */
    var auditNumber2: String
        get() = getString("audit_number_2", "0")
        set(value) {
            putString("audit_number_2", value)
        }

    var auditAccum: String
        get() = getString("audit_accum", "")
        set(value) {
            putString("audit_accum", value)
        }

    /**
     * Items 3 to 6 each have a getter and a setter. Drum numbers 3 to 6 are written through their
     * own setters under separate keys.
     */
    val auditItemNumber3: String
        get() = getString("audit_item_number_3", "0")
    fun setAuditItemNumber3(value: String) {
        putString("audit_item_number_3", value)
    }

    fun setAuditDrumNumber3(value: String) {
        putString("audit_drum_number_3", value)
    }

    val auditItemNumber4: String
        get() = getString("audit_item_number_4", "0")
    fun setAuditItemNumber4(value: String) {
        putString("audit_item_number_4", value)
    }

    fun setAuditDrumNumber4(value: String) {
        putString("audit_drum_number_4", value)
    }

    val auditItemNumber5: String
        get() = getString("audit_item_number_5", "0")
    fun setAuditItemNumber5(value: String) {
        putString("audit_item_number_5", value)
    }

    fun setAuditDrumNumber5(value: String) {
        putString("audit_drum_number_5", value)
    }

    val auditItemNumber6: String
        get() = getString("audit_item_number_6", "0")
    fun setAuditItemNumber6(value: String) {
        putString("audit_item_number_6", value)
    }

    fun setAuditDrumNumber6(value: String) {
        putString("audit_drum_number_6", value)
    }

    var auditVersion: String
        get() = getString("audit_version", "")
        set(value) {
            putString("audit_version", value)
        }

    /**
     * Both keep-displayed flags default to false.
     */
    var isKeepDrumRecordDisplayed: Boolean
        get() = getBoolean(context.getString(R.string.keep_drum_record_displayed), false)
        set(keepDrumRecordDisplayed) {
            putBoolean(context.getString(R.string.keep_drum_record_displayed), keepDrumRecordDisplayed)
        }

    var isKeepStorageAreaValueWhenClearingItemScreen: Boolean
        get() = getBoolean(context.getString(R.string.keep_storage_area_value_when_clearing_item_screen), false)
        set(keepStorageAreaValueWhenClearingItemScreen) {
            putBoolean(
                context.getString(R.string.keep_storage_area_value_when_clearing_item_screen),
                keepStorageAreaValueWhenClearingItemScreen
            )
        }

    /**
     * Defaults to false when unset.
     */
    var isShowReports: Boolean
        get() = getBoolean(context.getString(R.string.show_reports), false)
        set(showReports) {
            putBoolean(context.getString(R.string.show_reports), showReports)
        }

    /**
     * Defaults to true, unlike the other display flags.
     */
    var isShowShipTagInDrumToManifestTransfer: Boolean
        get() = getBoolean(context.getString(R.string.show_ship_tag_in_drum_to_manifest_transfer), true)
        set(showShipTagInDrumToManifestTransfer) {
            putBoolean(
                context.getString(R.string.show_ship_tag_in_drum_to_manifest_transfer),
                showShipTagInDrumToManifestTransfer
            )
        }


    /**
     * SharedPreferences returns the default when the key is absent, and the default here is
     * non-null, so the !! assertion holds in that case. A key that holds a value of another type
     * makes the underlying call throw ClassCastException.
     */
    fun getString(key: String, value: String): String {
        return sharedPreferences.getString(key, value)!!
    }

    /**
     * Only clientNumber goes through this helper here, with 0 as its default.
     */
    fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    fun putInt(key: String, value: Int) {
        // apply() updates the in-memory copy at once, so later reads see the new value. The write
        // to disk happens asynchronously, and no success or failure is reported back.
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * Like getString, this throws ClassCastException when the key holds a non-boolean value.
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    /**
     * Each call opens and applies its own editor, so several setters called in a row make separate
     * commits rather than one batch.
     */
    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Same single-key apply() pattern as putInt and putBoolean.
     */
    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
