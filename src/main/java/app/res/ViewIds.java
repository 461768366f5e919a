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
    public static final int accum = R.id.accum;
    public static final int accumInput = R.id.accumInput;
    public static final int accumListButton = R.id.accumListButton;
    public static final int accumSearchButton = R.id.accumSearchButton;
    public static final int addButton = R.id.addButton;
    public static final int backButton = R.id.backButton;
    public static final int btnAccumSubmit = R.id.btnAccumSubmit;
    public static final int btnClear = R.id.btnClear;
    public static final int btnDestinationSubmit = R.id.btnDestinationSubmit;
    public static final int btnDrumSizeSubmit = R.id.btnDrumSizeSubmit;
    public static final int btnDrumSubmit = R.id.btnDrumSubmit;
    public static final int btnDrumTypeSubmit = R.id.btnDrumTypeSubmit;
    public static final int btnLocationLookup = R.id.btnLocationLookup;
    public static final int btnLocationSubmit = R.id.btnLocationSubmit;
    public static final int btnManifestSubmit = R.id.btnManifestSubmit;
    public static final int btnProfileSubmit = R.id.btnProfileSubmit;
    public static final int btnStreamSubmit = R.id.btnStreamSubmit;
    public static final int btnTankSubmit = R.id.btnTankSubmit;
    public static final int btnUnitSubmit = R.id.btnUnitSubmit;
    public static final int clearButton = R.id.clearButton;
    public static final int destination = R.id.destination;
    public static final int destinationLookup = R.id.destinationLookup;
    public static final int drumId = R.id.drumId;
    public static final int drumIdDocButton = R.id.drumIdDocButton;
    public static final int drumIdInput = R.id.drumIdInput;
    public static final int drumIdLookup = R.id.drumIdLookup;
    public static final int drumIdLookupRefresh = R.id.drumIdLookupRefresh;
    public static final int drumInput = R.id.drumInput;
    public static final int drumList = R.id.drumList;
    public static final int drumProfile = R.id.drumProfile;
    public static final int drumSaveButton = R.id.drumSaveButton;
    public static final int drumSearchButton = R.id.drumSearchButton;
    public static final int drumSize = R.id.drumSize;
    public static final int drumType = R.id.drumType;
    public static final int drumUnit = R.id.drumUnit;
    public static final int drum_delivery_back_button = R.id.drum_delivery_back_button;
    public static final int drum_delivery_clear_button = R.id.drum_delivery_clear_button;
    public static final int drum_delivery_count = R.id.drum_delivery_count;
    public static final int drum_delivery_drum_id = R.id.drum_delivery_drum_id;
    public static final int drum_delivery_picker = R.id.drum_delivery_picker;
    public static final int drum_delivery_save_button = R.id.drum_delivery_save_button;
    public static final int drum_delivery_scan_button = R.id.drum_delivery_scan_button;
    public static final int drum_delivery_treat_code_spinner = R.id.drum_delivery_treat_code_spinner;
    public static final int drum_location_accum = R.id.drum_location_accum;
    public static final int drum_location_location = R.id.drum_location_location;
    public static final int drum_to_location_accum_list = R.id.drum_to_location_accum_list;
    public static final int drum_to_location_accum_scan = R.id.drum_to_location_accum_scan;
    public static final int drum_to_location_back = R.id.drum_to_location_back;
    public static final int drum_to_location_clear = R.id.drum_to_location_clear;
    public static final int drum_to_location_count = R.id.drum_to_location_count;
    public static final int drum_to_location_drum_id = R.id.drum_to_location_drum_id;
    public static final int drum_to_location_drum_list = R.id.drum_to_location_drum_list;
    public static final int drum_to_location_drum_scan = R.id.drum_to_location_drum_scan;
    public static final int drum_to_location_location_list = R.id.drum_to_location_location_list;
    public static final int drum_to_location_location_scan = R.id.drum_to_location_location_scan;
    public static final int drum_to_location_saved = R.id.drum_to_location_saved;
    public static final int drum_to_tank_back = R.id.drum_to_tank_back;
    public static final int drum_to_tank_badge = R.id.drum_to_tank_badge;
    public static final int drum_to_tank_clear = R.id.drum_to_tank_clear;
    public static final int drum_to_tank_drum__id = R.id.drum_to_tank_drum__id;
    public static final int drum_to_tank_drum_help = R.id.drum_to_tank_drum_help;
    public static final int drum_to_tank_drum_search = R.id.drum_to_tank_drum_search;
    public static final int drum_to_tank_list = R.id.drum_to_tank_list;
    public static final int drum_to_tank_tank = R.id.drum_to_tank_tank;
    public static final int drum_to_tank_tank_help = R.id.drum_to_tank_tank_help;
    public static final int drum_to_tank_tank_search = R.id.drum_to_tank_tank_search;
    public static final int emptyText = R.id.emptyText;
    public static final int fabBack = R.id.fabBack;
    public static final int imvBackSavedDrums = R.id.imvBackSavedDrums;
    public static final int itemCount = R.id.itemCount;
    public static final int itemCountText = R.id.itemCountText;
    public static final int item_to_drum_back = R.id.item_to_drum_back;
    public static final int item_to_drum_clear = R.id.item_to_drum_clear;
    public static final int item_to_drum_count = R.id.item_to_drum_count;
    public static final int item_to_drum_drum_id = R.id.item_to_drum_drum_id;
    public static final int item_to_drum_history = R.id.item_to_drum_history;
    public static final int item_to_drum_item_id = R.id.item_to_drum_item_id;
    public static final int item_to_drum_scan_drum = R.id.item_to_drum_scan_drum;
    public static final int item_to_drum_scan_item = R.id.item_to_drum_scan_item;
    public static final int item_to_drum_search_drum = R.id.item_to_drum_search_drum;
    public static final int item_to_drum_search_item = R.id.item_to_drum_search_item;
    public static final int itemsRecyclerView = R.id.itemsRecyclerView;
    public static final int location = R.id.location;
    public static final int manifest = R.id.manifest;
    public static final int manifestDocButton = R.id.manifestDocButton;
    public static final int manifestInput = R.id.manifestInput;
    public static final int manifestSaveButton = R.id.manifestSaveButton;
    public static final int newDrum = R.id.newDrum;
    public static final int noResultsText = R.id.noResultsText;
    public static final int notes = R.id.notes;
    public static final int quantity = R.id.quantity;
    public static final int resultContainer = R.id.resultContainer;
    public static final int resultCountLabel = R.id.resultCountLabel;
    public static final int resultCountValue = R.id.resultCountValue;
    public static final int resultDivider = R.id.resultDivider;
    public static final int resultDrumIdLabel = R.id.resultDrumIdLabel;
    public static final int resultDrumIdValue = R.id.resultDrumIdValue;
    public static final int resultFooter = R.id.resultFooter;
    public static final int resultManifestLabel = R.id.resultManifestLabel;
    public static final int resultManifestValue = R.id.resultManifestValue;
    public static final int resultRecycler = R.id.resultRecycler;
    public static final int resultSeparator = R.id.resultSeparator;
    public static final int resultStatusLabel = R.id.resultStatusLabel;
    public static final int resultStatusValue = R.id.resultStatusValue;
    public static final int resultTitle = R.id.resultTitle;
    public static final int rvSavedDrums = R.id.rvSavedDrums;
    public static final int savedAssignDrumBack = R.id.savedAssignDrumBack;
    public static final int savedAssignDrumEmpty = R.id.savedAssignDrumEmpty;
    public static final int savedAssignDrumList = R.id.savedAssignDrumList;
    public static final int savedBelriDorBackButton = R.id.savedBelriDorBackButton;
    public static final int savedBelriDorEmptyText = R.id.savedBelriDorEmptyText;
    public static final int savedBelriDorList = R.id.savedBelriDorList;
    public static final int savedDrumCard = R.id.savedDrumCard;
    public static final int savedDrumDelete = R.id.savedDrumDeleteButton;
    public static final int savedDrumDeleteButton = R.id.savedDrumDeleteButton;
    public static final int savedDrumDeliveryBack = R.id.savedDrumDeliveryBack;
    public static final int savedDrumDeliveryEmpty = R.id.savedDrumDeliveryEmpty;
    public static final int savedDrumDeliveryList = R.id.savedDrumDeliveryList;
    public static final int savedDrumSubtitle = R.id.savedDrumSubtitle;
    public static final int savedDrumTitle = R.id.savedDrumTitle;
    public static final int savedDrumToBolBackButton = R.id.savedDrumToBolBackButton;
    public static final int savedDrumToBolEmptyText = R.id.savedDrumToBolEmptyText;
    public static final int savedDrumToBolList = R.id.savedDrumToBolList;
    public static final int savedDrumToLocationClose = R.id.savedDrumToLocationClose;
    public static final int savedDrumToLocationEmpty = R.id.savedDrumToLocationEmpty;
    public static final int savedDrumToLocationList = R.id.savedDrumToLocationList;
    public static final int savedDrumToManifestClose = R.id.savedDrumToManifestClose;
    public static final int savedDrumToManifestEmpty = R.id.savedDrumToManifestEmpty;
    public static final int savedDrumToManifestList = R.id.savedDrumToManifestList;
    public static final int savedDrumType = R.id.savedDrumSubtitle;
    public static final int savedDrumsBack = R.id.savedDrumsBack;
    public static final int savedDrumsEmpty = R.id.savedDrumsEmpty;
    public static final int savedDrumsList = R.id.savedDrumsList;
    public static final int savedItemCard = R.id.savedItemCard;
    public static final int savedItemDelete = R.id.savedItemDelete;
    public static final int savedItemDeleteButton = R.id.savedItemDelete;
    public static final int savedItemSubtitle = R.id.savedItemSubtitle;
    public static final int savedItemTitle = R.id.savedItemTitle;
    public static final int savedItemToAccumBack = R.id.savedItemToAccumBack;
    public static final int savedItemToAccumEmpty = R.id.savedItemToAccumEmpty;
    public static final int savedItemToAccumList = R.id.savedItemToAccumList;
    public static final int savedItemsBackButton = R.id.savedItemsBackButton;
    public static final int savedItemsEmptyText = R.id.savedItemsEmptyText;
    public static final int savedItemsList = R.id.savedItemsList;
    public static final int savedSmartTransferBackButton = R.id.savedSmartTransferBackButton;
    public static final int savedSmartTransferEmptyText = R.id.savedSmartTransferEmptyText;
    public static final int savedSmartTransferList = R.id.savedSmartTransferList;
    public static final int scannerButton = R.id.scannerButton;
    public static final int stream = R.id.stream;
    public static final int submitManifestButton = R.id.submitManifestButton;
    public static final int tank = R.id.tank;
    public static final int transferCount = R.id.transferCount;
    public static final int tvNoSavedDrums = R.id.tvNoSavedDrums;
    public static final int waste_drum_delivery_spinner = R.id.waste_drum_delivery_spinner;
    public static final int waste_drum_request_spinner = R.id.waste_drum_request_spinner;


    public static final int flWasteStats = R.id.flWasteStats;
    public static final int ivAddAccum = R.id.ivAddAccum;
    public static final int ivAddCas = R.id.ivAddCas;
    public static final int ivAddChemical = R.id.ivAddChemical;
    public static final int ivAddClassification = R.id.ivAddClassification;
    public static final int ivAddDeptAAcc = R.id.ivAddDeptAAcc;
    public static final int ivAddDistance = R.id.ivAddDistance;
    public static final int ivAddDrum = R.id.ivAddDrum;
    public static final int ivAddEmployee = R.id.ivAddEmployee;
    public static final int ivAddEpa = R.id.ivAddEpa;
    public static final int ivAddItem = R.id.ivAddItem;
    public static final int ivAddProfile = R.id.ivAddProfile;
    public static final int ivAddState = R.id.ivAddState;
    public static final int ivAddType = R.id.ivAddType;
    public static final int ivAddUnit = R.id.ivAddUnit;
    public static final int ivBackWaste = R.id.ivBackWaste;
    public static final int ivHelpAccum = R.id.ivHelpAccum;
    public static final int ivHelpDrumId = R.id.ivHelpDrumId;
    public static final int ivItemCodeHelp = R.id.ivItemCodeHelp;
    public static final int ivLocateLocation = R.id.ivLocateLocation;
    public static final int ivReloadWaste = R.id.ivReloadWaste;
    public static final int ivS = R.id.ivS;
    public static final int sRequestPickup = R.id.sRequestPickup;
    public static final int tieAccumArea = R.id.tieAccumArea;
    public static final int tieBuilding = R.id.tieBuilding;
    public static final int tieBuildingNumber = R.id.tieBuildingNumber;
    public static final int tieCas = R.id.tieCas;
    public static final int tieChemical = R.id.tieChemical;
    public static final int tieClassification = R.id.tieClassification;
    public static final int tieDrumId = R.id.tieDrumId;
    public static final int tieEpas = R.id.tieEpas;
    public static final int tieFirstName = R.id.tieFirstName;
    public static final int tieItemId = R.id.tieItemId;
    public static final int tieLastName = R.id.tieLastName;
    public static final int tieNotes = R.id.tieNotes;
    public static final int tieOperator = R.id.tieOperator;
    public static final int tieProfile = R.id.tieProfile;
    public static final int tieQuantity = R.id.tieQuantity;
    public static final int tieRequestDate = R.id.tieRequestDate;
    public static final int tieState = R.id.tieState;
    public static final int tieType = R.id.tieType;
    public static final int tieUnit = R.id.tieUnit;
    public static final int tieWeight = R.id.tieWeight;
    public static final int tilAccumArea = R.id.tilAccumArea;
    public static final int tvItemCount = R.id.tvItemCount;

    public static final int accum_instant_icon = R.id.accum_instant_icon;
    public static final int accum_list_icon = R.id.accum_list_icon;
    public static final int audit_button = R.id.audit_button;
    public static final int audit_info_layout = R.id.audit_info_layout;
    public static final int clear_icon = R.id.clear_icon;
    public static final int export_button = R.id.export_button;
    public static final int itemNumber3 = R.id.itemNumber3;
    public static final int itemNumber4 = R.id.itemNumber4;
    public static final int itemNumber5 = R.id.itemNumber5;
    public static final int itemNumber6 = R.id.itemNumber6;
    public static final int number1 = R.id.number1;
    public static final int number2 = R.id.number2;
    public static final int item_counter = R.id.item_counter;
    public static final int item_instant_icon = R.id.item_instant_icon;
    public static final int item_list_icon = R.id.item_list_icon;
    public static final int item_to_accum_accum = R.id.item_to_accum_accum;
    public static final int item_to_accum_item_id = R.id.item_to_accum_item_id;
    public static final int new_entry_plus_layout = R.id.new_entry_plus_layout;
    public static final int top_back_button = R.id.top_back_button;

    // Step 9: World Oil screens (app/belridor, app/ui/waste).


    // Step 10: Sandia screens (app/sandia, fragments, settings, app/adapters/waste).


    // Step 11: tool screens (settings, account, about, server operations, map, reports).

}
