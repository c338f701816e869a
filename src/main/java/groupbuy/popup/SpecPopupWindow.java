/*
 * Shows a full-screen popup that slides in from the bottom, where the user picks one specification
 * of a group-buy item and sets how many to buy. bindBean fills in the image, name and price, then
 * builds one radio button per specification. The spec field holds the selected Specification
 * object and is changed in place: saledNum tracks the quantity, and stock and quantityPerUser cap
 * it. The minus and add buttons and the typed-input watcher all apply these caps. On submit the
 * popup dismisses itself, which reports close, and then passes spec to onBuyNow or onAddToCart.
 */
package groupbuy.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.others.main.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.widget.FlowRadioGroup;
import com.welvaza.others.module.groupbuy.model.NewGroupBuyBean;
import com.welvaza.others.module.groupbuy.model.Specification;

public class SpecPopupWindow extends PopupWindow implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, TextWatcher {

    /**
     * Inflated layout; it also carries the mode tag read on submit and is used to find radio
     * buttons by id.
     */
    private View root;
    private ImageView image;
    private TextView nameText;
    private TextView priceText;
    private TextView closeBtn;
    private ImageButton minusBtn;
    private ImageButton addBtn;
    private EditText quantityInput;
    private FlowRadioGroup specGroup;
    private Button submitBtn;

    private SpecListener listener;
    private Context context;
    /**
     * Id of the currently highlighted radio button; 0 means none yet, so onCheckedChanged has no
     * previous button to turn gray.
     */
    private int checkedId;
    /**
     * Starts as an empty Specification so the handlers have an object before any button is
     * checked; afterwards it is the tagged object from the bean's list, and its saledNum is what
     * the listener receives.
     */
    private Specification spec;

    /**
     * Host callbacks; close runs on every dismiss, including the one just before onBuyNow or
     * onAddToCart.
     */
    public interface SpecListener {
        public void close();

        public void onBuyNow(Specification spec);

        public void onAddToCart(Specification spec);
    }

    public SpecPopupWindow(Context context, SpecListener listener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        root = inflater.inflate(R.layout.kindpopupwindow, null);
        image = (ImageView) root.findViewById(R.id.img);
        nameText = (TextView) root.findViewById(R.id.name);
        priceText = (TextView) root.findViewById(R.id.price);
        closeBtn = (TextView) root.findViewById(R.id.close);
        minusBtn = (ImageButton) root.findViewById(R.id.minus_btn);
        addBtn = (ImageButton) root.findViewById(R.id.add_btn);
        quantityInput = (EditText) root.findViewById(R.id.quantity);
        submitBtn = (Button) root.findViewById(R.id.submit);
        specGroup = (FlowRadioGroup) root.findViewById(R.id.spec_radiogroup);
        spec = new Specification();

        this.setContentView(root);
        // Fill-parent size plus a fully transparent background let the inflated layout draw its
        // own dimmed area and panel; being focusable lets the EditText receive keyboard input.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // onCheckedChanged later removes or re-attaches the minus and add listeners depending on
        // stock.
        closeBtn.setOnClickListener(this);
        minusBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        quantityInput.addTextChangedListener(this);

    }

    /**
     * Must be called before submit, because submit unboxes this tag as an Integer. 2 means buy
     * now; any other value means add to cart.
     */
    public void setTag(int tag) {
        root.setTag(tag);
    }

    /**
     * Clamps typed input to the smaller of stock and quantityPerUser. For example, with stock 5
     * and limit 3, typing 7 fails the stock check and typing 4 fails the limit check; both become
     * "3". The setText call runs this watcher again with "3", which sets add to red. The outer
     * call then finishes and sets add to gray, so gray is what remains.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String strNum = quantityInput.getText().toString();
        if (!TextUtils.isEmpty(strNum)) {
            if (Integer.parseInt(strNum) > spec.stock) {
                ToastUtil.showToast("抱歉，库存没有那么多了");
                // Chooses the smaller of the two caps as the replacement value.
                strNum = spec.stock < spec.quantityPerUser ? Integer.toString(spec.stock) : Integer
                        .toString(spec.quantityPerUser);
                quantityInput.setText(strNum);
                // Puts the caret after the replaced text instead of at the start.
                quantityInput.setSelection(strNum.length());

                addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_gray);
            } else if (Integer.parseInt(strNum) > spec.quantityPerUser) {
                ToastUtil.showToast("每人限购" + spec.quantityPerUser + "份");
                strNum = spec.stock < spec.quantityPerUser ? Integer.toString(spec.stock) : Integer
                        .toString(spec.quantityPerUser);
                quantityInput.setText(strNum);
                quantityInput.setSelection(strNum.length());

                addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_gray);
            } else {
                addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_red);
            }
            // Minus is red only above 1, because a minus click never goes below 1.
            if (Integer.parseInt(strNum) > 1) {
                minusBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_mines_red);
            } else {
                minusBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_mines_gray);
            }

            spec.saledNum = Integer.valueOf(strNum);
        } else {
            // An empty field counts as quantity 0 and leaves add enabled-looking.
            minusBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_mines_gray);
            addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_red);
            spec.saledNum = 0;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The price set here is the first specification's raw salePrice; onCheckedChanged, when it
     * runs, replaces it with the chosen spec's price plus a currency suffix.
     */
    public void bindBean(NewGroupBuyBean goods, int specId) {
        if (goods.pic != null && goods.pic.length > 0)
            ImageLoaderFacade.loadWithPlaceholderSized(context, image, "https://pic.images.example" + goods.pic[0],
                    R.drawable.pic_default_170x120);
        if (goods.specifications != null && goods.specifications.size() > 0)
            priceText.setText(goods.specifications.get(0).salePrice);
        nameText.setText(goods.name);
        addSpecButtons(goods, specId);
    }


