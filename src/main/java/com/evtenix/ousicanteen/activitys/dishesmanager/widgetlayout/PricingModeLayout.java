/*
 * Builds and drives the pricing-mode part of a product edit screen. One inflated layout holds
 * three price panels that exclude each other (per portion, per 50 g, and per portion without
 * weighing) plus a collapsible block of extra settings. Every input follows the same cycle: on
 * focus it is cleared and shows the stored value as a hint, on blur the stored value is written
 * back as text, and each keystroke is parsed and written into the static
 * AddDishesActivity.addProductUp2, with parse failures silently dropped. setValue fills the inputs
 * from a product, onClick switches the mode through a bottom dialog, and the two static helpers
 * keep sale price and member price in step.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.dishesmanager.AddDishesActivity;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

/*****
 * 商品编辑页面：计价模式
 */
public class PricingModeLayout implements View.OnClickListener {

    /**
     * Host activity: it inflates the layout, builds the mode dialog and resolves colours.
     */
    private Activity mActivity;
    /**
     * Root view handed out by getLayout; it is inflated without a parent, so the caller must
     * attach it to its own hierarchy.
     */
    private LinearLayout layout;

    /**
     * Shows the chosen mode's label; setPriceMode turns it black once a mode is set.
     */
    private TextView tvPriceMode;
    /**
     * Tapping this row opens the mode-choice dialog in onClick.
     */
    private LinearLayout llSelectMode;
    /**
     * Panel for settlement type 1. Its two price fields read and write fifty_g_price and
     * fifty_g_member_price, the same properties the other two panels use.
     */
    private LinearLayout llPricingForPortion;
    private EditText etPrice;
    private EditText etMemberPrice;
    /**
     * Per-portion gram weight, stored as text in gran_perpeice after a numeric round-trip.
     */
    private EditText etGranPerpeice;
    /**
     * Tolerance rate, stored as text in error_rate after a numeric round-trip.
     */
    private EditText etErrorRate;

    /**
     * Panel for settlement type 2, shown by setPriceMode("按两计价").
     */
    private LinearLayout llPricingPre50;
    private EditText etFiftyGPrice;
    private EditText etFiftyGMemberPrice;

    /**
     * Panel for settlement type 3, shown by setPriceMode("按份不计量").
     */
    private LinearLayout llPricingMaxWeightPortion;
    private EditText etProductPrice;
    private EditText etProductMemberPrice;
    /**
     * Portion size for type 3, stored as text in gran_max.
     */
    private EditText etGranMax;
    //单品独立计量
    private final EditText et_gran_min_1;
    private final EditText et_gran_min_2;

    /**
     * Extra settings (cap price, weighing time, overweight values); hidden until the toggle row is
     * tapped.
     */
    private LinearLayout llMoreSetting;
    private TextView tvMoreShow;
    /**
     * Toggle row for the extra settings; hidden at start and revealed by setPriceMode, so the
     * extra settings can only be opened after a mode is set.
     */
    private RelativeLayout rlBtnMoreShow;
    private EditText etMaxPrice;
    private EditText etWeightingTime;
    private EditText etOverweightAlarm;
    private EditText etOverweightFree;

    /**
     * Rebuilt on every tap of llSelectMode; the mode buttons dismiss through this reference, so it
     * is set before any of them can be clicked.
     */
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;
    /**
     * Dialog buttons, looked up again and rebound to this listener each time the dialog is built.
     */
    private Button btnPricingForPortion;
    private Button btnPricingPre50;
    private Button btnPricingMaxWeightPortion;

    /**
     * Product given to setValue; every listener here reads and writes
     * AddDishesActivity.addProductUp2 instead of this field.
     */
    private AddProductUp2 addProductUp2;//数据源

    /**
     * Views are looked up and listeners attached once, here. The three panels and the
     * extra-settings block all start hidden, so no price input shows until setValue or the dialog
     * picks a mode.
     */
    public PricingModeLayout(Activity activity) {
        this.mActivity = activity;

        // With a null root, any layout params on the XML root are not applied until the caller
        // adds the view to a parent.
        layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_pricing_mode, null);

