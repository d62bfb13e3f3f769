/*
 * Builds a self-contained order-detail panel for one order number, which a host activity attaches
 * through getView. The constructor inflates the layout, binds every widget in initView and then
 * calls initOrderData. That method asks the server for the order and, on success, hands the parsed
 * bean to initViewData. initViewData fills the header, status, amounts, up to five info rows and
 * the dish list, then notifies the optional handler. The parsed bean stays in
 * mTableOrderDetailBean for later reads through getOrderData.
 */
package com.evtenix.ousicanteen.activitys.table.weiget;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.table.adapter.TableOrderDishesAdapter;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderDetailBean;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderLineBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableOrderDetailView {
    private View mView;
    private BaseActivityNew activity;

    private String order_no;

    private ImageView mIvUserIcon;
    private TextView mTvUserTrueName;
    private TextView mTvPhoneNumber;
    private TextView mTvPrice;
    private TextView mTvOrderStatus;
    private RecyclerView mRvListMeal;
    private TextView mTvLineInfo;
    private TableOrderDishesAdapter mTableOrderDishesAdapter;
    private TextView mTvDiscountAmount;
    private RelativeLayout mRlDiscountAmount;
    private TextView mTvDishAmount;
    private RelativeLayout mRlDishAmount;
    private TextView mTvRefundAmount;
    private RelativeLayout mRlRefundAmount;
    private LinearLayout mLlTongji;
    private TextView mTvOrderAmount;
    private TextView mTvTypeDesc1;
    private TextView mTvTypeName1;
    private LinearLayout mLlType1;
    private TextView mTvTypeDesc2;
    private TextView mTvTypeName2;
    private LinearLayout mLlType2;
    private TextView mTvTypeDesc3;
    private TextView mTvTypeName3;
    private LinearLayout mLlType3;
    private TextView mTvTypeDesc4;
    private TextView mTvTypeName4;
    private LinearLayout mLlType4;
    private TextView mTvTypeDesc5;
    private TextView mTvTypeName5;
    private LinearLayout mLlType5;
    private TextView mTvTypeDesc6;
    private TextView mTvTypeName6;
    private LinearLayout mLlType6;
    private TextView mTvTypeDesc7;
    private TextView mTvTypeName7;
    private LinearLayout mLlType7;
    private List<TextView> tvTypeDescList = new ArrayList<>();
    private List<TextView> tvTypeNameList = new ArrayList<>();
    private List<LinearLayout> llTypeList = new ArrayList<>();


    /**
     * Widgets are bound before the request is sent, because the response callback writes straight
     * into them; swapping these two calls would leave the fields null when initViewData runs.
     */
    public TableOrderDetailView(BaseActivityNew context, String order_no) {
        activity = context;
        this.order_no = order_no;
        mView = View.inflate(context, R.layout.view_table_order_detail_layout, null);
        initView();
        initOrderData();
    }

    /**
     * Read only at the end of initViewData, so a handler must be set before the response is
     * rendered for it to receive message 100.
     */
    private Handler mhandler;

    public void setHandler(Handler handler) {
        this.mhandler = handler;
    }

    private boolean isfirst = false;

    public void isFirst(boolean isfirst) {
        this.isfirst = isfirst;
    }

    private void initView() {
        mIvUserIcon = mView.findViewById(R.id.iv_user_icon);
        mTvUserTrueName = mView.findViewById(R.id.tv_user_true_name);
        mTvPhoneNumber = mView.findViewById(R.id.tv_phone_number);
        mTvPrice = mView.findViewById(R.id.tv_price);
        mTvOrderStatus = mView.findViewById(R.id.tv_order_status);
        mTvLineInfo = mView.findViewById(R.id.tv_line_info);
        mRvListMeal = mView.findViewById(R.id.rv_list_meal);
        // A vertical linear layout manager is set before the adapter so the dish list renders as a
        // simple vertical list.
        mRvListMeal.setLayoutManager(new LinearLayoutManager(activity));
        mTableOrderDishesAdapter = new TableOrderDishesAdapter(activity);
        mRvListMeal.setAdapter(mTableOrderDishesAdapter);
        mTvDiscountAmount = mView.findViewById(R.id.tv_discount_amount);
        mRlDiscountAmount = mView.findViewById(R.id.rl_discount_amount);
        mTvDishAmount = mView.findViewById(R.id.tv_dish_amount);
        mRlDishAmount = mView.findViewById(R.id.rl_dish_amount);
        mTvRefundAmount = mView.findViewById(R.id.tv_refund_amount);
        mRlRefundAmount = mView.findViewById(R.id.rl_refund_amount);
        mLlTongji = mView.findViewById(R.id.ll_tongji);
        mTvOrderAmount = mView.findViewById(R.id.tv_order_amount);

        mTvTypeDesc1 = mView.findViewById(R.id.tv_type_desc1);
        mTvTypeName1 = mView.findViewById(R.id.tv_type_name1);
        mLlType1 = mView.findViewById(R.id.ll_type1);
        mTvTypeDesc2 = mView.findViewById(R.id.tv_type_desc2);
        mTvTypeName2 = mView.findViewById(R.id.tv_type_name2);
        mLlType2 = mView.findViewById(R.id.ll_type2);
        mTvTypeDesc3 = mView.findViewById(R.id.tv_type_desc3);
        mTvTypeName3 = mView.findViewById(R.id.tv_type_name3);
        mLlType3 = mView.findViewById(R.id.ll_type3);
        mTvTypeDesc4 = mView.findViewById(R.id.tv_type_desc4);
        mTvTypeName4 = mView.findViewById(R.id.tv_type_name4);
        mLlType4 = mView.findViewById(R.id.ll_type4);
        mTvTypeDesc5 = mView.findViewById(R.id.tv_type_desc5);
        mTvTypeName5 = mView.findViewById(R.id.tv_type_name5);
        mLlType5 = mView.findViewById(R.id.ll_type5);
        mTvTypeDesc6 = mView.findViewById(R.id.tv_type_desc6);
        mTvTypeName6 = mView.findViewById(R.id.tv_type_name6);
        mLlType6 = mView.findViewById(R.id.ll_type6);
        mTvTypeDesc7 = mView.findViewById(R.id.tv_type_desc7);
        mTvTypeName7 = mView.findViewById(R.id.tv_type_name7);
        mLlType7 = mView.findViewById(R.id.ll_type7);

        // The three lists are filled in the same 1–7 order, so index i in each always refers to
        // the description, name and container of the same info row; setOrderInfoType depends on
        // this alignment.
        tvTypeDescList.add(mTvTypeDesc1);
        tvTypeDescList.add(mTvTypeDesc2);
        tvTypeDescList.add(mTvTypeDesc3);
        tvTypeDescList.add(mTvTypeDesc4);
        tvTypeDescList.add(mTvTypeDesc5);
        tvTypeDescList.add(mTvTypeDesc6);
        tvTypeDescList.add(mTvTypeDesc7);

        tvTypeNameList.add(mTvTypeName1);
        tvTypeNameList.add(mTvTypeName2);
        tvTypeNameList.add(mTvTypeName3);
        tvTypeNameList.add(mTvTypeName4);
        tvTypeNameList.add(mTvTypeName5);
        tvTypeNameList.add(mTvTypeName6);
        tvTypeNameList.add(mTvTypeName7);

        llTypeList.add(mLlType1);
        llTypeList.add(mLlType2);
        llTypeList.add(mLlType3);
        llTypeList.add(mLlType4);
        llTypeList.add(mLlType5);
        llTypeList.add(mLlType6);
        llTypeList.add(mLlType7);

    }

    /**
     * Stays null until a response with result 1 parses into a non-null bean; getOrderData exposes
     * it as is.
     */
    TableOrderDetailBean mTableOrderDetailBean;

    public void initOrderData() {
        // The loading indicator shown here is dismissed first thing in the callback, on both the
        // success and the failure path.
        activity.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        RetofitM.getInstance().request("/mapp/codeorder/getOrderDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                activity.disMissLoading();
                // Only result 1 is treated as success. Any other value shows a toast with the
                // server message and leaves the views empty. A success whose data parses to null
                // also renders nothing and shows no toast.
                if (1 == result.getResult()) {
                    mTableOrderDetailBean = JSON.parseObject(result.getData(), TableOrderDetailBean.class);
                    if (mTableOrderDetailBean != null) {
                        initViewData();
                    }
                } else {
                    ToastUtil.showShort("获取订单详情tableOrder失败：" + result.getMessage());
                }
            }
        });
    }

    /**
     * 初始化页面数据
     */
    private void initViewData() {
        mTvUserTrueName.setText(mTableOrderDetailBean.getUser_truename());
        mTvPhoneNumber.setText(mTableOrderDetailBean.getPhone_number());
        ImageUtils.loadPic(mTableOrderDetailBean.getOrigin_data_url(), 1, mIvUserIcon, R.mipmap.icon_user);
        // The header price goes through Tools.to2dotString, while the summary amount further down
        // is plain string concatenation of the same value.
        mTvPrice.setText(Tools.to2dotString(mTableOrderDetailBean.getOrder_amount()));

        // Maps the numeric order status to a label. Only status 10 also changes the text colour.
        // Any code not listed here clears the label to an empty string.
        switch (mTableOrderDetailBean.getOrder_status()) {
            case 10:
                mTvOrderStatus.setText("待支付");
                mTvOrderStatus.setTextColor(activity.getResources().getColor(R.color.color_ffa422));
                break;
            case 200:
                mTvOrderStatus.setText("已完成");
                break;
            case 20:
                mTvOrderStatus.setText("待上菜");
                break;
            case 250:
                mTvOrderStatus.setText("部分退款");
                break;
            case 301:
                mTvOrderStatus.setText("已取消");
                break;
            case 260:
                mTvOrderStatus.setText("已退款");
                break;
            case 300:
                mTvOrderStatus.setText("订单异常");
                break;
            default:
                mTvOrderStatus.setText("");
                break;
        }

        // Shows the warehouse name and the dish count, e.g. a name "East" with three lines gives
        // "East | 3道菜". The count comes from the raw lines list, so it includes lines with and
        // without an item id.
        mTvLineInfo.setText(mTableOrderDetailBean.getWh_name() + " | " + mTableOrderDetailBean.getLines().size() + "道菜");
        // The discount row is shown only for a strictly positive preferential amount. Zero or a
        // negative value hides it with GONE, so it takes no space in the layout.
        if (mTableOrderDetailBean.getPreferential() > 0) {
            mTvDiscountAmount.setText("¥" + mTableOrderDetailBean.getPreferential());
            mRlDiscountAmount.setVisibility(View.VISIBLE);
        } else {
            mRlDiscountAmount.setVisibility(View.GONE);
        }
        mTvDishAmount.setText("¥" + mTableOrderDetailBean.getOriginal_amount());
        mTvOrderAmount.setText("" + mTableOrderDetailBean.getOrder_amount());

        // Exactly five entries are built, and they fill info rows 1 to 5 in this order. Rows 6 and
        // 7 are never touched here and keep whatever visibility the layout gives them.
        List<OrderDetailJs.TypeBean> list = new ArrayList<>();
        list.add(new OrderDetailJs.TypeBean("订单类型", mTableOrderDetailBean.getType_name()));
        list.add(new OrderDetailJs.TypeBean("订单编号", mTableOrderDetailBean.getOrder_no()));
        list.add(new OrderDetailJs.TypeBean("支付方式", mTableOrderDetailBean.getPayment_type()));
        list.add(new OrderDetailJs.TypeBean("下单时间", mTableOrderDetailBean.getOrder_date()));
        list.add(new OrderDetailJs.TypeBean("支付时间", mTableOrderDetailBean.getPay_time()));
        setOrderInfoType(list);

        // lines with an item id come first, the others after them
        List<TableOrderLineBean> data = new ArrayList<>();
        // Stable partition: each group keeps its original order. For example, lines A (id), B (no
        // id) and C (id) end up as A, C, B. TextUtils.isEmpty treats both null and "" as having no
        // item id.
        List<TableOrderLineBean> listPro = new ArrayList<>();
        List<TableOrderLineBean> listset = new ArrayList<>();
        for (TableOrderLineBean orderLineBean : mTableOrderDetailBean.getLines()) {
            if (!TextUtils.isEmpty(orderLineBean.getItem_id())) {
                listPro.add(orderLineBean);
            } else {
                listset.add(orderLineBean);
            }
        }
        data.addAll(listPro);
        data.addAll(listset);

        // The adapter receives the reordered list. Total and discount figures come from the bean
        // fields, not from these lines.
        mTableOrderDishesAdapter.setData(data);

        if (mhandler != null) {
            // Sent only after all views have been filled, so whoever handles message 100 sees a
            // fully populated panel.
            mhandler.sendEmptyMessage(100);
        }
    }

    /**
     * 设置订单信息
     */
    private void setOrderInfoType(List<OrderDetailJs.TypeBean> typeBeanList) {
        // Each entry i writes into row i of the aligned lists, so the input may hold at most seven
        // entries or get(i) throws IndexOutOfBoundsException. Rows are only ever made visible here
        // and never hidden again.
        for (int i = 0; i < typeBeanList.size(); i++) {
            llTypeList.get(i).setVisibility(View.VISIBLE);
            tvTypeDescList.get(i).setText(typeBeanList.get(i).getType_desc());
            tvTypeNameList.get(i).setText(typeBeanList.get(i).getType_name());
        }
    }

    /**
     * Returns the root inflated in the constructor. It is not attached to any parent, so the
     * caller must add it to a container itself.
     */
    public View getView() {
        return mView;
    }


    /**
     * Returns null until a successful response has been parsed, so callers must handle null while
     * the request is still pending or after it fails.
     */
    public TableOrderDetailBean getOrderData() {

        if (mTableOrderDetailBean != null) {
            return mTableOrderDetailBean;
        } else {
            return null;
        }
    }
}
