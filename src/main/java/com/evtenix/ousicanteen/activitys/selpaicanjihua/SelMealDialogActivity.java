/*
 * Shows a dialog-styled screen with five on/off switches for the current store's meal plan setup:
 * breakfast, lunch, dinner, snack and vice meal. On start it fetches the saved setup from
 * /mapp/paican/configInfo and passes each flag through its matching sel method, which redraws the
 * switch and records the boolean. Tapping a switch flips its flag through those same methods.
 * Commit posts all five flags as a JSON string to /mapp/paican/configSave and returns RESULT_OK to
 * the caller on success.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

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
    @BindView(R.id.iv_bg)
    LinearLayout ivBg;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_switch_breakfast)
    ImageView ivSwitchBreakfast;
    @BindView(R.id.iv_switch_lunch)
    ImageView ivSwitchLunch;
    @BindView(R.id.iv_switch_dinner)
    ImageView ivSwitchDinner;
    @BindView(R.id.iv_switch_snack)
    ImageView ivSwitchSnack;
    @BindView(R.id.iv_switch_vicemeal)
    ImageView iv_switch_vicemeal;
    @BindView(R.id.tv_breakfast)
    TextView tvBreakfast;
    @BindView(R.id.tv_lunch)
    TextView tvLunch;
    @BindView(R.id.tv_dinner)
    TextView tvDinner;
    @BindView(R.id.tv_snack)
    TextView tvSnack;
    @BindView(R.id.tv_vicemeal)
    TextView tv_vicemeal;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * These five flags are the only state sent on commit. They stay false until the setup request
     * returns, so committing before it loads sends every flag as false.
     */
    private boolean isSelBreakfast; //早餐
    private boolean isSelLunch; //中餐
    private boolean isSelDinner; //晚餐
    private boolean isSelSanck; //宵夜
    private boolean isSelViceMeal; //配菜

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout's title bar is hidden and its background made transparent, so only the
        // dialog content shows.
        setContentView(R.layout.activity_dialog_sel_meal);//设置main布局
        llTitleBarContainer.setVisibility(View.GONE);
        baselayout.setBackgroundResource(R.color.transparent);
        // Binding must come before initData, because the response callback calls the sel methods,
        // and those touch the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // The request is scoped to the warehouse id of the current store held by SharePreUtil.
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/configInfo", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                // A result of 1 means success. Any other value shows the server message and leaves
                // every flag false.
                if (response.getResult() == 1) {
                    PaiCanConfigJs paiCanConfigJs = JSON.parseObject(response.getData(), PaiCanConfigJs.class);
                    // A null parse result changes nothing on screen.
                    if (paiCanConfigJs != null) {
                        selBreakfast(paiCanConfigJs.isBreakfast());
                        selLunch(paiCanConfigJs.isLunch());
                        selDinner(paiCanConfigJs.isDinner());
                        // The server's midnight flag drives the snack switch and isSelSanck.
                        selSnack(paiCanConfigJs.isMidnight());
                        selViceMeal(paiCanConfigJs.isVicemeal());
                    }
                } else {
                    Tools.showToast("" + response.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_cancel, R.id.iv_switch_vicemeal, R.id.iv_switch_breakfast, R.id.iv_switch_lunch, R.id.iv_switch_dinner,
            R.id.iv_switch_snack, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Each switch case flips its flag through the sel method, which keeps the icon, the text
        // color and the field in step.
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_switch_breakfast:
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
            case R.id.iv_switch_vicemeal:
                if (isSelViceMeal) {
                    selViceMeal(false);
                } else {
                    selViceMeal(true);
                }
                break;
            case R.id.tv_commit:
                Map<String, String> params = new HashMap<>();
                params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());

                // The booleans are joined into JSON text by hand, and Java prints them as true or
                // false. With only breakfast on, the text reads breakfast true and dinner, lunch,
                // midnight and vicemeal false. The snack flag goes under the key midnight, the
                // same key initData read it from.
                String json = "{\n" +
                        "    \"breakfast\": " + isSelBreakfast + ",\n" +
                        "    \"dinner\": " + isSelDinner + ",\n" +
                        "    \"lunch\": " + isSelLunch + ",\n" +
                        "    \"midnight\": " + isSelSanck + ",\n" +
                        "    \"vicemeal\": " + isSelViceMeal + "\n" +
                        "}";
                params.put("config", json);

                // No loading indicator is shown for the save. On success the caller receives
                // RESULT_OK and the dialog closes. Otherwise the dialog stays open with the server
                // message as a toast.
                RetofitM.getInstance().request("/mapp/paican/configSave", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult response) {
                        if (response.getResult() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast("" + response.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Selected switches use the switch_selected image and black_87 text, and unselected ones use
     * switch_normal and black_54. The field is written last, so the flag matches what was just
     * drawn.
     */
    public void selBreakfast(boolean isSel) {
        if (isSel) {
            ivSwitchBreakfast.setImageResource(R.mipmap.switch_selected);
            tvBreakfast.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            ivSwitchBreakfast.setImageResource(R.mipmap.switch_normal);
            tvBreakfast.setTextColor(getResources().getColor(R.color.black_54));
        }
        isSelBreakfast = isSel;
    }

    /**
     * Follows the same pattern as selBreakfast, for the lunch switch and isSelLunch.
     */
    public void selLunch(boolean isSel) {
        if (isSel) {
            ivSwitchLunch.setImageResource(R.mipmap.switch_selected);
            tvLunch.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            ivSwitchLunch.setImageResource(R.mipmap.switch_normal);
            tvLunch.setTextColor(getResources().getColor(R.color.black_54));
        }
        isSelLunch = isSel;
    }

    /**
     * Follows the same pattern as selBreakfast, for the dinner switch and isSelDinner.
     */
    public void selDinner(boolean isSel) {
        if (isSel) {
            ivSwitchDinner.setImageResource(R.mipmap.switch_selected);
            tvDinner.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            ivSwitchDinner.setImageResource(R.mipmap.switch_normal);
            tvDinner.setTextColor(getResources().getColor(R.color.black_54));
        }
        isSelDinner = isSel;
    }

    /**
     * Follows the same pattern for the snack switch. The flag it sets is sent as midnight on
     * commit.
     */
    public void selSnack(boolean isSel) {
        if (isSel) {
            ivSwitchSnack.setImageResource(R.mipmap.switch_selected);
            tvSnack.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            ivSwitchSnack.setImageResource(R.mipmap.switch_normal);
            tvSnack.setTextColor(getResources().getColor(R.color.black_54));
        }
        isSelSanck = isSel;
    }

    /**
     * Follows the same pattern for the vice meal switch. The flag it sets is sent as vicemeal on
     * commit.
     */
    public void selViceMeal(boolean isSel) {
        if (isSel) {
            iv_switch_vicemeal.setImageResource(R.mipmap.switch_selected);
            tv_vicemeal.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            iv_switch_vicemeal.setImageResource(R.mipmap.switch_normal);
            tv_vicemeal.setTextColor(getResources().getColor(R.color.black_54));
        }
        isSelViceMeal = isSel;
    }
}