        tvPriceMode = (TextView) layout.findViewById(R.id.tv_price_mode);
        llSelectMode = (LinearLayout) layout.findViewById(R.id.ll_select_mode);
        llPricingForPortion = (LinearLayout) layout.findViewById(R.id.ll_pricing_for_portion);
        etPrice = (EditText) layout.findViewById(R.id.et_price);
        etMemberPrice = (EditText) layout.findViewById(R.id.et_member_price);
        etGranPerpeice = (EditText) layout.findViewById(R.id.et_gran_perpeice);
        etErrorRate = (EditText) layout.findViewById(R.id.et_error_rate);

        llPricingPre50 = (LinearLayout) layout.findViewById(R.id.ll_pricing_pre_50);
        etFiftyGPrice = (EditText) layout.findViewById(R.id.et_fifty_g_price);
        etFiftyGMemberPrice = (EditText) layout.findViewById(R.id.et_fifty_g_member_price);

        llPricingMaxWeightPortion = (LinearLayout) layout.findViewById(R.id.ll_pricing_max_weight_portion);
        etProductPrice = (EditText) layout.findViewById(R.id.et_product_price);
        etProductMemberPrice = (EditText) layout.findViewById(R.id.et_product_member_price);
        etGranMax = (EditText) layout.findViewById(R.id.et_gran_max);
        et_gran_min_1 = (EditText) layout.findViewById(R.id.et_gran_min_1);
        et_gran_min_2 = (EditText) layout.findViewById(R.id.et_gran_min_2);


        llMoreSetting = (LinearLayout) layout.findViewById(R.id.ll_more_setting);
        tvMoreShow = (TextView) layout.findViewById(R.id.tv_more_show);
        // Collapsed at start; the toggle in onClick flips it.
        llMoreSetting.setVisibility(View.GONE);
        rlBtnMoreShow = (RelativeLayout) layout.findViewById(R.id.rl_btn_more_show);
        // Hidden until setPriceMode runs, so a product with no known settlement type never offers
        // the extra settings.
        rlBtnMoreShow.setVisibility(View.GONE);
        rlBtnMoreShow.setOnClickListener(this);

        etMaxPrice = (EditText) layout.findViewById(R.id.et_max_price);
        etWeightingTime = (EditText) layout.findViewById(R.id.et_weighting_time);
        etOverweightAlarm = (EditText) layout.findViewById(R.id.et_overweight_alarm);
        etOverweightFree = (EditText) layout.findViewById(R.id.et_overweight_free);

        // No panel shows until a settlement type is known; setPriceMode makes exactly one of them
        // visible.
        llPricingForPortion.setVisibility(View.GONE);
        llPricingMaxWeightPortion.setVisibility(View.GONE);
        llPricingPre50.setVisibility(View.GONE);

        // The mode row and the extra-settings toggle both route to onClick, which tells them apart
        // by view id.
        llSelectMode.setOnClickListener(this);


