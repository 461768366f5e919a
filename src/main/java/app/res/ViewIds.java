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

}
