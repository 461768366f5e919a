/*
 * Persists the app's settings and audit counters in one private SharedPreferences file. Most keys
 * are string resources resolved through key() on each access, while the refresh date and the audit
 * values use literal keys. Each getter reads with a fixed default, so a key that was never written
 * returns that default. Two defaults, transfer-delete-second-field and autoscan, depend on the
 * stored client number, so they can change once a login stores it. Many members are aliases that
 * read or write the same key as another member.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnelin.waste.R;

/**
 * The app's one preferences store: typed getters and setters over the private SharedPreferences
 * file R.string.prefs_name, with the keys and defaults of ContextWrapper (which stands twice and
 * stays out of the build). Written in Java so that Kotlin callers can use each flag both as a
 * property (prefs.isFilter) and as a call (prefs.isFilter()), and the get/set forms some callers use.
 */
public class PreferencesStore {
    /**
     * The context is kept so key() can turn resource ids into key text on every call; the keys are
     * not cached.
     */
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public PreferencesStore(Context context) {
        this.context = context;
        // The file name also comes from a string resource, so each instance built from this app's
        // context opens the same file. MODE_PRIVATE keeps the file readable by this app only.
        this.sharedPreferences = context.getSharedPreferences(context.getString(R.string.prefs_name), Context.MODE_PRIVATE);
    }

    private String key(int id) {
        return context.getString(id);
    }

    // The default is false for the second code and true for every other client.
    public boolean isTransferDeleteSecondField() {
        // CodeConstants is a Kotlin object, reached from Java through INSTANCE and its property
        // getters. Once a value is stored under this key, the stored value wins whatever the
        // client number.
        return getBoolean(key(R.string.prefs_transfer_delete_second_field), getClientNumber() != CodeConstants.INSTANCE.getSecondCode());
    }
    public boolean getTransferDeleteSecondField() { return isTransferDeleteSecondField(); }
    public void setTransferDeleteSecondField(boolean enabled) { putBoolean(key(R.string.prefs_transfer_delete_second_field), enabled); }

    public String getInstallation() { return getString(key(R.string.installation), ""); }
    public void setInstallation(String installation) { putString(key(R.string.installation), installation); }

    public String getSso() { return getString(key(R.string.prefs_sso), ""); }
    public void setSso(String ssoUrl) { putString(key(R.string.prefs_sso), ssoUrl); }

    // The stored server address; empty until one is set, so the login falls back to its fixed address.
    public String getServerUrl() { return getString(key(R.string.server_url), ""); }
    /**
     * Setting an empty string returns the store to its unset state as far as getServerUrl can
     * tell.
     */
    public void setServerUrl(String serverUrl) { putString(key(R.string.server_url), serverUrl); }

    /**
     * Defaults to true until the setting is stored.
     */
    public boolean isDefaultValues() { return getBoolean(key(R.string.prefs_default_values), true); }
    public void setDefaultValues(boolean defaultValues) { putBoolean(key(R.string.prefs_default_values), defaultValues); }

    // A literal key, like the audit keys below.
    public String getRefreshDate() { return getString("refreshDate", "2016-11-22"); }
    /**
     * The date is kept as plain text; it is never parsed here, so its format is whatever the
     * caller writes.
     */
    public void setRefreshDate(String date) { putString("refreshDate", date); }

    public boolean isDrumToManifestSwitch() { return getBoolean(key(R.string.drum_to_manifest_switch), true); }
    public void setDrumToManifestSwitch(boolean enabled) { putBoolean(key(R.string.drum_to_manifest_switch), enabled); }

    public boolean isReceiveDrumFastScan() { return getBoolean(key(R.string.receive_drum_fast_scan), true); }
    public void setReceiveDrumFastScan(boolean enabled) { putBoolean(key(R.string.receive_drum_fast_scan), enabled); }

    /**
     * Defaults to online, so on a fresh install canSync and isOnline are both true.
     */
    public boolean isOperationModeOnline() { return getBoolean(key(R.string.prefs_operation_mode_online), true); }
    // The unused parameter keeps getIsX from standing as a second getter of the property isX, which
    // would hide prefs.isX from Kotlin callers.
    public boolean getIsOperationModeOnline(Object... unused) { return isOperationModeOnline(); }
    /**
     * getOperationModeOnline and isOnline read the same key, so setOperationModeOnline changes
     * what all four online getters return.
     */
    public boolean getOperationModeOnline() { return isOperationModeOnline(); }
    public boolean isOnline() { return isOperationModeOnline(); }
    // Syncing with the server is offered only in online mode.
    public boolean canSync() { return isOperationModeOnline(); }
    public void setOperationModeOnline(boolean enabled) { putBoolean(key(R.string.prefs_operation_mode_online), enabled); }

    public boolean isApplyOpenDrums() { return getBoolean(key(R.string.prefs_apply_open_drums), false); }
    public void setApplyOpenDrums(boolean enabled) { putBoolean(key(R.string.prefs_apply_open_drums), enabled); }

