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


    // Step 10: Sandia screens (app/sandia, fragments, settings, app/adapters/waste).


    // Step 11: tool screens (settings, account, about, server operations, map, reports).
    // MapFragment also looks up backButton, which step 8 names for its screens.
    public static final int aboutClose = R.id.aboutClose;
    public static final int aboutVersion = R.id.aboutVersion;
    public static final int aboutWebsite = R.id.aboutWebsite;
    public static final int markerList = R.id.markerList;
    public static final int mapInfoClose = R.id.mapInfoClose;
    public static final int mapInfoList = R.id.mapInfoList;
    public static final int mapInfoTitle = R.id.mapInfoTitle;
    public static final int reportBackButton = R.id.reportBackButton;
    public static final int reportTitle = R.id.reportTitle;
    public static final int reportWebView = R.id.reportWebView;
    public static final int accumAreaAuditCheckBox = R.id.accumAreaAuditCheckBox;
    public static final int accumAreaAuditRow = R.id.accumAreaAuditRow;
    public static final int autoScanCheckBox = R.id.autoScanCheckBox;
    public static final int autoScanRow = R.id.autoScanRow;
    public static final int buildingFilteringSelected = R.id.buildingFilteringSelected;
    public static final int buildingPrefilterCheckBox = R.id.buildingPrefilterCheckBox;
    public static final int buildingPrefilterRow = R.id.buildingPrefilterRow;
    public static final int buildingSelectRow = R.id.buildingSelectRow;
    public static final int clientName = R.id.clientName;
    public static final int clientServer = R.id.clientServer;
    public static final int dataPrefilteringCheckBox = R.id.dataPrefilteringCheckBox;
    public static final int dataPrefilteringRow = R.id.dataPrefilteringRow;
    public static final int defaultValuesCheckBox = R.id.defaultValuesCheckBox;
    public static final int defaultValuesRow = R.id.defaultValuesRow;
    public static final int deleteDataButton = R.id.deleteDataButton;
    public static final int exportDataButton = R.id.exportDataButton;
    public static final int filterCheckBox = R.id.filterCheckBox;
    public static final int filterRow = R.id.filterRow;
    public static final int listenerBackButton = R.id.listenerBackButton;
    public static final int listenerCheckBox = R.id.listenerCheckBox;
    public static final int listenerRow = R.id.listenerRow;
    public static final int locationFilteringSelected = R.id.locationFilteringSelected;
    public static final int locationPrefilterCheckBox = R.id.locationPrefilterCheckBox;
    public static final int locationPrefilterRow = R.id.locationPrefilterRow;
    public static final int locationSelectRow = R.id.locationSelectRow;
    public static final int logoutButton = R.id.logoutButton;
    public static final int manifestInfoCheckBox = R.id.manifestInfoCheckBox;
    public static final int manifestInfoRow = R.id.manifestInfoRow;
    public static final int openDrumsCheckBox = R.id.openDrumsCheckBox;
    public static final int openDrumsRow = R.id.openDrumsRow;
    public static final int openItemsCheckBox = R.id.openItemsCheckBox;
    public static final int openItemsRow = R.id.openItemsRow;
    public static final int syncButton = R.id.syncButton;
    public static final int transferDeleteSecondFieldCheckBox = R.id.transferDeleteSecondFieldCheckBox;
    public static final int transferDeleteSecondFieldRow = R.id.transferDeleteSecondFieldRow;
    public static final int transferMultipleValuesCheckBox = R.id.transferMultipleValuesCheckBox;
    public static final int transferMultipleValuesRow = R.id.transferMultipleValuesRow;
    public static final int upButton = R.id.upButton;
    public static final int progressBar = R.id.progressBar;
    public static final int btnSynchronize = R.id.btnSynchronize;
    public static final int tvHistory = R.id.tvHistory;
    public static final int scHistory = R.id.scHistory;
    public static final int imvBack = R.id.imvBack;
    public static final int swFirstOperation = R.id.swFirstOperation;
    public static final int swSecondOperation = R.id.swSecondOperation;
    public static final int swThirdOperation = R.id.swThirdOperation;
    public static final int tvSend = R.id.tvSend;
    public static final int tvClear = R.id.tvClear;
    public static final int tvSave = R.id.tvSave;
    public static final int markerName = R.id.markerName;
    public static final int markerStatus = R.id.markerStatus;
    public static final int markerPin = R.id.markerPin;
    public static final int markerInfo = R.id.markerInfo;
    public static final int markerLayout = R.id.markerLayout;
    public static final int mapInfoName = R.id.mapInfoName;
    public static final int mapInfoSource = R.id.mapInfoSource;
    public static final int mapInfoType = R.id.mapInfoType;
    public static final int EN_TV = R.id.EN_TV;
    public static final int EN_CB = R.id.EN_CB;
    public static final int EN_EDIT_TEXT_TV = R.id.EN_EDIT_TEXT_TV;
    public static final int EN_EDIT_TEXT_TIL = R.id.EN_EDIT_TEXT_TIL;
    public static final int EN_EDIT_TEXT_TIET = R.id.EN_EDIT_TEXT_TIET;
    public static final int EN_NUM_TV = R.id.EN_NUM_TV;
    public static final int EN_NUM_TIL = R.id.EN_NUM_TIL;
    public static final int EN_NUM_TIET = R.id.EN_NUM_TIET;
    public static final int EN_DATE_TV = R.id.EN_DATE_TV;
    public static final int EN_DATE_TIL = R.id.EN_DATE_TIL;
    public static final int EN_DATE_TIET = R.id.EN_DATE_TIET;
    public static final int EN_TIME_TV = R.id.EN_TIME_TV;
    public static final int EN_TIME_TIL = R.id.EN_TIME_TIL;
    public static final int EN_TIME_TIET = R.id.EN_TIME_TIET;
    public static final int EN_BUTTON_TV = R.id.EN_BUTTON_TV;
    public static final int EN_BUTTON_TIL = R.id.EN_BUTTON_TIL;
    public static final int EN_BUTTON_TIET = R.id.EN_BUTTON_TIET;
    public static final int EN_BUTTON_IV = R.id.EN_BUTTON_IV;

}
