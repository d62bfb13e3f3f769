/*
 * Lets the user pick stock materials, sorted by food group, and hands the picks back to the caller
 * as JSON. initData loads the groups, creates an empty selection bucket per group name in
 * selectedStockFood, and requests every group's materials; during this load only the first group's
 * response fills the visible list, while each response applies the caller's preselection once for
 * its group. Tapping a group re-requests and shows that group, tapping a material toggles it in
 * the highlighted group's bucket, and the status popup filters the shown group's list locally.
 * Submit joins all buckets into the "selectedList" result.
 */
package com.evtenix.ousicanteen.activitys.invoicing.output;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StockFoodBean;
import com.evtenix.ousicanteen.http.entity.StockGroupBean;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.PopwinStockStatus;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectStockActivity extends BaseActivityNew implements View.OnClickListener
{
    private RecyclerView mRvFoodClass;
    private RecyclerView mRvFood;
    private FoodGroupAdapter mFoodGroupAdapter;
    private LinearLayout mLlStatus;
    private RelativeLayout mRlStatus;
    private TextView tvSubmit;
    /**
     * Groups in server order; the same list object is handed to FoodGroupAdapter, so adapter
     * positions index straight into it and its selected flags are shared.
     */
    List<GroupJs> mGrouplist;
    private StockFoodAdapter mStockFoodAdapter;
    /**
     * What the material list currently shows, possibly narrowed by the status filter; with status
     * 0 it is the very same list object as mAllStockFoodList.
     */
    private List<StockFoodBean> mStockFoodList;
    /**
     * Unfiltered materials of the group on screen, the source changeData filters from.
     */
    private List<StockFoodBean> mAllStockFoodList = new ArrayList<>();
    /**
     * Header label in the form "<group name> (<count>)".
     */
    private TextView mTvClassNum;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        tvTitle.setText("选择出库食材");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // The caller's current lines as JSON (Gson, each with its material id as sku_id); entries
        // whose id equals one line's sku_id are preselected once their group loads.
        stringExtra=getIntent().getStringExtra("dataList");
        initView();
        initData();

        initPopu();


    }

    private void initView()
    {
        mRvFoodClass=(RecyclerView)findViewById(R.id.rv_food_class);
        mRvFoodClass.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mFoodGroupAdapter=new FoodGroupAdapter(this);
        mFoodGroupAdapter.setOnItemClickListener(new ItemClickListener()
        {
            @Override
            public void onItemClick(int pos, View view)
            {
                // A newly shown group starts unfiltered, matching the fresh list its response will
                // install.
                status=0;
                CurrentFoodgrorpName=mGrouplist.get(pos).getFoodgrorp_name();
                // notify is true so the response replaces the shown list; the caller preselection
                // is not applied again if this group was already handled.
                initFoodMaterial(mGrouplist.get(pos),true);
            }
        });
        mRvFoodClass.setAdapter(mFoodGroupAdapter);

        mTvClassNum=(TextView)findViewById(R.id.tv_class_num);
        mLlStatus=(LinearLayout)findViewById(R.id.ll_status);
        tvSubmit=(TextView)findViewById(R.id.tv_submit);
        mLlStatus.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        mRvFood=(RecyclerView)findViewById(R.id.rv_food);
        mRvFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mStockFoodAdapter=new StockFoodAdapter(this);
        mStockFoodAdapter.setOnItemClickListener(new ItemClickListener()
        {
            @Override
            public void onItemClick(int pos, View view)
            {


            }
        });
        mRvFood.setAdapter(mStockFoodAdapter);



    }


    private String stringExtra;

    // Groups whose caller preselection has already been applied.
    private final Set<String> mPreselectedGroups = new HashSet<>();

    /**
     * Requests the materials of one group for the current org and warehouse. With notify true the
     * response replaces the shown list and label; with notify false it only feeds the preselection
     * into the group's bucket. Either way a successful non-empty response redraws the group
     * badges.
     */
    private void initFoodMaterial(final GroupJs groupJs, final boolean notify)
    {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        hashMap.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        hashMap.put("foodgrorp_id", groupJs.getFoodgrorp_id());

        RetofitM.getInstance().request("/mapp/stock/showMaterialStockList", hashMap, new ICallBack()
        {
            @Override
            public void response(SimpleDataResult body)
            {
                // A result of 1 is success; any other value is shown as a toast from the server
                // message.
                if (body.getResult() == 1)
                {
                    List<StockGroupBean> stockGroupBeans = JSON.parseArray(body.getData(), StockGroupBean.class);
                    if (stockGroupBeans != null && stockGroupBeans.size() > 0)
                    {
                        // Only the response for the group on screen (notify true) replaces the
                        // lists the status filter works on; background responses use a local list.
                        List<StockFoodBean> foodList = new ArrayList<>();
                        for (StockGroupBean bean : stockGroupBeans)
                        {
                            // Flattens every sub-list of the response into a single list for the
                            // group.
                            foodList.addAll(bean.getMaterialList());

                        }
                        if (notify)
                        {
                            mStockFoodList = foodList;
                            mAllStockFoodList = new ArrayList<>(foodList);
                        }
                        if (foodList.size() > 0)
                        {
                            if (notify)
                            {
                                mTvClassNum.setText(CurrentFoodgrorpName + " (" + foodList.size() + ")");
                                mStockFoodAdapter.setDataList(mStockFoodList);
                            }
                        } else
                        {
                            if (notify)
                            {
                                mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                                mStockFoodAdapter.setDataList(null);
                            }
                        }
                        // Bucket created in initData before this request was sent, so the response
                        // for any group loaded there finds it.
                        ArrayList<StockFoodBean> stockFoodBeans = selectedStockFood.get(groupJs.getFoodgrorp_name());

                        // Preselect the materials that were passed in by the caller, once per group
                        final boolean preselect = mPreselectedGroups.add(groupJs.getFoodgrorp_name());
                        for (int i=0;i<foodList.size();i++){
                            StockFoodBean stockFoodBean =  foodList.get(i);
                            // Matches the whole "sku_id":"<id>" pair, so an id that is only part
                            // of a longer passed id does not match. Each bean is added at most
                            // once per bucket.
                            if(preselect && stringExtra!=null && !"".equals(stringExtra)){
                                if(stringExtra.contains("\"sku_id\":\"" + stockFoodBean.getMaterial_id() + "\"")){
                                    if(!stockFoodBeans.contains(stockFoodBean)){
                                        stockFoodBeans.add(stockFoodBean);
                                    }
                                }
                            }
                        }


                        // Redraws group badges so preselected counts appear.
                        mFoodGroupAdapter.notifyDataSetChanged();
                    } else
                    {
                        // Success with null or empty data: the shown group becomes empty, and
                        // nothing changes for background groups.
                        if (notify)
                        {
                            mStockFoodList = new ArrayList<>();
                            mAllStockFoodList = new ArrayList<>();
                            mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                            mStockFoodAdapter.setDataList(null);
                        }
                    }
                } else
                {

                    // On failure the label drops to zero but the adapter keeps whatever list it
                    // had.
                    if (notify)
                    {
                        mTvClassNum.setText(CurrentFoodgrorpName + " (0)");
                    }
                    Tools.showToast(body.getMessage());
                }

            }
        });
    }


    /**
     * Label prefix used until the first group is known.
     */
    private String CurrentFoodgrorpName = "全部";

    @Override
    public void initData()
    {
        // The loader covers only the group request; the per-group material requests are not waited
        // for.
        showLoading();

        Map<String, String> stringStringMap = new HashMap<>();
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", stringStringMap, new ICallBack()
        {
            @Override
            public void response(SimpleDataResult body)
            {
                disMissLoading();
                if (body.getResult() == 1)
                {

                    // Groups come from the rows field, whereas material lists come from the data
                    // field.
                    mGrouplist = JSON.parseArray(body.getRows(), GroupJs.class);

                    if (mGrouplist == null)
                    {
                        mGrouplist = new ArrayList<>();//容错
                    }

                    //处理每个分类下面的食材列表
                    for (int i = 0; i < mGrouplist.size(); i++)
                    {
                        GroupJs groupJs = mGrouplist.get(i);

                        //初始化每个分类下面的食材选中列表
                        selectedStockFood.put(groupJs.getFoodgrorp_name(), new ArrayList<>());
                        // Index 0 sets the label name before its response returns, since the
                        // response writes that name into the header.
                        if (i == 0)
                        {
                            CurrentFoodgrorpName = mGrouplist.get(0).getFoodgrorp_name();
                        }
                        //是否同步更新食材列表
                        initFoodMaterial(groupJs, i == 0 );
                    }
                    if (mGrouplist.size() > 0)
                    {
                        // Highlighting the first group makes getSelectedGroup return it, so
                        // material taps go to the bucket of the list shown first.
                        mGrouplist.get(0).setSelected(true);
                    }
                    mFoodGroupAdapter.setDataList(mGrouplist);
                } else
                {
                    Tools.showToast(body.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_status:
                // The status popup drops down anchored below the status bar.
                mPopwin.showAsDropDown(mLlStatus);
                break;
            case R.id.tv_submit:
                ArrayList<StockFoodBean> all=new ArrayList<>();
                // Buckets are read in HashMap order, so the returned list is not ordered by group
                // position.
                for (String key : selectedStockFood.keySet())
                {
                    all.addAll(selectedStockFood.get(key));
                }
                // Every bucket's beans go back in one JSON string under "selectedList".
                setResult(Activity.RESULT_OK, new Intent().putExtra("selectedList", Tools.toJson(all, 1)));
                finish();

                break;
        }
    }

    /**
     * Also the safe_status value changeData keeps; e.g. 3 keeps only beans whose safe_status is 3.
     */
    private int status = 0;//0全部1库存安全2库存过高3库存过低

    PopwinStockStatus mPopwin;

    private void initPopu()
    {
        mPopwin = new PopwinStockStatus(this);
        mPopwin.setFocusable(true);
        mPopwin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Restores full window opacity whenever the popup closes.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1;
                getWindow().setAttributes(attributes);
            }
        });
        mPopwin.setItemOnclick(new PopwinStockStatus.OnItemClick()
        {
            @Override
            public void onItemClick(View view)
            {
                switch (view.getId())
                {
                    case R.id.tv_all:
                        status = 0;
                        break;
                    case R.id.tv_stock_nomal:
                        status = 1;
                        break;
                    case R.id.tv_stock_too_high:
                        status = 2;
                        break;
                    case R.id.tv_stock_too_low:
                        status = 3;
                        break;
                }
                // Popup closes before filtering so the dismiss listener resets the window alpha.
                mPopwin.dismiss();
                // Filtering runs on mAllStockFoodList, the shown group's list, without a new
                // request.
                changeData();
            }
        });
    }

    /**
     * Rebuilds the shown list from mAllStockFoodList by status and rewrites the count label.
     * Example: five beans with safe_status 1, 2, 2, 3, 0 and status 2 give a new list of two and a
     * label "<group> (2)"; status 0 shows all five.
     */
    private void changeData()
    {
        if (status == 0)
        {
            // Shares the unfiltered list instead of copying it.
            mStockFoodList = mAllStockFoodList;
            mTvClassNum.setText(CurrentFoodgrorpName + " (" + mStockFoodList.size() + ")");
            mStockFoodAdapter.setDataList(mStockFoodList);
        } else
        {
            mStockFoodList = new ArrayList<>();
            for (StockFoodBean stockFoodBean : mAllStockFoodList)
            {
                if (stockFoodBean.getSafe_status() == status)
                {
                    mStockFoodList.add(stockFoodBean);
                }
            }
            mTvClassNum.setText(CurrentFoodgrorpName + " (" + mStockFoodList.size() + ")");
            mStockFoodAdapter.setDataList(mStockFoodList);
        }
    }

    /**
     * Lists the materials of the shown group; the check mark of a row reflects membership in any
     * selection bucket, and taps update the bucket of the highlighted group.
     */
    class StockFoodAdapter extends RecyclerView.Adapter implements View.OnClickListener
    {
        private List<StockFoodBean> datalist;
        private ItemClickListener mOnItemClickListener;
        private Activity mActivity;


        public StockFoodAdapter(Activity mActivity)
        {
            this.mActivity = mActivity;
        }

        /**
         * Passing null empties the list, because getItemCount then reports 0.
         */
        public void setDataList(List<StockFoodBean> dataList)
        {
            datalist = dataList;
            notifyDataSetChanged();


        }


        public void setOnItemClickListener(ItemClickListener onItemClickListener)
        {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new MyViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_stock_food_layout_select, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            MyViewHolder holder1 = (MyViewHolder) holder;
            // Position is stored on the row so onClick can find the bean after recycling.
            holder1.rlItemRoot.setTag(position);
            holder1.rlItemRoot.setOnClickListener(this);
            StockFoodBean item = datalist.get(position);

            holder1.tvStockFoodName.setText(item.getSku_name());
            holder1.tv_product_code.setText(item.getSku_final_code());

            String selectedGroup = mFoodGroupAdapter.getSelectedGroup();
            // Cleared first because recycled holders keep their last state.
            holder1.ivCheck.setSelected(false);
            // Checked if any group's bucket contains the bean, not only the highlighted group's.
            for (String key : selectedStockFood.keySet())
            {
                ArrayList<StockFoodBean> stockFoodBeans = selectedStockFood.get(key);
                if (stockFoodBeans.contains(item))
                {
                    holder1.ivCheck.setSelected(true);
                }
            }
            // On-hand quantity with its unit, passed through Tools.subZeroAndDot first.
            holder1.tvStockQty.setText(Tools.subZeroAndDot(datalist.get(position).getQty_on_hand() + "") + datalist.get(position).getUnit_name());

            // safe_status 1, 2 and 3 get a label and background; any other value shows "-".
            if (datalist.get(position).getSafe_status() == 1)
            {
                holder1.tvStatus.setText("安全库存");
                holder1.ivStatus.setBackgroundResource(R.drawable.bg_nomal);
            } else if (datalist.get(position).getSafe_status() == 2)
            {
                holder1.tvStatus.setText("库存过高");
                holder1.ivStatus.setBackgroundResource(R.drawable.bg_too_high);
            } else if (datalist.get(position).getSafe_status() == 3)
            {
                holder1.tvStatus.setText("库存过低");
                holder1.ivStatus.setBackgroundResource(R.drawable.bg_lower);
            } else
            {
                holder1.tvStatus.setText("-");
                holder1.ivStatus.setBackgroundResource(R.drawable.bg_null);
            }

            // Colored HTML line with the estimated output and remaining available quantities, each
            // followed by the unit.
            String str = "<font color='#999999'> 预出</font>  <font color='#FE5621'>" + Tools.subZeroAndDot(datalist.get(position).getQty_estimate()) + "</font> <font color='#999999'> " + datalist.get(position).getUnit_name() +
                    " / 可用 </font> <font color='#FE5621'>" + Tools.subZeroAndDot(datalist.get(position).getQty_remain()) + "</font> <font color='#999999'>" + datalist.get(position).getUnit_name() + "</font>";


            holder1.tvStockQtyStatus.setText(Html.fromHtml(str));


        }


        @Override
        public int getItemCount()
        {
            return datalist == null ? 0 : datalist.size();
        }

        public List<StockFoodBean> getDataList()
        {
            return datalist;
        }

        @Override
        public void onClick(View v)
        {
            // Position from the tag set in onBindViewHolder.
            int pos = (int) v.getTag();


            StockFoodBean stockFoodBean = datalist.get(pos);
            // This flag is flipped on every tap, but the check image is drawn from bucket
            // membership, not from it.
            stockFoodBean.setSelected(!stockFoodBean.isSelected());


            String selectedGroup = mFoodGroupAdapter.getSelectedGroup();
            // The bucket is only touched when the highlighted group's name is a key of
            // selectedStockFood.
            if (selectedStockFood.containsKey(selectedGroup))
            {
                ArrayList<StockFoodBean> stockFoodBeans = selectedStockFood.get(selectedGroup);


                if (!stockFoodBeans.contains(stockFoodBean))
                {
                    // Adding is refused when on-hand quantity is 0: a toast shows and the method
                    // returns before any redraw or callback. Removing an already selected bean is
                    // always allowed.
                    if(stockFoodBean.getQty_on_hand()==0){
                        Tools.showToast("无可出库库存");
                        return;
                    }
                    stockFoodBeans.add(stockFoodBean);
                } else
                {
                    stockFoodBeans.remove(stockFoodBean);
                }
                // Group badge counts follow the bucket size.
                mFoodGroupAdapter.notifyDataSetChanged();
            }


            // Redraws rows so the check marks follow bucket contents.
            notifyDataSetChanged();
            // 如果设置了回调，则回调点击事件
            if (mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClick(pos, v);
            }

        }


        public class MyViewHolder extends RecyclerView.ViewHolder
        {

            private LinearLayout rlItemRoot;
            private TextView tvStockFoodName;
            private TextView tv_product_code;
            private ImageView ivCheck;
            private TextView tvStockQty;
            private TextView tvStatus;
            private TextView tvStockQtyStatus;
            private ImageView ivStatus;


            public MyViewHolder(View itemView)
            {
                super(itemView);
                rlItemRoot = (LinearLayout) itemView.findViewById(R.id.rl_item_root);
                tvStockFoodName = (TextView) itemView.findViewById(R.id.tv_food_name);
                tv_product_code = (TextView) itemView.findViewById(R.id.tv_product_code);
                tvStockQty = (TextView) itemView.findViewById(R.id.tv_stock_qty);
                ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
                ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
                tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
                tvStockQtyStatus = (TextView) itemView.findViewById(R.id.tv_stock_status);


            }

        }
    }

    Map<String, ArrayList<StockFoodBean>> selectedStockFood = new HashMap<>();

    /**
     * Shows the groups with a badge of how many materials each bucket holds; exactly one group is
     * flagged selected after a tap.
     */
    class FoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener
    {
        private List<GroupJs> dataList;
        private ItemClickListener mOnItemClickListener;
        private Activity mActivity;

        public List<GroupJs> getDataList()
        {
            return dataList;
        }

        /**
         * Name of the first group flagged selected, or an empty string when none is flagged; used
         * as the bucket key for material taps.
         */
        public String getSelectedGroup()
        {
            for (int i = 0; i < dataList.size(); i++)
            {
                GroupJs groupJs = dataList.get(i);
                if (groupJs.isSelected())
                {
                    return groupJs.getFoodgrorp_name();
                }
            }
            return "";
        }


        public FoodGroupAdapter(Activity mActivity)
        {
            this.mActivity = mActivity;
        }

        public void setDataList(List<GroupJs> dataList)
        {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(ItemClickListener onItemClickListener)
        {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new FoodGroupAdapter.MyViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_food_group_sel_add, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            FoodGroupAdapter.MyViewHolder holder1 = (FoodGroupAdapter.MyViewHolder) holder;
            GroupJs groupJs = dataList.get(position);
            holder1.tvMealGroupName.setText(dataList.get(position).getFoodgrorp_name());
            holder1.rlItemRoot.setOnClickListener(this);
            holder1.rlItemRoot.setTag(position);
            // Highlight comes from the group's own selected flag.
            holder1.rlItemRoot.setSelected(dataList.get(position).isSelected());

            // Badge shows the bucket size, hidden when the bucket is empty or missing.
            if (selectedStockFood.containsKey(groupJs.getFoodgrorp_name()))
            {
                ArrayList<StockFoodBean> stockFoodBeans = selectedStockFood.get(groupJs.getFoodgrorp_name());
                if (stockFoodBeans.size() > 0)
                {
                    holder1.tvSelectCount.setVisibility(View.VISIBLE);
                    holder1.tvSelectCount.setText(stockFoodBeans.size() + "");
                } else
                {
                    holder1.tvSelectCount.setVisibility(View.GONE);
                }
            } else
            {
                holder1.tvSelectCount.setVisibility(View.GONE);
            }


        }


        @Override
        public int getItemCount()
        {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onClick(View v)
        {
            int pos = (int) v.getTag();

            // Flags only the tapped group, clearing all others, so getSelectedGroup returns it
            // from then on.
            for (int i = 0; i < dataList.size(); i++)
            {
                if (pos == i)
                {
                    dataList.get(i).setSelected(true);
                } else
                {
                    dataList.get(i).setSelected(false);
                }
            }
            // Rebinding updates every row's highlight.
            notifyDataSetChanged();
            // 如果设置了回调，则回调点击事件
            if (mOnItemClickListener != null)
            {
                // The activity callback then loads and shows the tapped group's materials.
                mOnItemClickListener.onItemClick(pos, v);
            }

        }


        public class MyViewHolder extends RecyclerView.ViewHolder
        {

            private RelativeLayout rlItemRoot;
            private TextView tvMealGroupName;
            private TextView tvSelectCount;


            public MyViewHolder(View itemView)
            {
                super(itemView);
                rlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
                tvMealGroupName = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
                tvSelectCount = (TextView) itemView.findViewById(R.id.tv_select_count);

            }

        }
    }
}
