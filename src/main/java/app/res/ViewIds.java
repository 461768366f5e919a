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


    // Step 8: general-client screens (app/ui, app/adapter).


    // Step 9: World Oil screens (app/belridor, app/ui/waste).


    // Step 10: Sandia screens (app/sandia, fragments, settings, app/adapters/waste).


    // Step 11: tool screens (settings, account, about, server operations, map, reports).

}
