/*
 * Shows a dialog with four on/off switches for breakfast, lunch, dinner and a snack, for the
 * current store, loaded from and saved to the server. On create it hides the base title bar, makes
 * the background transparent, binds the views and requests the stored settings with the store id.
 * Each sel* method sets a switch image, its label color and the matching flag together, which
 * keeps the flags in step with what is shown. Commit sends the four flags as JSON text and closes
 * with RESULT_OK once the server reports success; cancel just closes.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PaiCanConfigJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class SelMealDialogActivity extends BaseActivityNew {
    @BindView(R.id.tv_breakfast)
    TextView tvBreakfast;
    @BindView(R.id.iv_switch_breakfast)
    ImageView ivSwitchBreakfast;
    @BindView(R.id.tv_lunch)
    TextView tvLunch;
    @BindView(R.id.iv_switch_lunch)
    ImageView ivSwitchLunch;
    @BindView(R.id.tv_dinner)
    TextView tvDinner;
    @BindView(R.id.iv_switch_dinner)
    ImageView ivSwitchDinner;
    @BindView(R.id.tv_snack)
    TextView tvSnack;
    @BindView(R.id.iv_switch_snack)
    ImageView ivSwitchSnack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_bg)
    LinearLayout ivBg;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * All four flags start false, so until the settings arrive every switch counts as off,
     * whatever the layout first shows.
     */
    private boolean isSelBreakfast;
    private boolean isSelLunch;
    private boolean isSelDinner;
    private boolean isSelSanck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_sel_meal);
        llTitleBarContainer.setVisibility(View.GONE);
        baselayout.setBackgroundResource(R.color.transparent);
        // Binding has to follow setContentView so the ids exist, and has to come before initData
        // because the response callback uses the bound switch views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> maps = new HashMap<>();
        // The same store id from shared preferences is sent both here and on commit, so loading
        // and saving target one store.
        maps.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/configInfo", maps, new ICallBack() {
            @Override
            public void response(SimpleDataResult body) {
                // The loading indicator is dismissed before the result is checked, so it goes away
                // on both success and failure.
                SelMealDialogActivity.this.disMissLoading();
                // A result of 1 means success; any other value shows the server message. The
                // leading "" turns the message into a string, so a null message is shown as
                // "null".
                if (body.getResult() == 1) {
                    PaiCanConfigJs paiCanConfigJs = JSON.parseObject(body.getData(), PaiCanConfigJs.class);
                    // If parsing yields null, the switches keep their current state and no message
                    // is shown.
                    if (paiCanConfigJs != null) {
                        selBreakfast(paiCanConfigJs.isBreakfast());
                        selLunch(paiCanConfigJs.isLunch());
                        selDinner(paiCanConfigJs.isDinner());
                        // The snack switch is driven by the server's midnight flag, and the same
                        // name is used again on commit.
                        selSnack(paiCanConfigJs.isMidnight());
                    }
                } else {
                    Tools.showToast("" + body.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_switch_breakfast, R.id.iv_switch_lunch, R.id.iv_switch_dinner, R.id.iv_switch_snack, R.id.tv_commit, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_breakfast:
                // Each switch case flips the flag through its sel* method, so the image and the
                // label color change along with the value.
                if (isSelBreakfast) {
                    selBreakfast(false);
                } else {
                    selBreakfast(true);
                }
                break;
            case R.id.iv_switch_lunch:
                if (isSelLunch) {
                    selLunch(false);
                } else {
                    selLunch(true);
                }
                break;
            case R.id.iv_switch_dinner:
                if (isSelDinner) {
                    selDinner(false);
                } else {
                    selDinner(true);
                }
                break;
            case R.id.iv_switch_snack:
                if (isSelSanck) {
                    selSnack(false);
                } else {
                    selSnack(true);
                }
                break;
            case R.id.tv_commit:
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                // Booleans concatenate as true or false. Example: breakfast on and the rest off
                // gives {"breakfast": true, "dinner": false, "lunch": false, "midnight": false},
                // sent as the config string next to store_id.
                String js = "{\n" +
                        "    \"breakfast\": " + isSelBreakfast + ",\n" +
                        "    \"dinner\": " + isSelDinner + ",\n" +
                        "    \"lunch\": " + isSelLunch + ",\n" +
                        "    \"midnight\": " + isSelSanck + "\n" +
                        "}";
                maps.put("config", js);
                // No loading indicator is shown for the save; on failure the dialog stays open
                // with a toast, so the user can change the switches and commit again.
                RetofitM.getInstance().request("/mapp/paican/configSave", maps, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult body) {
                        if (body.getResult() == 1) {
                            // RESULT_OK tells the starting activity that the settings were saved;
                            // only this path sets a result.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast("" + body.getMessage());
                        }
                    }
                });
                break;
            case R.id.iv_cancel:
                // Closing without setResult gives the caller the default RESULT_CANCELED.
                finish();
                break;
        }
    }


    /**
     * The selected state uses the switch_selected image and the darker black_87 label; the
     * unselected state uses switch_normal and black_54. The flag is written last, so it always
     * matches the look just applied.
     */
    public void selBreakfast(boolean isselected) {
        if (isselected) {
            ivSwitchBreakfast.setImageResource(R.mipmap.switch_selected);
            tvBreakfast.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            ivSwitchBreakfast.setImageResource(R.mipmap.switch_normal);
            tvBreakfast.setTextColor(getResources().getColor(R.color.black_54));
        }
        this.isSelBreakfast = isselected;
    }

    public void selLunch(boolean isselected) {
        if (isselected) {
            ivSwitchLunch.setImageResource(R.mipmap.switch_selected);
            tvLunch.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            ivSwitchLunch.setImageResource(R.mipmap.switch_normal);
            tvLunch.setTextColor(getResources().getColor(R.color.black_54));
        }
        this.isSelLunch = isselected;
    }

    public void selDinner(boolean isselected) {
        if (isselected) {
            ivSwitchDinner.setImageResource(R.mipmap.switch_selected);
            tvDinner.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            ivSwitchDinner.setImageResource(R.mipmap.switch_normal);
            tvDinner.setTextColor(getResources().getColor(R.color.black_54));
        }
        this.isSelDinner = isselected;
    }

    public void selSnack(boolean isselected) {
        if (isselected) {
            ivSwitchSnack.setImageResource(R.mipmap.switch_selected);
            tvSnack.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            ivSwitchSnack.setImageResource(R.mipmap.switch_normal);
            tvSnack.setTextColor(getResources().getColor(R.color.black_54));
        }
        this.isSelSanck = isselected;
    }


}