    /**
     * Every dismissal path reports close, whether from the close button, submit or the window
     * itself.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null)
            listener.close();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Uses the field, not the parameter, to turn the previously highlighted button gray.
        if (this.checkedId != 0) {
            ((RadioButton) root.findViewById(this.checkedId)).setTextColor(AppInitializer.getContext().getResources().getColor(R.color.gray));
        }
        ((RadioButton) root.findViewById(checkedId)).setTextColor(AppInitializer.getContext().getResources().getColor(R.color.color_s1));
        this.checkedId = checkedId;

        // 切换商品规格和重置购买数量
        spec = (Specification) root.findViewById(checkedId).getTag();
        priceText.setText(spec.salePrice + "元");
        // With no stock or a zero per-user limit, the field shows 0 and the step buttons lose
        // their listeners. The images are set after setText so they override what the watcher
        // chose.
        if (spec.stock < 1 || spec.quantityPerUser < 1) {
            quantityInput.setText("0");
            minusBtn.setOnClickListener(null);
            addBtn.setOnClickListener(null);
            quantityInput.setOnClickListener(null);
            ToastUtil.showToast("抱歉，库存没有那么多了");
            minusBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_mines_gray);
            addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_gray);
        } else {
            // setText("1") runs the watcher, which also sets saledNum to 1. The add image set
            // below then overrides the watcher's choice; for example, stock 1 with limit 5 leaves
            // add gray.
            quantityInput.setText("1");
            spec.saledNum = 1;
            minusBtn.setOnClickListener(this);
            addBtn.setOnClickListener(this);
            quantityInput.setOnClickListener(this);
            if (spec.stock > 1 && spec.quantityPerUser > 1) {
                addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_red);
            } else {
                addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_gray);
            }
            minusBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_mines_gray);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.minus_btn) {
            quantityInput.setCursorVisible(false);
            // Minus stops at 1.
            if (spec.saledNum > 1) {
                spec.saledNum--;
                quantityInput.setText(Integer.toString(spec.saledNum));
            }
        } else if (id == R.id.add_btn) {
            quantityInput.setCursorVisible(false);
            // The per-user limit is checked before stock. For example, with saledNum 3, limit 3
            // and stock 3, the limit message is shown.
            if (spec.saledNum < spec.quantityPerUser) {
                if (spec.saledNum < spec.stock) {
                    spec.saledNum++;
                    // Through the watcher, this re-checks the caps and recolors the buttons.
                    quantityInput.setText(Integer.toString(spec.saledNum));
                } else {
                    addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_gray);
                    ToastUtil.showToast("抱歉，库存没有那么多了");
                }
            } else {
                addBtn.setImageResource(R.drawable.buy_detail_popmenu_amount_add_gray);
                ToastUtil.showToast("每人限购" + spec.quantityPerUser + "份");
            }
        } else if (id == R.id.submit) {
            if (listener != null) {
                // Dismissing first means close reaches the listener before the purchase callback.
                dismiss();
                if (2 == (Integer) root.getTag()) { // the screens tag add-to-cart 1, buy-now 2
                    listener.onBuyNow(spec);
                } else {
                    listener.onAddToCart(spec);
                }
            }
        }
    }

    /**
     * Adds one RadioButton per specification and tags it with its Specification so
     * onCheckedChanged can read it back. A nonzero matching specId is checked; otherwise the first
     * button is. For example, with ids 7 and 9 and specId 9, button 0 is checked at i == 0, then
     * button 9 is checked, and spec ends at id 9.
     */
    public void addSpecButtons(NewGroupBuyBean bean, int specId) {
        // -2 is WRAP_CONTENT for both width and height; the same params object with right and
        // bottom margins is shared by every button.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-2, -2);
        params.setMargins(0, 0, (int) AppInitializer.getContext().getResources().getDimension(R.dimen.x16), (int) AppInitializer.getContext().getResources().getDimension(R.dimen.x16));
        // Set before the loop so the setChecked calls below can reach onCheckedChanged.
        specGroup.setOnCheckedChangeListener(this);
        for (int i = 0; i < bean.specifications.size(); i++) {
            Specification spec = bean.specifications.get(i);
            RadioButton button = new RadioButton(AppInitializer.getContext());
            button.setBackgroundResource(R.drawable.selector_rectangle_gray_btn);
            button.setButtonDrawable(R.drawable.transparent);
            button.setGravity(Gravity.CENTER);
            button.setPadding((int) AppInitializer.getContext().getResources().getDimension(R.dimen.x16), 0, (int) AppInitializer.getContext().getResources().getDimension(R.dimen.x16), 0);
            button.setText(spec.specName);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            button.setTextColor(AppInitializer.getContext().getResources().getColor(R.color.gray));
            button.setLayoutParams(params);
            button.setTag(spec);
            specGroup.addView(button);
            if (specId != 0 && specId == spec.specId) {
                button.setChecked(true);
                this.spec = bean.specifications.get(i);
            } else {
                if (i == 0) {
                    button.setChecked(true);
                    this.spec = bean.specifications.get(i);
                }
            }
        }
    }

}