    public boolean isApplyOpenItems() { return getBoolean(key(R.string.prefs_apply_open_items), false); }
    public void setApplyOpenItems(boolean enabled) { putBoolean(key(R.string.prefs_apply_open_items), enabled); }

    // isFilter and isFilterOn read the same key.
    public boolean isFilter() { return getBoolean(key(R.string.prefs_filter), true); }
    /**
     * Same varargs device as getIsOperationModeOnline, for the filter flag.
     */
    public boolean getIsFilter(Object... unused) { return isFilter(); }
    public boolean isFilterOn() { return isFilter(); }
    public void setFilter(boolean enabled) { putBoolean(key(R.string.prefs_filter), enabled); }
    /**
     * setFilterOn writes the key that isFilter reads, so either setter changes every filter
     * getter.
     */
    public void setFilterOn(boolean enabled) { setFilter(enabled); }

    /**
     * Defaults to false.
     */
    public boolean isTransferMultipleValues() { return getBoolean(key(R.string.prefs_transfer_multiple_values), false); }
    public boolean getTransferMultipleValues() { return isTransferMultipleValues(); }
    public void setTransferMultipleValues(boolean enabled) { putBoolean(key(R.string.prefs_transfer_multiple_values), enabled); }

    /**
     * Defaults to true.
     */
    public boolean isReceiveLoadToTankByQuantity() { return getBoolean(key(R.string.receive_load_to_tank_by_quantity), true); }
    public void setReceiveLoadToTankByQuantity(boolean enabled) { putBoolean(key(R.string.receive_load_to_tank_by_quantity), enabled); }

    /**
     * This class has no setter for the username, location ids or building ids; each reads as empty
     * until a value is stored under its key.
     */
    public String getUsername() { return getString(key(R.string.prefs_username), ""); }
    public String getLocationIds() { return getString(key(R.string.prefs_location_ids), ""); }
    public String getBuildingIds() { return getString(key(R.string.prefs_building_ids), ""); }

    /**
     * The location, building and data prefilters all default to off.
     */
    public boolean isApplyLocationPrefilter() { return getBoolean(key(R.string.prefs_apply_location_prefilter), false); }
    public void setApplyLocationPrefilter(boolean enabled) { putBoolean(key(R.string.prefs_apply_location_prefilter), enabled); }

    public boolean isApplyBuildingPrefilter() { return getBoolean(key(R.string.prefs_apply_building_prefilter), false); }
    public void setApplyBuildingPrefilter(boolean enabled) { putBoolean(key(R.string.prefs_apply_building_prefilter), enabled); }

    public boolean isApplyDataPrefiltering() { return getBoolean(key(R.string.prefs_apply_data_prefiltering), false); }
    public void setApplyDataPrefiltering(boolean enabled) { putBoolean(key(R.string.prefs_apply_data_prefiltering), enabled); }

    /**
     * Defaults to true.
     */
    public boolean isWoDefaultAccum() { return getBoolean(key(R.string.prefs_wo_default_accum), true); }
    public void setWoDefaultAccum(boolean enabled) { putBoolean(key(R.string.prefs_wo_default_accum), enabled); }

    // 0 until a login stores the client type.
    public int getClientNumber() { return getInt(key(R.string.prefs_cleint_number), 0); }
    /**
     * Storing the client number changes the defaults of isTransferDeleteSecondField and isAutoscan
     * for whichever of those two flags has not been stored yet.
     */
    public void setClientNumber(int clientNumber) { putInt(key(R.string.prefs_cleint_number), clientNumber); }

    public boolean isManifestInfo() { return getBoolean(key(R.string.prefs_manifest_info), false); }
    public void setManifestInfo(boolean enabled) { putBoolean(key(R.string.prefs_manifest_info), enabled); }

    // The default is true for the first and second codes and false for every other client.
    public boolean isAutoscan() {
        // For example, if a login stores the first code and no autoscan value has been saved, the
        // default is true. For a client number matching neither code, such as 0 before login when
        // neither code is 0, it is false. A stored value overrides both cases.
        int client = getClientNumber();
        return getBoolean(key(R.string.prefs_operation_mode_autoscan),
                client == CodeConstants.INSTANCE.getSecondCode() || client == CodeConstants.INSTANCE.getFirstCode());
    }
    public boolean getAutoscan() { return isAutoscan(); }
    public void setAutoscan(boolean enabled) { putBoolean(key(R.string.prefs_operation_mode_autoscan), enabled); }

    public boolean isAccumAreaAudit() { return getBoolean(key(R.string.prefs_accum_area_audit), false); }
    public void setAccumAreaAudit(boolean enabled) { putBoolean(key(R.string.prefs_accum_area_audit), enabled); }

    //audit
    public String getAuditNumber1() { return getString("audit_number_1", "0"); }
    public void setAuditNumber1(String value) { putString("audit_number_1", value); }
    public String getAuditNumber2() { return getString("audit_number_2", "0"); }
    public void setAuditNumber2(String value) { putString("audit_number_2", value); }
    public String getAuditAccum() { return getString("audit_accum", ""); }
    public void setAuditAccum(String value) { putString("audit_accum", value); }

