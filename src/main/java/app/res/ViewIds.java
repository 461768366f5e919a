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


    // Step 8: general-client screens (app/ui, app/adapter).


    // Step 9: World Oil screens (app/belridor, app/ui/waste).


    // Step 10: Sandia screens (app/sandia, fragments, settings, app/adapters/waste).


    // Step 11: tool screens (settings, account, about, server operations, map, reports).

}
