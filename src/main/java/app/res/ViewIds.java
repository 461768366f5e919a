package app.res;

import com.talnelin.waste.R;

/**
 * The view ids that the code looks views up by, under the names it uses. Two names for one view share its id.
 * Every import of a ViewIds class in the project points here.
 */
public final class ViewIds {
    private ViewIds() {
    }

    // Step 3: helpers and dialogs (app/di, app/adapter).
    public static final int searchTitle = R.id.searchTitle;
    public static final int searchField = R.id.searchField;
    public static final int searchCount = R.id.searchCount;
    public static final int searchList = R.id.searchList;
    public static final int multiTitle = R.id.multiTitle;
    public static final int multiSearchField = R.id.multiSearchField;
    public static final int multiCount = R.id.multiCount;
    public static final int multiList = R.id.multiList;
    public static final int multiCancel = R.id.multiCancel;
    public static final int multiOk = R.id.multiOk;
    public static final int oneLineLayout = R.id.oneLineLayout;
    public static final int oneLineText = R.id.oneLineText;
    public static final int oneLineCheckBox = R.id.oneLineCheckBox;
    public static final int twoLinesLayout = R.id.twoLinesLayout;
    public static final int twoLinesTop = R.id.twoLinesTop;
    public static final int twoLinesBottom = R.id.twoLinesBottom;
    public static final int twoLinesTitle = R.id.twoLinesTitle;
    public static final int twoLinesSubtitle = R.id.twoLinesSubtitle;
    public static final int twoLinesCheckBox = R.id.twoLinesCheckBox;
    public static final int threeLinesLayout = R.id.threeLinesLayout;
    public static final int threeLinesTop = R.id.threeLinesTop;
    public static final int threeLinesMiddle = R.id.threeLinesMiddle;
    public static final int threeLinesBottom = R.id.threeLinesBottom;
    public static final int itemRow = R.id.oneLineLayout;
    public static final int itemLine = R.id.oneLineText;


    // Step 7: start, login, MainActivity, navigation, homes.
    public static final int versionText = R.id.versionText;
    public static final int transferCard = R.id.transferCard;
    public static final int wasteItemCard = R.id.wasteItemCard;
    public static final int wasteDrumCard = R.id.wasteDrumCard;
    public static final int smartTransferCard = R.id.smartTransferCard;
    public static final int assignDrumCard = R.id.assignDrumCard;
    public static final int syncCard = R.id.syncCard;
    public static final int receiveToDrumCard = R.id.receiveToDrumCard;
    public static final int itemToStorageLocationCard = R.id.itemToStorageLocationCard;
    public static final int itemToDrumCard = R.id.itemToDrumCard;
    public static final int drumToAccumCard = R.id.drumToAccumCard;
    public static final int drumToManifestCard = R.id.drumToManifestCard;
    public static final int bottomAppBar = R.id.bottomAppBar;
    public static final int progress = R.id.progress;
    public static final int option1 = R.id.option1;
    public static final int option2 = R.id.option2;
    public static final int option3 = R.id.option3;
    public static final int option4 = R.id.option4;
    public static final int option5 = R.id.option5;
    public static final int option6 = R.id.option6;
    public static final int option7 = R.id.option7;
    public static final int option8 = R.id.option8;
    public static final int option9 = R.id.option9;
    public static final int option10 = R.id.option10;
    public static final int login_layout = R.id.login_layout;
    public static final int login_user_id = R.id.login_user_id;
    public static final int login_user_id_layout = R.id.login_user_id_layout;
    public static final int login_user_password = R.id.login_user_password;
    public static final int login_user_password_layout = R.id.login_user_password_layout;
    public static final int login_server_url = R.id.login_server_url;
    public static final int login_server_url_layout = R.id.login_server_url_layout;
    public static final int login_installation_name = R.id.login_installation_name;
    public static final int login_installation_name_layout = R.id.login_installation_name_layout;
    public static final int login_button = R.id.login_button;
    public static final int login_corporate_button = R.id.login_corporate_button;
    public static final int login_qr_button = R.id.login_qr_button;
    public static final int login_saml_button = R.id.login_saml_button;
    public static final int saml_url = R.id.saml_url;
    public static final int saml_url_layout = R.id.saml_url_layout;
    public static final int saml_cancel_button = R.id.saml_cancel_button;
    public static final int saml_login_button = R.id.saml_login_button;
    public static final int snackbarParent = R.id.main_layout;


