package app.modules.pay.core;

/** String ids of the pay screens, taken from the numbered string holder. */
public final class PayStrings {
    public static final int loading = app.res.drawable.StringIds.loading;
    public static final int mooncard = app.res.drawable.StringIds.mooncard;
    public static final int mooncard_history = app.res.drawable.StringIds.mooncard_history;
    public static final int please_input_mooncard_carnum = app.res.drawable.StringIds.please_input_mooncard_carnum;
}
