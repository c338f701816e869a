package app.home.worksheet;

/** Layout ids, each the generated R field of the same name. */
public final class Layouts {

}
