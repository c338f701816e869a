package app.modules.pay.bill;

/** Layout ids of the bill screens, each the generated R field of the same name. */
public final class BillLayouts {

    public static final int bill_v2 = cn.raltero.uhome.R.layout.bill_v2;
    public static final int bill_v2_item = cn.raltero.uhome.R.layout.bill_v2_item;
}
