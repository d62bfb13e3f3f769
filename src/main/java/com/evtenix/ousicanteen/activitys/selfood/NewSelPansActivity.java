/*
 * Shows every tray for the current store in a two-column grid, lets the user pick one, and binds
 * that tray to the line passed in through the intent. onCreate requests the tray list. On success,
 * a PansAdapter is created, and its constructor stores the rows in mDatas, the list that both the
 * adapter and the commit logic read. Tapping a row's check mark leaves that row as the only
 * selected one. The title-bar button sends the selection to the server. A successful binding posts
 * an event, returns RESULT_OK and closes the screen.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.PansJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewSelPansActivity extends BaseActivityNew {
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rv_all_pans_list)
    RecyclerView rvAllPansList;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    /**
     * Stays null until the tray request succeeds, because only the PansAdapter constructor assigns
     * it.
     */
    private List<PansJs> mDatas;
    /**
     * Read from the "skuJs" extra. dobinding takes its line id, so the screen expects the caller
     * to supply this extra.
     */
    private PaiCanFoodJs bindingskuJs;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_pans);
        ButterKnife.bind(this);
        tvTitle.setText("云盘选择");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("绑定");
        // Set after ButterKnife.bind and the title setup, but before the request is sent. The
        // callback does not read this field.
        bindingskuJs = (PaiCanFoodJs) getIntent().getSerializableExtra("skuJs");
        HashMap<String, String> map = new HashMap<>();
        // The trays are requested for the store saved in SharePreUtil, identified by its wh_id.
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/tray/getAllTray", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result code of 1 marks success. Any other code shows the server's message, and
                // the grid stays empty.
                if (result.getResult() == 1) {

                    List<PansJs> pansJs = JSON.parseArray(result.getRows(), PansJs.class);
                    rvAllPansList.setLayoutManager(new GridLayoutManager(NewSelPansActivity.this, 2));
                    rvAllPansList.setAdapter(new PansAdapter(pansJs));
                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }

    /**
     * The back icon and the title-bar text share this handler, and the clicked view's id selects
     * the action. The text view reads "绑定" and commits rather than navigating back.
     */
    @OnClick({R.id.main_menu, R.id.tv_ref_time})
    public void onBackClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                onCommitClicked();
                break;
        }
    }

    /**
     * A commit with no selected tray, or before the list has loaded, shows a toast and closes the
     * screen without any request.
     */
    public void onCommitClicked() {
        boolean flag = false;
        // The null check in the loop condition covers a tap that arrives before the tray list has
        // loaded.
        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                flag = true;
            }
        }
        if (!flag) {
            Tools.showToast("未选择云盘");
            finish();
            return;
        }
        // One binding request is sent per selected row. The touch handler leaves at most one row
        // selected, so normally a single request goes out.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                PansJs pansJs = mDatas.get(i);
                dobinding(pansJs, pansJs.getTray_code());
            }
        }
    }

    /**
     * Sends the chosen tray id and the line id of bindingskuJs to the server. old_code is added
     * only when it is non-null, and here it is always the chosen tray's own code.
     */
    private void dobinding(final PansJs pansJs, String old_code) {
        Map<String, String> map = new HashMap<>();
        map.put("tray_id", pansJs.getTray_id());
        map.put("line_id", bindingskuJs.getLine_id());
        if (old_code != null) {
            map.put("old_code", old_code);
        }
        // The loading indicator is dismissed in the callback, whatever the result code.
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/setPaicanTray", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("绑定成功");
                    // Posts a plain Boolean true on the default EventBus, so any subscriber to
                    // Boolean events is told that a binding changed.
                    EventBus.getDefault().post(true);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }


    /**
     * Its constructor writes the outer activity's mDatas, so the adapter and onCommitClicked
     * always read the same list.
     */
    public class PansAdapter extends RecyclerView.Adapter<PansAdapter.PansViewHolder> {
        public PansAdapter(List<PansJs> pansJs) {
            NewSelPansActivity.this.mDatas = pansJs;
        }

        @Override
        public PansViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            return new PansViewHolder(getLayoutInflater().inflate(R.layout.item_pans, parent, false));
        }

        @Override
        public void onBindViewHolder(PansViewHolder holder, final int position) {
            PansJs pansJs = mDatas.get(position);
            ImageUtils.loadPicMinRound(pansJs.getTray_img(), 5, holder.ivPansPic, R.mipmap.add_pans_default);
            if (pansJs.isSelected()) {
                holder.ivCheckPic.setSelected(true);
            } else {
                holder.ivCheckPic.setSelected(false);
            }
            holder.tvPansName.setText("" + pansJs.getTray_name());
            holder.tvPansNo.setText("NO." + pansJs.getTray_code());
            // A touch listener replaces an ordinary click listener here. Returning true consumes
            // every event, and only ACTION_UP changes the selection.
            holder.ivCheckPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Makes the selection exclusive. For example, with three trays, releasing
                        // on position 1 leaves [false, true, false], and notifyDataSetChanged
                        // redraws all check marks.
                        for (int i = 0; i < mDatas.size(); i++) {
                            // position is captured when the row is bound. This is correct only
                            // because notifyDataSetChanged rebinds every row, which refreshes the
                            // captured values.
                            if (position == i) {
                                mDatas.get(i).setSelected(true);
                            } else {
                                mDatas.get(i).setSelected(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });

            // Releasing a touch on the tray image opens that tray's picture in a viewer and does
            // not change the selection.
            holder.ivPansPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String tray_img = mDatas.get(position).getTray_img();
                        Tools.startViewPicActivity(NewSelPansActivity.this, tray_img);
                    }
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports zero rows while mDatas is null, so binding never reaches mDatas.get before
            // the list exists.
            return mDatas == null ? 0 : mDatas.size();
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

            public PansViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }

        }
    }
}