    // Step 8: general-client screens (app/ui, app/adapter).


    // Step 9: World Oil screens (app/belridor, app/ui/waste).
    public static final int savedItemFirst = R.id.savedItemTitle;
    public static final int savedItemSecond = R.id.savedItemSubtitle;
    public static final int savedDrumFirst = R.id.savedDrumTitle;
    public static final int savedDrumSecond = R.id.savedDrumSubtitle;
    public static final int savedManifestBack = R.id.savedManifestBack;
    public static final int savedManifestEmpty = R.id.savedManifestEmpty;
    public static final int savedManifestList = R.id.savedManifestList;
    public static final int savedManifestUpload = R.id.savedManifestUpload;
    public static final int savedTankBack = R.id.savedTankBack;
    public static final int savedTankEmpty = R.id.savedTankEmpty;
    public static final int savedTankList = R.id.savedTankList;
    public static final int savedTankUpload = R.id.savedTankUpload;
    public static final int drum_to_accum_wo_treat_code_spinner = R.id.drum_to_accum_wo_treat_code_spinner;
    public static final int drum_to_accum_wo_accum = R.id.drum_to_accum_wo_accum;
    public static final int drum_to_accum_wo_drum_id = R.id.drum_to_accum_wo_drum_id;
    public static final int drum_to_accum_wo_back = R.id.drum_to_accum_wo_back;
    public static final int drum_to_accum_wo_audit_layout = R.id.drum_to_accum_wo_audit_layout;
    public static final int drum_to_accum_wo_clear = R.id.drum_to_accum_wo_clear;
    public static final int drum_to_accum_wo_drum_scan = R.id.drum_to_accum_wo_drum_scan;
    public static final int drum_to_accum_wo_drum_search = R.id.drum_to_accum_wo_drum_search;
    public static final int drum_to_accum_wo_accum_scan = R.id.drum_to_accum_wo_accum_scan;
    public static final int drum_to_accum_wo_accum_search = R.id.drum_to_accum_wo_accum_search;
    public static final int drum_to_accum_wo_list = R.id.drum_to_accum_wo_list;
    public static final int drum_to_accum_wo_audit_button = R.id.drum_to_accum_wo_audit_button;
    public static final int drum_to_accum_wo_export_button = R.id.drum_to_accum_wo_export_button;
    public static final int drum_to_accum_wo_audit_number1 = R.id.drum_to_accum_wo_audit_number1;
    public static final int drum_to_accum_wo_audit_number2 = R.id.drum_to_accum_wo_audit_number2;
    public static final int drum_to_accum_wo_audit_number3 = R.id.drum_to_accum_wo_audit_number3;
    public static final int drum_to_accum_wo_audit_number4 = R.id.drum_to_accum_wo_audit_number4;
    public static final int drum_to_accum_wo_audit_number5 = R.id.drum_to_accum_wo_audit_number5;
    public static final int drum_to_accum_wo_audit_number6 = R.id.drum_to_accum_wo_audit_number6;
    public static final int drum_to_accum_wo_count = R.id.drum_to_accum_wo_count;
    public static final int drum_to_accum_wo_saved_text = R.id.drum_to_accum_wo_saved_text;
    public static final int drum_to_accum_wo_upload_button = R.id.drum_to_accum_wo_upload_button;
    public static final int drumToAccumBackButton = R.id.drumToAccumBackButton;
    public static final int drumToAccumEmptyText = R.id.drumToAccumEmptyText;
    public static final int drumToAccumList = R.id.drumToAccumList;
    public static final int drumToAccumUploadButton = R.id.drumToAccumUploadButton;
    public static final int destinationDrum = R.id.destinationDrum;
    public static final int quantityAll = R.id.quantityAll;
    public static final int savedCount = R.id.savedCount;
    public static final int uploadSaved = R.id.uploadSaved;
    public static final int back = R.id.back;
    public static final int reset = R.id.reset;
    public static final int drumIdHint = R.id.drumIdHint;
    public static final int drumIdSelect = R.id.drumIdSelect;
    public static final int destinationHint = R.id.destinationHint;
    public static final int destinationSelect = R.id.destinationSelect;
    public static final int drum_to_manifest_wo_clear = R.id.drum_to_manifest_wo_clear;
    public static final int drum_to_manifest_wo_drum_list = R.id.drum_to_manifest_wo_drum_list;
    public static final int drum_to_manifest_wo_incoming_drum_scan = R.id.drum_to_manifest_wo_incoming_drum_scan;
    public static final int drum_to_manifest_wo_incoming_drum_search = R.id.drum_to_manifest_wo_incoming_drum_search;
    public static final int drum_to_manifest_wo_outgoing_drum_scan = R.id.drum_to_manifest_wo_outgoing_drum_scan;
    public static final int drum_to_manifest_wo_outgoing_drum_search = R.id.drum_to_manifest_wo_outgoing_drum_search;
    public static final int drum_to_manifest_wo_manifest_scan = R.id.drum_to_manifest_wo_manifest_scan;
    public static final int drum_to_manifest_wo_manifest_search = R.id.drum_to_manifest_wo_manifest_search;
    public static final int drum_to_manifest_wo_manifest_line_search = R.id.drum_to_manifest_wo_manifest_line_search;
    public static final int drum_to_manifest_wo_manifest_line = R.id.drum_to_manifest_wo_manifest_line;
    public static final int drum_to_manifest_wo_manifest = R.id.drum_to_manifest_wo_manifest;
    public static final int drum_to_manifest_wo_incoming_drum_id = R.id.drum_to_manifest_wo_incoming_drum_id;
    public static final int drum_to_manifest_wo_outgoing_drum_id = R.id.drum_to_manifest_wo_outgoing_drum_id;
    public static final int drum_to_manifest_wo_incoming_drum_switch = R.id.drum_to_manifest_wo_incoming_drum_switch;
    public static final int drum_to_manifest_wo_incoming_drum_layout = R.id.drum_to_manifest_wo_incoming_drum_layout;
    public static final int drum_to_manifest_wo_back = R.id.drum_to_manifest_wo_back;
    public static final int drum_to_manifest_wo_item_count = R.id.drum_to_manifest_wo_item_count;
    public static final int drum_to_manifest_wo_saved_drums = R.id.drum_to_manifest_wo_saved_drums;
    public static final int drum_to_manifest_wo_upload = R.id.drum_to_manifest_wo_upload;
    public static final int drum_to_manifest_wo_manifest_drums_title = R.id.drum_to_manifest_wo_manifest_drums_title;
    public static final int drum_to_manifest_wo_manifest_drums_divider = R.id.drum_to_manifest_wo_manifest_drums_divider;
    public static final int drum_to_manifest_wo_manifest_drums_list = R.id.drum_to_manifest_wo_manifest_drums_list;
    public static final int tank_to_manifest_back = R.id.tank_to_manifest_back;
    public static final int tank_to_manifest_manifest_line = R.id.tank_to_manifest_manifest_line;
    public static final int tank_to_manifest_tank = R.id.tank_to_manifest_tank;
    public static final int tank_to_manifest_manifest = R.id.tank_to_manifest_manifest;
    public static final int tank_to_manifest_tank_quantity = R.id.tank_to_manifest_tank_quantity;
    public static final int tank_to_manifest_quantity = R.id.tank_to_manifest_quantity;
    public static final int tank_to_manifest_tank_unit = R.id.tank_to_manifest_tank_unit;
    public static final int tank_to_manifest_unit = R.id.tank_to_manifest_unit;
    public static final int tank_to_manifest_percentage = R.id.tank_to_manifest_percentage;
    public static final int tank_to_manifest_transporter = R.id.tank_to_manifest_transporter;
    public static final int tank_to_manifest_tank_unit_layout = R.id.tank_to_manifest_tank_unit_layout;
    public static final int tank_to_manifest_unit_layout = R.id.tank_to_manifest_unit_layout;
    public static final int tank_to_manifest_unit_list = R.id.tank_to_manifest_unit_list;
    public static final int tank_to_manifest_line_layout = R.id.tank_to_manifest_line_layout;
    public static final int tank_to_manifest_line_list = R.id.tank_to_manifest_line_list;
    public static final int tank_to_manifest_percentage_layout = R.id.tank_to_manifest_percentage_layout;
    public static final int tank_to_manifest_transporter_layout = R.id.tank_to_manifest_transporter_layout;
    public static final int tank_to_manifest_transporter_list = R.id.tank_to_manifest_transporter_list;
    public static final int tank_to_manifest_tank_quantity_layout = R.id.tank_to_manifest_tank_quantity_layout;
    public static final int tank_to_manifest_quantity_layout = R.id.tank_to_manifest_quantity_layout;
    public static final int tank_to_manifest_saved = R.id.tank_to_manifest_saved;
    public static final int tank_to_manifest_clear = R.id.tank_to_manifest_clear;
    public static final int tank_to_manifest_tank_search = R.id.tank_to_manifest_tank_search;
    public static final int tank_to_manifest_tank_select = R.id.tank_to_manifest_tank_select;
    public static final int tank_to_manifest_manifest_search = R.id.tank_to_manifest_manifest_search;
    public static final int tank_to_manifest_manifest_select = R.id.tank_to_manifest_manifest_select;
    public static final int tank_to_manifest_tank_unit_list = R.id.tank_to_manifest_tank_unit_list;
    public static final int tank_to_manifest_badge = R.id.tank_to_manifest_badge;
    public static final int manifestToTankBackButton = R.id.manifestToTankBackButton;
    public static final int manifestToTankEmptyText = R.id.manifestToTankEmptyText;
    public static final int manifestToTankList = R.id.manifestToTankList;
    public static final int receive_to_drum_manifest_line = R.id.receive_to_drum_manifest_line;
    public static final int receive_to_drum_back = R.id.receive_to_drum_back;
    public static final int receive_to_drum_manifest_uniform = R.id.receive_to_drum_manifest_uniform;
    public static final int receive_to_drum_saved_count = R.id.receive_to_drum_saved_count;
    public static final int receive_to_drum_upload = R.id.receive_to_drum_upload;
    public static final int receive_to_drum_item_id = R.id.receive_to_drum_item_id;
    public static final int receive_to_drum_accum = R.id.receive_to_drum_accum;
    public static final int receive_to_drum_saved = R.id.receive_to_drum_saved;
    public static final int receive_to_drum_clear = R.id.receive_to_drum_clear;
    public static final int receive_to_drum_item_id_scan = R.id.receive_to_drum_item_id_scan;
    public static final int receive_to_drum_item_id_lookup = R.id.receive_to_drum_item_id_lookup;
    public static final int receive_to_drum_manifest_uniform_scan = R.id.receive_to_drum_manifest_uniform_scan;
    public static final int receive_to_drum_manifest_uniform_list = R.id.receive_to_drum_manifest_uniform_list;
    public static final int receive_to_drum_accum_scan = R.id.receive_to_drum_accum_scan;
    public static final int receive_to_drum_accum_list = R.id.receive_to_drum_accum_list;
    public static final int receive_to_drum_manifest_line_list = R.id.receive_to_drum_manifest_line_list;
    public static final int receive_to_drum_manifest_drums_title = R.id.receive_to_drum_manifest_drums_title;
    public static final int receive_to_drum_manifest_drums = R.id.receive_to_drum_manifest_drums;
    public static final int receive_to_drum_manifest_drums_divider = R.id.receive_to_drum_manifest_drums_divider;
    public static final int receive_to_drum_saved_badge = R.id.receive_to_drum_saved_badge;
    public static final int uploadButton = R.id.uploadButton;
    public static final int closeButton = R.id.closeButton;
    public static final int wo_settings_operation_mode = R.id.wo_settings_operation_mode;
    public static final int wo_settings_operation_mode_row = R.id.wo_settings_operation_mode_row;
    public static final int wo_settings_autoscan = R.id.wo_settings_autoscan;
    public static final int wo_settings_autoscan_row = R.id.wo_settings_autoscan_row;
    public static final int wo_settings_transfer_delete_second_field = R.id.wo_settings_transfer_delete_second_field;
    public static final int wo_settings_transfer_delete_second_field_row = R.id.wo_settings_transfer_delete_second_field_row;
    public static final int wo_settings_transfer_multiple_values = R.id.wo_settings_transfer_multiple_values;
    public static final int wo_settings_transfer_multiple_values_row = R.id.wo_settings_transfer_multiple_values_row;
    public static final int wo_settings_default_values = R.id.wo_settings_default_values;
    public static final int wo_settings_default_values_row = R.id.wo_settings_default_values_row;
    public static final int wo_settings_accum_area_audit = R.id.wo_settings_accum_area_audit;
    public static final int wo_settings_accum_area_audit_row = R.id.wo_settings_accum_area_audit_row;
    public static final int wo_settings_manifest_info = R.id.wo_settings_manifest_info;
    public static final int wo_settings_manifest_info_row = R.id.wo_settings_manifest_info_row;
    public static final int wo_settings_default_accum = R.id.wo_settings_default_accum;
    public static final int wo_settings_default_accum_row = R.id.wo_settings_default_accum_row;
    public static final int wo_settings_load_to_tank_by_quantity = R.id.wo_settings_load_to_tank_by_quantity;
    public static final int wo_settings_load_to_tank_by_quantity_row = R.id.wo_settings_load_to_tank_by_quantity_row;
    public static final int wo_settings_drum_fast_scan = R.id.wo_settings_drum_fast_scan;
    public static final int wo_settings_drum_fast_scan_row = R.id.wo_settings_drum_fast_scan_row;
    public static final int wo_settings_data_prefiltering = R.id.wo_settings_data_prefiltering;
    public static final int wo_settings_location_prefilter = R.id.wo_settings_location_prefilter;
    public static final int wo_settings_building_prefilter = R.id.wo_settings_building_prefilter;
    public static final int wo_settings_open_items = R.id.wo_settings_open_items;
    public static final int wo_settings_open_drums = R.id.wo_settings_open_drums;
    public static final int wo_settings_building_filtering = R.id.wo_settings_building_filtering;
    public static final int wo_settings_location_filtering = R.id.wo_settings_location_filtering;
    public static final int wo_settings_data_prefiltering_row = R.id.wo_settings_data_prefiltering_row;
    public static final int wo_settings_location_prefilter_row = R.id.wo_settings_location_prefilter_row;
    public static final int wo_settings_building_prefilter_row = R.id.wo_settings_building_prefilter_row;
    public static final int wo_settings_open_items_row = R.id.wo_settings_open_items_row;
    public static final int wo_settings_open_drums_row = R.id.wo_settings_open_drums_row;
    public static final int wo_settings_filter = R.id.wo_settings_filter;
    public static final int wo_settings_filter_row = R.id.wo_settings_filter_row;
    public static final int wo_settings_building_filtering_selected = R.id.wo_settings_building_filtering_selected;
    public static final int wo_settings_location_filtering_selected = R.id.wo_settings_location_filtering_selected;
    public static final int wo_settings_delete_data = R.id.wo_settings_delete_data;
    public static final int wo_settings_back = R.id.wo_settings_back;
    public static final int wo_settings_debug_data = R.id.wo_settings_debug_data;
    public static final int wo_settings_default_accumulation_area = R.id.wo_settings_default_accumulation_area;
    public static final int wo_settings_client = R.id.wo_settings_client;
    public static final int wo_settings_close = R.id.wo_settings_close;
    public static final int wo_settings_logout = R.id.wo_settings_logout;
    public static final int wo_settings_client_name = R.id.wo_settings_client_name;
    public static final int wo_settings_client_server = R.id.wo_settings_client_server;
    public static final int savedThreeLinesCard = R.id.savedThreeLinesCard;
    public static final int savedThreeLinesFirst = R.id.savedThreeLinesFirst;
    public static final int savedThreeLinesSecond = R.id.savedThreeLinesSecond;
    public static final int savedThreeLinesThird = R.id.savedThreeLinesThird;
    public static final int savedThreeLinesDelete = R.id.savedThreeLinesDelete;
    public static final int manifestDrumId = R.id.manifestDrumId;
    public static final int manifestDrumLine = R.id.manifestDrumLine;


    // Step 10: Sandia screens (app/sandia, fragments, settings, app/adapters/waste).


    // Step 11: tool screens (settings, account, about, server operations, map, reports).

}