    /**
     * Item and drum counts use separate keys, so writing item count 3 leaves drum count 3
     * unchanged.
     */
    public String getAuditItemNumber3() { return getString("audit_item_number_3", "0"); }
    public void setAuditItemNumber3(String value) { putString("audit_item_number_3", value); }
    public String getAuditItemNumber4() { return getString("audit_item_number_4", "0"); }
    public void setAuditItemNumber4(String value) { putString("audit_item_number_4", value); }
    public String getAuditItemNumber5() { return getString("audit_item_number_5", "0"); }
    public void setAuditItemNumber5(String value) { putString("audit_item_number_5", value); }
    public String getAuditItemNumber6() { return getString("audit_item_number_6", "0"); }
    public void setAuditItemNumber6(String value) { putString("audit_item_number_6", value); }

    /**
     * The drum counts 3 to 6 have no second alias, unlike the item counts.
     */
    public String getAuditDrumNumber3() { return getString("audit_drum_number_3", "0"); }
    public void setAuditDrumNumber3(String value) { putString("audit_drum_number_3", value); }
    public String getAuditDrumNumber4() { return getString("audit_drum_number_4", "0"); }
    public void setAuditDrumNumber4(String value) { putString("audit_drum_number_4", value); }
    public String getAuditDrumNumber5() { return getString("audit_drum_number_5", "0"); }
    public void setAuditDrumNumber5(String value) { putString("audit_drum_number_5", value); }
    public String getAuditDrumNumber6() { return getString("audit_drum_number_6", "0"); }
    public void setAuditDrumNumber6(String value) { putString("audit_drum_number_6", value); }

    // The audit counts 3 to 6 that the screens show back are the audit_item_number keys.
    public String getAuditNumber3() { return getAuditItemNumber3(); }
    public void setAuditNumber3(String value) { setAuditItemNumber3(value); }
    public String getAuditNumber4() { return getAuditItemNumber4(); }
    public void setAuditNumber4(String value) { setAuditItemNumber4(value); }
    public String getAuditNumber5() { return getAuditItemNumber5(); }
    public void setAuditNumber5(String value) { setAuditItemNumber5(value); }
    public String getAuditNumber6() { return getAuditItemNumber6(); }
    public void setAuditNumber6(String value) { setAuditItemNumber6(value); }

    /**
     * Empty until an audit version is stored.
     */
    public String getAuditVersion() { return getString("audit_version", ""); }
    public void setAuditVersion(String value) { putString("audit_version", value); }

    /**
     * Defaults to false, so the drum record is not kept displayed unless the setting is turned on.
     */
    public boolean isKeepDrumRecordDisplayed() { return getBoolean(key(R.string.keep_drum_record_displayed), false); }
    public void setKeepDrumRecordDisplayed(boolean enabled) { putBoolean(key(R.string.keep_drum_record_displayed), enabled); }

    public boolean isKeepStorageAreaValueWhenClearingItemScreen() { return getBoolean(key(R.string.keep_storage_area_value_when_clearing_item_screen), false); }
    public void setKeepStorageAreaValueWhenClearingItemScreen(boolean enabled) { putBoolean(key(R.string.keep_storage_area_value_when_clearing_item_screen), enabled); }
    // The accumulation (storage) area field is cleared after a save unless the setting keeps it.
    public boolean isClearAccumAfterSave() { return !isKeepStorageAreaValueWhenClearingItemScreen(); }

    public boolean isShowReports() { return getBoolean(key(R.string.show_reports), false); }
    public void setShowReports(boolean enabled) { putBoolean(key(R.string.show_reports), enabled); }

    /**
     * Defaults to true, so the ship tag is shown until the setting is turned off.
     */
    public boolean isShowShipTagInDrumToManifestTransfer() { return getBoolean(key(R.string.show_ship_tag_in_drum_to_manifest_transfer), true); }
    public void setShowShipTagInDrumToManifestTransfer(boolean enabled) { putBoolean(key(R.string.show_ship_tag_in_drum_to_manifest_transfer), enabled); }

    // A value stored under the key with another type throws ClassCastException.
    public String getString(String key, String value) { return sharedPreferences.getString(key, value); }
    /**
     * getInt throws in the same way if a key holds a non-int value; getClientNumber depends on
     * that key only ever being written through putInt.
     */
    public int getInt(String key, int defValue) { return sharedPreferences.getInt(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return sharedPreferences.getBoolean(key, defValue); }

    // Each call opens its own editor; apply() writes to disk in the background.
    public void putInt(String key, int value) { sharedPreferences.edit().putInt(key, value).apply(); }
    /**
     * apply updates the in-memory values at once, so a getter called right after a setter already
     * sees the new value while the disk write is still pending.
     */
    public void putBoolean(String key, boolean value) { sharedPreferences.edit().putBoolean(key, value).apply(); }
    /**
     * Each setter commits on its own, so two setters called one after another are not written as a
     * single change.
     */
    public void putString(String key, String value) { sharedPreferences.edit().putString(key, value).apply(); }
    /**
     * Another name for putString that writes the same key in the same way.
     */
    public void putString2(String key, String value) { putString(key, value); }
}
