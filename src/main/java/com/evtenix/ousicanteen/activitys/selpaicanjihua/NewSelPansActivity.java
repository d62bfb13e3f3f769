/*
 * Shows the trays for the current store in a two-column grid, lets the user pick one, and binds
 * the chosen tray to the food line passed in the intent. onCreate loads the trays; the adapter
 * stores the list in the activity's shared mDatas, which both the touch handlers and
 * onCommitClicked read. Tapping a check mark makes that tray the only selected one. The bind
 * button in the title bar runs onCommitClicked, which sends one setPaicanTray request per selected
 * tray; a success posts an event, sets RESULT_OK and finishes.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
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

/**
 * The view fields are bound by ButterKnife in onCreate and must not be used before setContentView
 * and bind have run.
 */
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
     * Stays null until the tray request succeeds and the adapter is built; all selection state
     * lives in these PansJs objects.
     */
    private List<PansJs> mDatas;
    /**
     * The food line the tray will be bound to; only its line id is used, in dobinding.
     */
    private PaiCanFoodJs bindingskuJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_pans);
        ButterKnife.bind(this);
        tvTitle.setText("云盘选择");
        mainMenu.setVisibility(View.VISIBLE);
        // This title-bar text view acts as the bind button, and its clicks go to onBackClicked.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("绑定");
        bindingskuJs = (PaiCanFoodJs) getIntent().getSerializableExtra("skuJs");
        HashMap<String, String> map = new HashMap<>();
        // The tray list is scoped by the warehouse id of the store saved in shared preferences.
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/tray/getAllTray", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result code of 1 means success; any other code shows the server message and
                // leaves the grid empty.
                if (result.getResult() == 1) {
//                    success
                    List<PansJs> pansJs = JSON.parseArray(result.getRows(), PansJs.class);
                    // The layout manager and adapter are set only after data arrives, so the grid
                    // shows nothing until the request succeeds.
                    rvAllPansList.setLayoutManager(new GridLayoutManager(NewSelPansActivity.this, 2));
                    // Building the adapter is what assigns mDatas, so the parsed list becomes the
                    // shared list here.
                    PansAdapter adapter = new PansAdapter(pansJs);
                    rvAllPansList.setAdapter(adapter);
                } else {
                    // Concatenating with an empty string shows the text "null" when the message is
                    // null, instead of passing null to the toast.
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }

    /**
     * Handles both title-bar actions: the menu icon closes the screen and the text view starts the
     * bind.
     */
    @OnClick({R.id.main_menu, R.id.tv_ref_time})
    public void onBackClicked(View drawblews) {
        switch (drawblews.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                onCommitClicked();
                break;
        }
    }


    /**
     * Checks for a selection first, then binds; with nothing selected the screen closes without
     * setting a result.
     */
    public void onCommitClicked() {
        boolean isHas = false;

        // If the tray list has not loaded yet, mDatas is still null and nothing counts as selected.
        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                isHas = true;
            }
        }
        if (!isHas) {
            Tools.showToast("未选择云盘");
            finish();
            return;
        }
        // Reaching this loop means the first loop found a selection, so mDatas is non-null here.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                PansJs pansJs = mDatas.get(i);
                // Each selected tray sends its own request, and its tray code goes out as
                // old_code.
                dobinding(pansJs,pansJs.getTray_code());
            }
        }
    }

    /**
     * Sends the tray id, the food line id and, when present, the old code; on success it posts an
     * event, sets RESULT_OK and finishes.
     */
    private void dobinding(PansJs dta,String oldCode) {
        Map<String, String> map = new HashMap<>();
        map.put("tray_id", dta.getTray_id());
        map.put("line_id", bindingskuJs.getLine_id());
        // A null oldCode leaves the old_code key out of the request entirely.
        if (oldCode!=null){
            map.put("old_code",oldCode);
        }
        // The loading indicator is dismissed in the callback whether the request succeeds or not.
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/setPaicanTray", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("绑定成功");
                    // Posts a Boolean true on the default EventBus so subscribers can refresh
                    // after a successful bind.
                    EventBus.getDefault().post(true);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Tools.showToast("" + result.getMessage());
                }
            }
        });

    }

    public class PansAdapter extends RecyclerView.Adapter<PansAdapter.PansViewHolder> {

        /**
         * Writes the list into the activity's mDatas rather than keeping a copy of the reference
         * inside the adapter.
         */
        public PansAdapter(List<PansJs> dta) {
            mDatas = dta;
        }

        @Override
        public PansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View inflate = layoutInflater.inflate(R.layout.item_pans, parent, false);
            return new PansViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(PansViewHolder pansViewHolder, final int position) {
            PansJs pansJs = mDatas.get(position);
            // The tray image loads into the rounded view with a default picture as the
            // placeholder; 5 is passed to the loader along with it.
            ImageUtils.loadPicMinRound(pansJs.getTray_img(), 5, pansViewHolder.ivPansPic, R.mipmap.add_pans_default);
            // The check view's selected state mirrors the model, so a recycled item never keeps
            // another tray's check.
            if (pansJs.isSelected()) {
                pansViewHolder.ivCheckPic.setSelected(true);
            } else {
                pansViewHolder.ivCheckPic.setSelected(false);
            }
            pansViewHolder.tvPansName.setText("" + pansJs.getTray_name());
            pansViewHolder.tvPansNo.setText("NO." + pansJs.getTray_code());

            // A touch on the check mark makes it the only selected tray: for position 1 in a list
            // of 3, the flags end up false, true, false.
            pansViewHolder.ivCheckPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up event acts, so a touch runs the selection once rather
                    // than on every move event.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (position == i) {
                                mDatas.get(i).setSelected(true);
                            } else {
                                mDatas.get(i).setSelected(false);
                            }
                        }
                        // Redraws every item, because choosing one tray also clears the check mark
                        // on any tray selected before.
                        notifyDataSetChanged();
                    }
                    // Returning true consumes every touch event, so any click handling on this
                    // view never runs.
                    return true;
                }
            });

            // Tapping the picture opens the full image of this item's tray in the picture viewer.
            pansViewHolder.ivPansPic.setOnTouchListener(new View.OnTouchListener() {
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
            // Returns 0 while mDatas is null, so the grid draws nothing before the data loads.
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

            public PansViewHolder(View itemView) {
                super(itemView);
                // Binds the holder's fields to this item's views through the PansViewHolder
                // binding.
                ButterKnife.bind(PansViewHolder.this, itemView);

            }
        }
    }
}