        //独立计量最小单位
        et_gran_min_1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus the text is emptied so typing starts fresh, while the hint keeps the
                // stored gran_min visible. On blur the stored value replaces what is left, so a
                // field left empty shows the last accepted value again.
                if (hasFocus) {
                    // Clearing the text fires onTextChanged with an empty string. For this field
                    // the empty text is skipped. For the numeric fields the parse fails. Either way
                    // the stored value is kept.
                    et_gran_min_1.setText("");
                    et_gran_min_1.setHint(AddDishesActivity.addProductUp2.getGran_min() + "");
                } else {
                    // Reads the shared value, so it shows whatever either gran_min field stored
                    // last.
                    et_gran_min_1.setText(AddDishesActivity.addProductUp2.getGran_min() + "");
                }
            }
        });
        et_gran_min_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Both gran_min fields write the same gran_min property, so the last field
                    // edited wins. Non-empty raw text is stored without a numeric check.
                    if (charSequence.length() > 0) {
                        AddDishesActivity.addProductUp2.setGran_min(charSequence.toString());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same focus and text cycle as the first gran_min field. In the view the two fields are
        // separate, but both read and write one property.
        et_gran_min_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    et_gran_min_2.setText("");
                    et_gran_min_2.setHint(AddDishesActivity.addProductUp2.getGran_min() + "");
                } else {
                    et_gran_min_2.setText(AddDishesActivity.addProductUp2.getGran_min() + "");
                }
            }
        });
        et_gran_min_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // The length check skips the empty text from the clear-on-focus, so gaining
                    // focus does not wipe gran_min.
                    if (charSequence.length() > 0) {
                        AddDishesActivity.addProductUp2.setGran_min(charSequence.toString());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按份计价,售价
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The hint comes from fifty_g_price through to2dotString, the same property the
                // other panels' sale-price fields show.
                if (hasFocus) {
                    etPrice.setText("");
                    etPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_price()) + "");
                } else {
                    etPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_price()) + "");
                }
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // The helper parses first, so empty text throws and the catch drops it. It
                    // stores the sale price and may derive the member price only while this field
                    // alone has focus.
                    setMemberPriceByPrice(etPrice, etMemberPrice, charSequence.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按份计价,会员售价
        etMemberPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Member price for the per-portion panel, formatted with to2dotString like the
                // sale price.
                if (hasFocus) {
                    etMemberPrice.setText("");
                    etMemberPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_member_price()) + "");
                } else {
                    etMemberPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_member_price()) + "");
                }
            }
        });
        etMemberPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Member price drives here. The helper's setText on the sale-price field
                    // reaches that field's watcher, which stops at the focus guard in
                    // setMemberPriceByPrice, so the two watchers never feed each other.
                    setPriceByMemberPrice(etPrice, etMemberPrice, charSequence.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按份计价，容差率
        etErrorRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etErrorRate.setText("");
                    // Shown as stored text without to2dotString, so it keeps whatever text
                    // error_rate holds.
                    etErrorRate.setHint(AddDishesActivity.addProductUp2.getError_rate() + "");
                } else {
                    etErrorRate.setText(AddDishesActivity.addProductUp2.getError_rate() + "");
                }
            }
        });
        etErrorRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // The Double round-trip rejects non-numbers and normalizes the text, so "5" is
                    // stored as "5.0". An empty field or a lone "." throws and the old value
                    // stays.
                    AddDishesActivity.addProductUp2.setError_rate(Double.parseDouble(charSequence.toString()) + "");
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按份计价，每份克重
        etGranPerpeice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etGranPerpeice.setText("");
                    // Shown as stored text, unformatted, like the tolerance rate.
                    etGranPerpeice.setHint(AddDishesActivity.addProductUp2.getGran_perpeice() + "");
                } else {
                    etGranPerpeice.setText(AddDishesActivity.addProductUp2.getGran_perpeice() + "");
                }
            }
        });
        etGranPerpeice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Same parse-and-normalize as the tolerance rate; for example "150" is stored
                    // as "150.0".
                    AddDishesActivity.addProductUp2.setGran_perpeice(Double.parseDouble(charSequence.toString()) + "");
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按两计价,售价(50g)
        etFiftyGPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etFiftyGPrice.setText("");
                    // Unlike the other price fields, this hint and the restored text show raw
                    // getFifty_g_price without to2dotString.
                    etFiftyGPrice.setHint(AddDishesActivity.addProductUp2.getFifty_g_price() + "");
                } else {
                    etFiftyGPrice.setText(AddDishesActivity.addProductUp2.getFifty_g_price() + "");
                }
            }
        });
        etFiftyGPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Same pairing as the per-portion panel, applied to this panel's two fields.
                    setMemberPriceByPrice(etFiftyGPrice, etFiftyGMemberPrice, charSequence.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按两计价,会员售价(50g)
        etFiftyGMemberPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etFiftyGMemberPrice.setText("");
                    // Formatted with to2dotString, although the sale-price field next to it is
                    // not.
                    etFiftyGMemberPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_member_price()) + "");
                } else {
                    etFiftyGMemberPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_member_price()) + "");
                }
            }
        });
        etFiftyGMemberPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Member price drives the per-50 g sale price through the same focus-guarded
                    // helper.
                    setPriceByMemberPrice(etFiftyGPrice, etFiftyGMemberPrice, charSequence.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按份不计量，售价
        etProductPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etProductPrice.setText("");
                    // Third field showing fifty_g_price; a change made in any panel shows up here
                    // on the next focus change.
                    etProductPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_price()) + "");
                } else {
                    etProductPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_price()) + "");
                }
            }
        });
        etProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Same pairing again, for the unweighed-portion fields.
                    setMemberPriceByPrice(etProductPrice, etProductMemberPrice, charSequence.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按份不计量，会员售价
        etProductMemberPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etProductMemberPrice.setText("");
                    // Shares fifty_g_member_price with the other two panels' member-price fields.
                    etProductMemberPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_member_price()) + "");
                } else {
                    etProductMemberPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_member_price()) + "");
                }
            }
        });
        etProductMemberPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Member price drives the unweighed-portion sale price through the same
                    // focus-guarded helper.
                    setPriceByMemberPrice(etProductPrice, etProductMemberPrice, charSequence.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //按份不计量，份量
        etGranMax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etGranMax.setText("");
                    // Shown as stored text, unformatted.
                    etGranMax.setHint(AddDishesActivity.addProductUp2.getGran_max() + "");
                } else {
                    etGranMax.setText(AddDishesActivity.addProductUp2.getGran_max() + "");
                }
            }
        });
        etGranMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Parse-and-normalize as for the other text-typed weights; for example "300"
                    // is stored as "300.0".
                    AddDishesActivity.addProductUp2.setGran_max(Double.parseDouble(charSequence.toString()) + "");
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //封顶价格
        etMaxPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etMaxPrice.setText("");
                    // Cap price, kept as a double and shown through to2dotString.
                    etMaxPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getMax_price()) + "");
                } else {
                    etMaxPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getMax_price()) + "");
                }
            }
        });
        etMaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Stored as a double directly, unlike the text-typed properties above; a
                    // failed parse leaves the old cap.
                    AddDishesActivity.addProductUp2.setMax_price(Double.parseDouble(charSequence.toString()));
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //称重时长
        etWeightingTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etWeightingTime.setText("");
                    // Weighing time is an int, so it is shown with plain concatenation.
                    etWeightingTime.setHint(AddDishesActivity.addProductUp2.getWeighting_time() + "");
                } else {
                    etWeightingTime.setText(AddDishesActivity.addProductUp2.getWeighting_time() + "");
                }
            }
        });
        etWeightingTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Integer.parseInt fails on a decimal such as "2.5", so such input keeps the
                    // previous weighing time.
                    AddDishesActivity.addProductUp2.setWeighting_time(Integer.parseInt(charSequence.toString()));
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //超重提醒
        etOverweightAlarm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etOverweightAlarm.setText("");
                    // Overweight alarm, a double formatted with to2dotString.
                    etOverweightAlarm.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getOverweight_alarm()) + "");
                } else {
                    etOverweightAlarm.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getOverweight_alarm()) + "");
                }
            }
        });
        etOverweightAlarm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // A failed parse, including the empty text from the clear-on-focus, leaves the
                    // stored alarm value unchanged.
                    AddDishesActivity.addProductUp2.setOverweight_alarm(Double.parseDouble(charSequence.toString()));
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //超重免费
        etOverweightFree.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    etOverweightFree.setText("");
                    // Overweight free amount, a double formatted with to2dotString.
                    etOverweightFree.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getOverweight_free()) + "");
                } else {
                    etOverweightFree.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getOverweight_free()) + "");
                }
            }
        });
        etOverweightFree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Same handling as the alarm: a double that is stored only when it parses.
                    AddDishesActivity.addProductUp2.setOverweight_free(Double.parseDouble(charSequence.toString()));
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }


    /**
     * The caller adds this view to the screen; it stays empty until setValue or a mode choice
     * fills it.
     */
    public LinearLayout getLayout() {
        return layout;
    }

    /**
     * The settlement type picks the panel and the fields to fill. Any value other than 1, 2 or 3
     * leaves every panel hidden and the label unchanged, but the four extra settings below are
     * always filled.
     */
    public void setValue(AddProductUp2 addProductUp2) {
        this.addProductUp2 = addProductUp2;
        switch (addProductUp2.getSettlement_type()) {
            case 1:
                setPriceMode("按份计价");

                // These setText calls reach the price watchers. The static helpers store or derive
                // only while this field alone has focus, and otherwise return at their focus
                // guard.
                etPrice.setText(Tools.to2dotString(addProductUp2.getFifty_g_price()));
                etMemberPrice.setText(Tools.to2dotString(addProductUp2.getFifty_g_member_price()));
                // Unlike the price fields, this reaches an unguarded watcher, which parses the
                // text and writes the normalized value into AddDishesActivity.addProductUp2.
                etErrorRate.setText(addProductUp2.getError_rate());
                etGranPerpeice.setText(addProductUp2.getGran_perpeice());
                break;
            case 2:
                setPriceMode("按两计价");

                // The per-50 g fields use the same two properties as the per-portion fields,
                // formatted with to2dotString.
                etFiftyGPrice.setText(Tools.to2dotString(addProductUp2.getFifty_g_price()));
                etFiftyGMemberPrice.setText(Tools.to2dotString(addProductUp2.getFifty_g_member_price()));
                break;
            case 3:
                setPriceMode("按份不计量");

                etProductPrice.setText(Tools.to2dotString(addProductUp2.getFifty_g_price()));
                etProductMemberPrice.setText(Tools.to2dotString(addProductUp2.getFifty_g_member_price()));
                // Like the tolerance rate, this runs the gran_max watcher, which stores the
                // normalized text in AddDishesActivity.addProductUp2.
                etGranMax.setText(addProductUp2.getGran_max());
                break;
        }
        // Runs for every settlement type, so the extra settings are filled even when the switch
        // matched nothing.
        etMaxPrice.setText(Tools.to2dotString(addProductUp2.getMax_price()));
        etWeightingTime.setText(addProductUp2.getWeighting_time() + "");
        etOverweightAlarm.setText(Tools.to2dotString(addProductUp2.getOverweight_alarm()));
        etOverweightFree.setText(Tools.to2dotString(addProductUp2.getOverweight_free()));
    }

    @Override
    public void onClick(View view) {
        // The mode row and the three dialog buttons share this listener, and the view id decides
        // the branch.
        switch (view.getId()) {
            case R.id.ll_select_mode:
                // A fresh dialog is built on each tap. Its three buttons are found in its view and
                // pointed back here, so their ids are handled by the cases below.
                bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_dialog);
                viewDialog = bottomDialogUtil.getViewDialog();

                btnPricingForPortion = (Button) viewDialog.findViewById(R.id.btn_pricing_for_portion);
                btnPricingPre50 = (Button) viewDialog.findViewById(R.id.btn_pricing_pre_50);
                btnPricingMaxWeightPortion = (Button) viewDialog.findViewById(R.id.btn_pricing_max_weight_portion);

                btnPricingForPortion.setOnClickListener(this);
                btnPricingPre50.setOnClickListener(this);
                btnPricingMaxWeightPortion.setOnClickListener(this);
                break;
            case R.id.btn_pricing_for_portion:
                setPriceMode("按份计价");
                // Type 1 is per portion. Only the label, the visible panel and the type change;
                // the fields are not refilled.
                AddDishesActivity.addProductUp2.setSettlement_type(1);
                // Uses the dialog built in the ll_select_mode case, which is the only way these
                // buttons become reachable.
                bottomDialogUtil.getBottomDialog().dismiss();
                break;
            case R.id.btn_pricing_max_weight_portion:
                setPriceMode("按份不计量");
                // Type 3 is per portion without weighing; the switch in setValue uses the same
                // numbering.
                AddDishesActivity.addProductUp2.setSettlement_type(3);
                bottomDialogUtil.getBottomDialog().dismiss();
                break;
            case R.id.btn_pricing_pre_50:
                setPriceMode("按两计价");
                // Type 2 is the per-50 g mode, shown by llPricingPre50.
                AddDishesActivity.addProductUp2.setSettlement_type(2);
                bottomDialogUtil.getBottomDialog().dismiss();
                break;
            case R.id.rl_btn_more_show:
                // Flips the visibility, then sets the label and colour from the new state, so
                // "收起更多设置" shows while the block is open.
                llMoreSetting.setVisibility(llMoreSetting.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                if (llMoreSetting.getVisibility() == View.VISIBLE) {
                    tvMoreShow.setText("收起更多设置");
                    tvMoreShow.setTextColor(mActivity.getResources().getColor(R.color.black_26));
                } else {
                    tvMoreShow.setText("展开更多设置");
                    tvMoreShow.setTextColor(mActivity.getResources().getColor(R.color.colorPrimaryDark));
                }
                break;
        }
    }

    //设置计价方式
    private void setPriceMode(String mode) {
        // Matches the exact label strings used by setValue and onClick. An unknown string changes
        // no panel, but the lines after the if chain still set the colour and reveal the toggle.
        if ("按份计价".equals(mode)) {
            tvPriceMode.setText("按份计价");
            llPricingForPortion.setVisibility(View.VISIBLE);
            llPricingMaxWeightPortion.setVisibility(View.GONE);
            llPricingPre50.setVisibility(View.GONE);
        } else if ("按份不计量".equals(mode)) {
            tvPriceMode.setText("按份不计量");
            llPricingForPortion.setVisibility(View.GONE);
            llPricingMaxWeightPortion.setVisibility(View.VISIBLE);
            llPricingPre50.setVisibility(View.GONE);
        } else if ("按两计价".equals(mode)) {
            tvPriceMode.setText("按两计价");
            llPricingForPortion.setVisibility(View.GONE);
            llPricingMaxWeightPortion.setVisibility(View.GONE);
            llPricingPre50.setVisibility(View.VISIBLE);
        }
        // Switches from the unset colour to black once any mode is applied.
        tvPriceMode.setTextColor(mActivity.getResources().getColor(R.color.black));
        // After the first mode is set, the extra settings can be opened.
        rlBtnMoreShow.setVisibility(View.VISIBLE);
    }


    /**
     * 根据售价、会员价计算方式，更新售价
     */
    public static void setPriceByMemberPrice(EditText etPrice, EditText etMemberPrice, String price) {
        //输入的会员价
        double enteredMemberPrice = Double.parseDouble(price);
        // The parse above runs first, so empty or non-numeric text throws to the watcher before
        // this guard. Only edits made while the member field alone has focus pass. Programmatic
        // setText on either field, including the one below, returns here.
        if (etPrice.isFocused() || !etMemberPrice.isFocused()) {
            return;
        }

        //计算成新价格
        double newPrice = AddDishesActivity.getAutoPrice(enteredMemberPrice);

        //当前售价
        double currentPrice = 0;
        try {
            // If the price field is empty or does not parse, currentPrice stays 0, which counts as
            // unset and allows the sync.
            currentPrice = Tools.parseDouble(etPrice.getText().toString());
        } catch (Exception e) {
        }

        // The sync runs only when the price-formula setting is 1, meaning member price drives sale
        // price. Even then, the sale price is overwritten only if it is 0 or still equals the auto
        // price derived from the previously stored member price. For example, with stored member
        // price 10 and getAutoPrice(10) shown, typing 12 replaces the sale price with
        // getAutoPrice(12). A sale price the user typed by hand is kept.
        if (SharePreUtil.getInstance().getPriceFormulaJs().getIsMember() == 1) {   // 0：售价,会员价  1：会员价,售价
            //同步更新售价
            if (currentPrice == 0 || AddDishesActivity.isEqual(currentPrice,
                    AddDishesActivity.getAutoPrice(AddDishesActivity.addProductUp2.getFifty_g_member_price()))) {
                AddDishesActivity.addProductUp2.setFifty_g_price(newPrice);
                etPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_price()));
            }
        }
        // Stored last because the equality test above must use the member price from before this
        // edit. Storing it first would compare against the new value and break the hand-edit
        // check.
        AddDishesActivity.addProductUp2.setFifty_g_member_price(enteredMemberPrice);
    }

    /**
     * 根据售价、会员价计算方式，更新会员价
     */
    public static void setMemberPriceByPrice(EditText etPrice, EditText etMemberPrice, String price) {
        //输入的零售价
        double enteredPrice = Double.parseDouble(price);
        // Mirror of the guard above: only edits made while the sale-price field alone has focus
        // pass. The setText on the member field below returns at that field's own guard.
        if (!etPrice.isFocused() || etMemberPrice.isFocused()) {
            return;
        }
        //计算成新价格
        double newPrice = AddDishesActivity.getAutoMemberPrice(enteredPrice);

        //当前会员价
        double currentMemberPrice = 0;
        try {
            // An empty or unparseable member field leaves 0, which lets the sync fill it.
            currentMemberPrice = Tools.parseDouble(etMemberPrice.getText().toString());
        } catch (Exception e) {
        }

        // The sync runs only when the setting is 0, meaning sale price drives member price. The
        // member price is replaced only if it is 0 or still equals the auto value derived from the
        // previously stored sale price.
        if (SharePreUtil.getInstance().getPriceFormulaJs().getIsMember() == 0) {   // 0：售价,会员价  1：会员价,售价
            //同步更新会员价
            if (currentMemberPrice == 0 || AddDishesActivity.isEqual(currentMemberPrice,
                    AddDishesActivity.getAutoMemberPrice(AddDishesActivity.addProductUp2.getFifty_g_price()))) {
                AddDishesActivity.addProductUp2.setFifty_g_member_price(newPrice);
                etMemberPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getFifty_g_member_price()));
            }
        }
        // Stored after the check for the same reason as in setPriceByMemberPrice: the comparison
        // needs the sale price from before this edit.
        AddDishesActivity.addProductUp2.setFifty_g_price(enteredPrice);
    }
}
