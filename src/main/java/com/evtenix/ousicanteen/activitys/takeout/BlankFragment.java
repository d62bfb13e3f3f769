/*
 * Shows one cabinet as a tab. The fragment is built from a tab label and a cabinet in JSON, both
 * passed through newInstance and read back in onCreate. onViewCreated then lays the cabinet out as
 * a grid whose width and column count come from the cabinet. GridAdapter colours each cell by
 * occupancy, pickup timeout and ownership. Tapping a cell that has an order id fetches that
 * order's detail from the server and shows it in a bottom dialog filled through DialogViewHolder.
 * Loading feedback and the interaction callback both go through the hosting activity, which
 * onAttach requires to implement OnFragmentInteractionListener.
 */
package com.evtenix.ousicanteen.activitys.takeout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GridBean;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.ViceMachine;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link BlankFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link BlankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlankFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them: the
     * tab label goes under the first key and the cabinet JSON under the second.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String tabInfo;
    private String viceMachineJson;

    /**
     * Parsed from viceMachineJson in onCreate and null when the fragment had no arguments;
     * onViewCreated dereferences it without a check, so the fragment must be created through
     * newInstance.
     */
    private ViceMachine viceMachine;

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards only while the fragment
     * is attached.
     */
    private OnFragmentInteractionListener mListener;

    private RecyclerView rvGrid;

    private GridAdapter gridAdapter;

    private TextView tv_tab_name;

    public String getTabInfo() {
        return tabInfo;
    }

    public String getViceMachineJson() {
        return viceMachineJson;
    }

    public BlankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param tabInfo Tab text: the cabinet name, a line break, then its grid range.
     * @param viceMachineJson The cabinet as JSON.
     * @return A new instance of fragment BlankFragment.
     */
    public static BlankFragment newInstance(String tabInfo, String viceMachineJson) {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, tabInfo);
        args.putString(ARG_PARAM2, viceMachineJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabInfo = getArguments().getString(ARG_PARAM1);
            viceMachineJson = getArguments().getString(ARG_PARAM2);
            // Parsing here, before any view exists, lets onViewCreated read the column count, the
            // row count and the grid list.
            viceMachine = JSON.parseObject(viceMachineJson, ViceMachine.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row width fits the cells exactly: the column count times the cell size plus one gap
        // between each pair, so 3 columns give 3 × cell + 2 × gap, with both sizes taken from
        // Tools.dip2pxInt(64f) and Tools.dip2pxInt(10f).
        int gridWidth = Tools.dip2pxInt(64f);
        int spacing = Tools.dip2pxInt(10f);
        int totalWidth = gridWidth * viceMachine.getColumn_number() + spacing * (viceMachine.getColumn_number() - 1);
        rvGrid = getView().findViewById(R.id.rv_grid);

        tv_tab_name = getView().findViewById(R.id.tv_tab_name);
        // tabInfo must hold at least two lines split by "\n"; the first is the tab name and the
        // second is shown in brackets. With fewer lines info[1] throws
        // ArrayIndexOutOfBoundsException.
        String info[] = tabInfo.split("\n");
        // With a tab label such as "A\nB", this shows "A(B)".
        tv_tab_name.setText(info[0] + "(" + info[1] + ")");

        rvGrid.setLayoutParams(new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The span count equals the column count, so the manager fills each row left to right
        // across that many cells; this is why the list is reordered below.
        final StaggeredGridLayoutManager sgLayoutManager = new StaggeredGridLayoutManager(viceMachine.getColumn_number(), StaggeredGridLayoutManager.VERTICAL);
        rvGrid.setLayoutManager(sgLayoutManager);
        gridAdapter = new GridAdapter();
        rvGrid.setAdapter(gridAdapter);
        // This is the cabinet's own list, changed in place. A 22-entry list gets two placeholders
        // inserted at indexes 8 and 9, and a 34-entry list gets them at 0 and 1. The list grows to
        // 24 or 36, so neither size check matches again and a second onViewCreated inserts nothing
        // more. The placeholders carry only the grid_no "top" or "bottom", which the adapter draws
        // as padding images.
        List<GridBean> tempList = viceMachine.getGridBeanList();
        if (tempList.size() == 22) {
            tempList.add(8, new GridBean().setGrid_no("top"));
            tempList.add(9, new GridBean().setGrid_no("bottom"));
        }
        if (tempList.size() == 34) {
            tempList.add(0, new GridBean().setGrid_no("top"));
            tempList.add(1, new GridBean().setGrid_no("bottom"));
        }
        // Reorder the grids row by row for the column-based layout manager
        List<GridBean> arrayList = new ArrayList<>();
        // Entry i goes to row i % rows, so each pass j collects row j from a list read column by
        // column. With 3 rows and entries a0..a5 the result is a0,a3,a1,a4,a2,a5, which a 2-column
        // layout shows as the rows (a0,a3), (a1,a4) and (a2,a5).
        for (int j = 0; j < viceMachine.getRow_number(); j++) {
            for (int i = 0; i < tempList.size(); i++) {
                if (i % viceMachine.getRow_number() == j) {
                    arrayList.add(tempList.get(i));
                }
            }
        }
        gridAdapter.setDataList(arrayList);
    }

    /**
     * Forwards to the host listener only while attached; after onDetach this call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the listener interface makes attaching fail at once with a
        // RuntimeException, instead of leaving mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Both loading helpers delegate only when the host is a BaseActivityNew. In any other host, or
     * after detach when getActivity returns null, they do nothing, and this includes the
     * disMissLoading call made from the network callback in onClick.
     */
    public void showLoading() {
        if (getActivity() != null && getActivity() instanceof BaseActivityNew) {
            ((BaseActivityNew) getActivity()).showLoading();
        }
    }

    public void disMissLoading() {
        if (getActivity() != null && getActivity() instanceof BaseActivityNew) {
            ((BaseActivityNew) getActivity()).disMissLoading();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Draws the reordered cells, acts as the shared click listener that opens order details, and
     * has its whole list replaced by setDataList.
     */
    public class GridAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<GridBean> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new GridViewHolder(getActivity().getLayoutInflater().inflate(R.layout.item_grid_, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            GridBean gridBean = dataList.get(position);
            GridViewHolder holder = (GridViewHolder) viewHolder;
            // Holders are recycled, so the item background and the warning icon are reset first;
            // otherwise a cell could keep the padding image or the warning from the item it showed
            // before.
            holder.itemView.setBackground(holder.defaultBackground);
            holder.ivWarning.setVisibility(View.GONE);
            // The placeholder cells inserted in onViewCreated show no number, only a padding
            // image.
            if (gridBean.getGrid_no().equals("top")) {
                holder.tvGrid.setText("");
                holder.itemView.setBackground(getResources().getDrawable(R.mipmap.ic_grid_pad_top));
            } else if (gridBean.getGrid_no().equals("bottom")) {
                holder.tvGrid.setText("");
                holder.tvGrid.setBackground(getResources().getDrawable(R.mipmap.ic_grid_pad_bottom));
            } else {
                holder.tvGrid.setText("" + gridBean.getGrid_no());
                // A use_type of 0 or 1 is drawn as free, in white. Any other value is drawn green,
                // turns yellow with the warning icon once isTimeOut is true, and ends up light
                // green with no warning when is_mine is not 1, which overrides the timeout look.
                if (gridBean.getUse_type() == 1 || gridBean.getUse_type() == 0) {
                    //可用
                    holder.tvGrid.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.tvGrid.setTextColor(getResources().getColor(R.color.black_98));
                    holder.itemView.setOnClickListener(null);
                } else {
                    //被占用 点击查看详情
                    holder.tvGrid.setBackgroundColor(getResources().getColor(R.color.green));
                    holder.tvGrid.setTextColor(getResources().getColor(R.color.white));
                    if (isTimeOut(gridBean.getPut_in_date())) {
                        holder.tvGrid.setBackgroundColor(getResources().getColor(R.color.yellow1));
                        holder.tvGrid.setTextColor(getResources().getColor(R.color.white));
                        holder.ivWarning.setVisibility(View.VISIBLE);
                    }
                    if (gridBean.getIs_mine() != 1) {
                        holder.tvGrid.setBackgroundColor(getResources().getColor(R.color.green_87d182));
                        holder.tvGrid.setTextColor(getResources().getColor(R.color.white));
                        holder.ivWarning.setVisibility(View.GONE);
                    }

                }
            }
            // Every cell, free cells included, gets the adapter as its click listener and its
            // position as a tag. onClick reads that position back and drops cells that have no
            // order id.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);

        }

        /**
         * Returns true when the put-in time plus the reminder setting, scaled by 60 × 1000, lies
         * before now. A setting of 30 gives 1,800,000 ms, so an order put in at 12:00:00 times out
         * after 12:30:00.
         */
        public boolean isTimeOut(String putInDate) {
            long remind = SharePreUtil.getInstance().getTimeoutRemind() * 60 * 1000;
            Date putIn = DateUtil.parseString(putInDate, DateUtil.FORMAT_YYYYMMDDHHMMSS);
            if (putIn.getTime() + remind < new Date().getTime()) {
                return true;
            } else {
                return false;

            }
        }

        /**
         * Parses the date with FORMAT_DATE_TIME and passes the timestamp to
         * DateUtil.getDescriptionTimeFromTimestamp; the dialog shows the result after "已放入" ("put
         * in").
         */
        public String putInLong(String putInDate) {
            Date date = DateUtil.parseString(putInDate, DateUtil.FORMAT_DATE_TIME);
            return DateUtil.getDescriptionTimeFromTimestamp(date.getTime());
        }


        @Override
        public void onClick(View view) {
            // The position comes from the tag set in onBindViewHolder.
            int position = (int) view.getTag();
            GridBean gridBean = dataList.get(position);
            // A cell whose order id is null or empty opens nothing and starts no request.
            if (gridBean.getOrder_id() == null || "".equals(gridBean.getOrder_id())) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", gridBean.getOrder_id());
            // The loading indicator shown here is cleared at the start of the response callback,
            // before the result code is checked, so both result branches clear it.
            showLoading();
            RetofitM.getInstance().request("/mapp/deliverymachine/getOrderDetail", params, new ICallBack() {
                @Override
                public void response(SimpleDataResult simpleDataResult) {
                    disMissLoading();
                    if (simpleDataResult.getResult() == 1) {
                        // This detail object shadows the tapped cell's bean, so the dialog and the
                        // phone button use the server's data rather than the list entry.
                        GridBean gridBean = JSON.parseObject(simpleDataResult.getData(), GridBean.class);
                        BottomDialogUtil bottomDialogUtil = new BottomDialogUtil().creatDialog(getActivity(), R.layout.dialog_order_in_grid);
                        DialogViewHolder holder = new DialogViewHolder(bottomDialogUtil.getViewDialog());
                        Tools.setText(holder.tvGridNum, gridBean.getGrid_no());
                        // A use_type of 4 or 6 shows "已完成" (done) and any other value shows "待取餐"
                        // (awaiting pickup), the same rule GridRecordAdapter uses.
                        if (gridBean.getUse_type() == 4 || gridBean.getUse_type() == 6) {
                            Tools.setText(holder.tvGridStatus, "已完成");
                        } else {
                            Tools.setText(holder.tvGridStatus, "待取餐");
                        }
                        Tools.setText(holder.tvGridDesc, "已放入" + putInLong(gridBean.getPut_in_date()));
                        if (isTimeOut(gridBean.getPut_in_date())) {
                            holder.ivWarning.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivWarning.setVisibility(View.GONE);
                        }
                        String time;
                        // Keeps the first 19 characters, which for a "yyyy-MM-dd HH:mm:ss" prefix
                        // ends at the seconds. A shorter or null value makes substring throw, and
                        // the raw value is shown instead.
                        try {
                            time = gridBean.getPut_in_date().substring(0, 19);
                        } catch (Exception e) {
                            time = gridBean.getPut_in_date();
                        }
                        Tools.setText(holder.tvOrderCode, gridBean.getSerial_no());
                        Tools.setText(holder.tvWhose, gridBean.getUser_truename());
                        Tools.setText(holder.tvPhoneNumber, gridBean.getPhone_number());
                        Tools.setText(holder.tvGetMealCode, gridBean.getOrder_short_no());
                        Tools.setText(holder.tvDateTime, time);
                        Tools.setText(holder.tvGoods, gridBean.getSummary());
                        // Tapping the area outside the sheet content closes the dialog.
                        holder.touch_outside.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialogUtil.getBottomDialog().dismiss();
                            }
                        });

                        // Dials the phone number taken from the fetched detail, not from the list
                        // cell.
                        holder.iv_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tools.call(getActivity(), gridBean.getPhone_number());
                            }
                        });

                    } else {
                        // For any result other than 1, the server's message is shown as a toast
                        // and no dialog opens.
                        Tools.showToast(simpleDataResult.getMessage());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero until setDataList is first called.
            return dataList == null ? 0 : dataList.size();
        }


        /**
         * Replaces the list reference and redraws every cell; the caller's list is used directly,
         * with no copy made.
         */
        public void setDataList(List<GridBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {
            private TextView tvGrid;
            private ImageView ivWarning;
            private Drawable defaultBackground;

            public GridViewHolder(@NonNull View itemView) {
                super(itemView);
                // Captured once, before any binding changes it, so onBindViewHolder can restore it
                // on each recycled cell.
                defaultBackground = itemView.getBackground();
                tvGrid = itemView.findViewById(R.id.tv_grid);
                ivWarning = itemView.findViewById(R.id.iv_warning);
            }
        }
    }

    /**
     * Looks up every view of the dialog_order_in_grid layout once, so the response callback can
     * fill them by name.
     */
    public class DialogViewHolder {
        private View touch_outside;
        private TextView tvGridNum;
        private TextView tvGridDesc;
        private TextView tvGridStatus;
        private TextView tvOrderCode;
        private TextView tvWhose;
        private TextView tvPhoneNumber;
        private TextView tvGetMealCode;
        private TextView tvDateTime;
        private TextView tvGoodsDesc;
        private TextView tvGoods;
        private ImageView ivWarning;
        private ImageView iv_phone;

        public DialogViewHolder(View view) {
            touch_outside = view.findViewById(R.id.touch_outside);
            tvGridNum = view.findViewById(R.id.tv_grid_num);
            tvGridDesc = view.findViewById(R.id.tv_grid_desc);
            tvGridStatus = view.findViewById(R.id.tv_grid_status);
            tvOrderCode = view.findViewById(R.id.tv_order_code);
            tvWhose = view.findViewById(R.id.tv_whose);
            tvPhoneNumber = view.findViewById(R.id.tv_phone_number);
            tvGetMealCode = view.findViewById(R.id.tv_get_meal_code);
            tvDateTime = view.findViewById(R.id.tv_date_time);
            tvGoodsDesc = view.findViewById(R.id.tv_goods_desc);
            tvGoods = view.findViewById(R.id.tv_goods);
            ivWarning = view.findViewById(R.id.iv_warning);
            iv_phone = view.findViewById(R.id.iv_phone);
        }
    }
}
