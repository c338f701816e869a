package app.core.res;

/** Layout ids of the number picker dialog, each the generated R field of the same name. */
public final class searchResults {

}
