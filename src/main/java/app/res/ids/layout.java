package app.res.ids;

/** Layout ids of the framework dialogs, each the generated R field of the same name. */
public final class layout {

}
