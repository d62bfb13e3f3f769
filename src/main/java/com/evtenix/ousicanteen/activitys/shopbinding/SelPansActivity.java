/*
 * Shows the current store's trays in a two-column grid, lets the user pick one, and binds it to
 * the SKU passed in the intent under the key skuJs. onCreate fetches all trays for the store's
 * wh_id and hands them to PansAdapter, which keeps them in the activity field mDatas that both
 * classes share. Taps on a cell's check icon set the selected flags in that list. The title-bar
 * action checks each selected tray with getWhTray and asks for confirmation when the result code
 * is 1. It then calls dobinding, which posts addWhTray and, on success, posts true on EventBus and
 * finishes with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PansJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelPansActivity extends BaseActivityNew {

    @BindView(R.id.rv_all_pans_list)
    RecyclerView rvAllPansList;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    /**
     * Tray list shared with PansAdapter. It is null until the getAllTray response arrives, and its
     * entries' selected flags are the only record of the user's choice.
     */
    private List<PansJs> mDatas;
    private PansAdapter pansAdapter;
    /**
     * SKU from the launching intent; dobinding reads its sku_id for every bind request.
     */
    private SkuJs bindingskuJs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_pans);
        ButterKnife.bind(this);

        tvTitle.setText("云盘选择");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setText("绑定");
        tvRefTime.setVisibility(View.VISIBLE);

        // getSerializableExtra returns null when the intent carries no skuJs extra.
        bindingskuJs = (SkuJs) getIntent().getSerializableExtra("skuJs");

        // Two cells per row. The adapter starts with no data, so the grid is empty until
        // setdataList runs.
        rvAllPansList.setLayoutManager(new GridLayoutManager(this, 2));
        pansAdapter = new PansAdapter();
        rvAllPansList.setAdapter(pansAdapter);

        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // Trays are scoped by the current store's wh_id. On result code 1 the rows JSON is parsed
        // into PansJs and replaces the adapter list; any other code only shows the server message.
        RetofitM.getInstance().request("/mapp/tray/getAllTray", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<PansJs> pansJs = JSON.parseArray(result.getRows(), PansJs.class);
                    pansAdapter.setdataList(pansJs);
                } else {
                    Tools.showToast("" + result.getMessage());
                }
            }
        });


    }

    @OnClick(R.id.main_menu)
    public void onBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.tv_ref_time)
    public void onCommitClicked() {
        // A selection is required. With no tray selected, or no list loaded yet, the screen shows
        // a toast and closes without binding anything.
        boolean isHavesel=false;
        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()){
                isHavesel=true;
            }
        }
        if (!isHavesel){
            Tools.showToast("未选择云盘");
            finish();
            return;
        }
        // mDatas is non-null here, because isHavesel can only be true after the first loop found a
        // selected entry. The adapter keeps at most one entry selected, so normally only one
        // request is sent.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                PansJs pansJs = mDatas.get(i);
                Map<String, String> map = new HashMap<>();
                map.put("tray_code", pansJs.getTray_code());
                map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                // Code 1 leads to a confirmation dialog, code 10 binds directly with no old_code,
                // and anything else shows the server message.
                RetofitM.getInstance().request("/mapp/tray/getWhTray", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            // Already bound: ask before overwriting the existing tray
                            DialogUtil dialogUtil = new DialogUtil(SelPansActivity.this);


                            DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                            viewHolder.tvDialogTitle.setText("已绑定过云盘");
                            viewHolder.tvDialogContent.setText("是否覆盖？");
                            viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUtil.disMiss();
                                    // The existing tray_code is read from the first element of the
                                    // data array and sent as old_code. For example, data
                                    // [{"tray_code":"A1"}] sends old_code A1.
                                    List<SkuJs> skuJss = JSON.parseArray(result.getData(), SkuJs.class);
                                    dobinding(pansJs,skuJss.get(0).getTray_code());

                                }
                            });
                        } else if (result.getResult() == 10) {
                            dobinding(pansJs,null);
                        } else {
                            Tools.showToast("" + result.getMessage());
                        }
                    }
                });

            }
        }


    }

    /**
     * Builds the addWhTray request from the chosen tray's tray_code, the store's wh_id and the
     * SKU's sku_id. old_code is added only when tray_code is non-null, that is, when a previous
     * binding is being replaced. The loading indicator is dismissed on every response before the
     * result is checked.
     */
    private void dobinding(PansJs pansJs, String tray_code) {
        Map<String, String> map = new HashMap<>();
        map.put("tray_code", pansJs.getTray_code());
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("sku_id", bindingskuJs.getSku_id());
        if (tray_code!=null){
            map.put("old_code", tray_code);
        }
        showLoading();
        RetofitM.getInstance().request("/mapp/tray/addWhTray", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("绑定成功");
                    // The boolean event and RESULT_OK both tell listeners and the caller that a
                    // binding changed before this screen closes.
                    EventBus.getDefault().post(true);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }

    /**
     * Renders mDatas directly. Both constructors leave the list in the activity field, and
     * setdataList swaps that list and redraws.
     */
    public class PansAdapter extends RecyclerView.Adapter<PansAdapter.PansViewHolder> {
        public PansAdapter(List<PansJs> pansJs) {
            mDatas = pansJs;
        }

        public PansAdapter() {

        }


        @NonNull
        @Override
        public PansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PansViewHolder(getLayoutInflater().inflate(R.layout.item_pans, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PansViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final PansJs pansJs = mDatas.get(position);
            ImageUtils.loadPicMinRound(pansJs.getTray_img(), 5, holder.ivPansPic, R.mipmap.logo_base);
            // The check icon's selected state mirrors the entry's flag.
            if (pansJs.isSelected()) {
                holder.ivCheckPic.setSelected(true);
            } else {
                holder.ivCheckPic.setSelected(false);
            }
            holder.tvPansName.setText("" + pansJs.getTray_name());
            holder.tvPansNo.setText("NO." + pansJs.getTray_code());

            holder.ivCheckPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up event acts, and returning true consumes every event so
                    // the icon handles the whole gesture. The loop makes the selection exclusive:
                    // tapping position 2 in a list of 4 sets the flags to false, false, true,
                    // false, and then the whole grid is redrawn.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (position == i) {
                                mDatas.get(i).setSelected(true);
                            } else {
                                mDatas.get(i).setSelected(false);
                            }
                        }
                        PansAdapter.this.notifyDataSetChanged();
                    }
                    return true;
                }
            });
            holder.ivPansPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Tapping the picture opens the tray image in a viewer instead of changing
                        // the selection.
                        String rul = mDatas.get(position).getTray_img();
                        Tools.startViewPicActivity(SelPansActivity.this, rul);
                    }
                    return true;
                }
            });
        }


        @Override
        public int getItemCount() {
            // Returns zero until the first setdataList, because mDatas starts out null.
            return mDatas == null ? 0 : mDatas.size();
        }

        public void setdataList(List<PansJs> pansJs) {
            mDatas = pansJs;
            notifyDataSetChanged();
        }

        public class PansViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_pans_pic)
            RoundedImageView ivPansPic;
            @BindView(R.id.tv_pans_no)
            TextView tvPansNo;
            @BindView(R.id.tv_pans_name)
            TextView tvPansName;
            @BindView(R.id.iv_check_pic)
            ImageView ivCheckPic;

            /**
             * Fills the four fields above from the item view through the holder's binding class.
             */
            public PansViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
