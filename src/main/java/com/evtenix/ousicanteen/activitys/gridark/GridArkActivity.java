/*
 * Shows one meal pickup machine: its name, its place and, for each sub-cabinet, a selectable tab
 * plus a grid of numbered compartments with door, use and timeout states. Each refresh posts the
 * machine id to the server. The reply's machine data becomes a ViewItem, and together with the
 * order rows it is cut into one cell list per cabinet. Radio button ids equal list positions, so
 * the checked id picks both the subtitle and the cell list shown in the RecyclerView. Tapping a
 * numbered cell fetches that order and shows it in a bottom dialog.
 */
package com.evtenix.ousicanteen.activitys.gridark;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.http.Result;
import com.app.http.RxHttp;
import com.app.http.adapter.Converter;
import com.app.http.callback.Listener;
import com.app.skin.SkinHelper;
import com.app.utils.ArrayUtil;
import com.app.utils.DateUtil;
import com.app.view.BaseRefreshActivity;
import com.app.view.adapter.LayoutManager;
import com.app.widget.BottomDialog;
import com.google.gson.reflect.TypeToken;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.gridark.adapter.GridArkAdapter;
import com.evtenix.ousicanteen.activitys.gridark.bean.Describe;
import com.evtenix.ousicanteen.activitys.gridark.bean.GridData;
import com.evtenix.ousicanteen.activitys.gridark.bean.GridItem;
import com.evtenix.ousicanteen.activitys.gridark.bean.OrderData;
import com.evtenix.ousicanteen.activitys.gridark.bean.RowData;
import com.evtenix.ousicanteen.activitys.gridark.bean.ViewItem;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/***
 * 取餐柜详情
 */
public class GridArkActivity extends BaseRefreshActivity {

    /**
     * Intent extra key for the machine id; newIntent writes it, and getMachineId reads it back for
     * each server request and for the history screen.
     */
    static final String KEY_MACHINE_ID = "KEY_MACHINE_ID";
    @BindView(R.id.tvMachineName)
    AppCompatTextView tvMachineName;
    @BindView(R.id.tvMachinePlace)
    AppCompatTextView tvMachinePlace;
    @BindView(R.id.tvSubtitle)
    AppCompatTextView tvSubtitle;
    @BindView(R.id.layHistory)
    LinearLayout layHistory;
    @BindView(R.id.layTitle)
    RadioGroup layTitle;
    @BindView(R.id.rcv)
    RecyclerView recyclerView;

    /**
     * Created once in initUI and reused for every cabinet; switching cabinets only binds a new
     * layout manager and replaces the adapter's items.
     */
    GridArkAdapter mAdapter;

    public static Intent newIntent(Context context, String machineId) {
        Intent intent = new Intent(context, GridArkActivity.class);
        intent.putExtra(KEY_MACHINE_ID, machineId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grid_ark;
    }

    @Override
    protected String initTitle() {
        return "取餐柜详情";
    }

    @Override
    protected void initUI() {
        hideStatusBarDivider();

        // Opens the history screen for the same machine id this screen was started with.
        layHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(GridHistoryActivity.newIntent(getActivity(), getMachineId()));
            }
        });

        mAdapter = new GridArkAdapter(getActivity());
        // A tapped cell's orderId is used to load the order; on success the order is turned into a
        // Describe and shown in the bottom dialog, and on failure the exception message is
        // toasted.
        mAdapter.setOnClickListener(new GridArkAdapter.OnClickListener() {
            @Override
            public void onItemClickListener(final GridArkAdapter.ItemData itemData) {
                // 查询订单详情
                GridOrderManager.requestOrderDetail(itemData.orderId, new Listener<Result<OrderData, Object>>() {
                    @Override public void onStart() {}
                    @Override public void onSuccess(Result<OrderData, Object> result) {
                        OrderData orderData = result.data;
                        // 将后台请求的数据转换成弹出框显示的数据格式
                        Describe describe = GridOrderManager.orderDataToDialogData(itemData, orderData);
                        showGridNumDetailInfo(describe);
                    }
                    @Override public void onFailure(Exception e) {
                        showToast(e.getMessage());
                    }
                    @Override public void onFinish() {}
                }, getLifecycle());
            }
        });

        // Placeholder three-column grid until a cabinet is checked; the checked-change listener in
        // parseRequestData rebinds with that cabinet's own column count.
        LayoutManager
                .createStaggeredGridLayoutManager(getActivity(), LayoutManager.Orientation.VERTICAL, 3)
                .bind(recyclerView, mAdapter);
    }

    @Override
    protected void initData() {
        autoRefresh();
    }

    /**
     * 下拉刷新调用
     */
    @Override
    protected void onRefreshData() {
        // Each refresh reloads the whole screen from the server, rebuilding header, tabs and
        // cells.
        requestData();
    }

    private String getMachineId() {
        return getIntent().getStringExtra(KEY_MACHINE_ID);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The stored session id is sent as a JSESSIONID cookie and the request goes to the last
        // stored host, so this screen depends on both being present.
        String cookie = "JSESSIONID=" + SharePreUtil.getInstance().getSession();
        final String url = SharePreUtil.getInstance().getLastHost() + "/mapp/deliverymachine/getGridList";
        RxHttp.addHeader("Cookie", cookie);
        RxHttp.postFrom(url)
                .addBodyParameter("type", "ousicanteen")
                .addBodyParameter("devicetype", "ANDROID")
                .addBodyParameter("delivery_machine_id", getMachineId())
                .submit(new Listener<Result<GridData, RowData>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Result<GridData, RowData> result) {
                        GridData data = result.data;
                        List<RowData> rowDataList = result.rows;
                        // Without machine data the screen is left as it was; the rows are only
                        // used together with it.
                        if (data == null) return;
                        // Machine data is converted first because parseRequestData needs its
                        // cabinet list to split the rows.
                        ViewItem viewData = requestDataToViewData(data);
                        parseRequestData(viewData, rowDataList);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh state from onFinish rather than from the success or
                        // failure branch.
                        refreshComplete();
                    }
                }, getLifecycle());
    }

    /**
     * Copies machine name and place into a ViewItem and builds one Grid, one title and one
     * subtitle per sub-cabinet, in server order; titles and subtitles are single-entry maps keyed
     * by the zero-based cabinet position.
     */
    private ViewItem requestDataToViewData(GridData data) {
        ViewItem viewData = new ViewItem();
        viewData.titles = new ArrayList<>();
        viewData.subtitles = new ArrayList<>();
        viewData.grids = new ArrayList<>();

        viewData.machineId = data.delivery_machine_id;
        viewData.machineName = data.delivery_machine_name;
        viewData.machinePlace = data.place_name;

        // 没有副柜时
        if (data.vice_machines == null || data.vice_machines.isEmpty()) return viewData;

        // 根据柜子的个数添加item
        int index = -1;
        for (GridData.ViceMachinesBean bean : data.vice_machines) {
            // 柜子信息
            ViewItem.Grid grid = new ViewItem.Grid();
            grid.machineId = bean.delivery_machine_id;
            grid.isMain = bean.is_main == 1;
            // The timeout comes from the machine, so every cabinet shares the same value.
            grid.timeOut = data.timeout_remind;
            grid.count = bean.grid_number;
            grid.row = bean.row_number;
            grid.column = bean.column_number;
            // 解析坐标
            if (!TextUtils.isEmpty(bean.placeposition)) {
                // placeposition holds a JSON list of positions; the first one gives x and y, and
                // the whole list marks the cells taken by the main unit in createMachineGridNum.
                List<GridData.Position> hostPositions = Converter.fromJson(bean.placeposition, new TypeToken<List<GridData.Position>>() {}.getType());
                GridData.Position position = hostPositions.get(0);
                grid.hostPosion = hostPositions;
                grid.x = position.position_x;
                grid.y = position.position_y;
            }
            viewData.grids.add(grid);

            // 柜子标题
            index++;
            // Position 0 gives "1号柜" and position 2 gives "3号柜"; the subtitle starts as the same
            // text and may later get a number range appended.
            String title = "" + (index + 1) + "号柜";
            int count = grid.count;
            Map<Integer, String> map = new HashMap<>();
            map.put(index, title);
            viewData.titles.add(map);

            Map<Integer, String> subMap = new HashMap<>();
            subMap.put(index, title);
            viewData.subtitles.add(subMap);
        }

        return viewData;
    }

    /**
     * Fills the header, rebuilds one radio button per cabinet and checks the first one, which
     * shows that cabinet's cells through the listener.
     */
    private void parseRequestData(final ViewItem viewData, List<RowData> rowDataList) {
        // 历史记录
        layHistory.setEnabled(true);

        List<Integer> takeNumbers = new ArrayList<>();
        // This call also rewrites viewData.subtitles with number ranges, so it has to run before
        // the listener reads them.
        final List<List<GridArkAdapter.ItemData>> allDataList = createMachineGridNum(viewData, rowDataList);

        tvMachineName.setText(viewData.machineName);
        tvMachinePlace.setText(viewData.machinePlace);

        // clearCheck runs while the previous refresh's listener is still attached and delivers
        // checkedId -1, which the guard ignores; removeAllViews then drops the old buttons.
        layTitle.clearCheck();
        layTitle.removeAllViews();
        // 选中某个柜子的时候，单号列表切换显示，并更改副标题
        // 到列表中获取选中的是取餐柜列表中的第几个，然后显示对应柜子的单号列表，并更改副标题为该柜子编号
        layTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 means nothing is checked, which clearCheck produces.
                if (checkedId == -1) return;
                // Button ids equal cabinet positions, so checkedId indexes subtitles and
                // allDataList directly.
                Map<Integer, String> subtitleMap = viewData.subtitles.get(checkedId);
                // Each map holds a single entry, so the loop only reads that one value.
                for (Iterator<Map.Entry<Integer, String>> it = subtitleMap.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, String> item = it.next();
                    tvSubtitle.setText(item.getValue());
                    break;
                }
                List<GridArkAdapter.ItemData> dataList = allDataList.get(checkedId);
                // Every cell in a cabinet's list carries the same column value, so the first cell
                // sets the grid width; a new layout manager is bound on each switch.
                LayoutManager
                        .createStaggeredGridLayoutManager(getActivity(), LayoutManager.Orientation.VERTICAL, dataList.get(0).column)
                        .bind(recyclerView, mAdapter);
                mAdapter.removeAllItems();
                mAdapter.addItems(dataList);
            }
        });

        // 布局添加柜子的编号
        for (Map<Integer, String> titleItem : viewData.titles) {
            for (Map.Entry<Integer, String> item : titleItem.entrySet()) {
                layTitle.addView(createRadioButton(item.getValue(), item.getKey()));
            }
        }

        // 选中第一个radio button，触发单号列表显示
        if (!viewData.subtitles.isEmpty()) {
            // titles and subtitles are filled in the same loop, so a non-empty subtitles list
            // means titles.get(0) exists; its key 0 is the first button's id, and checking it
            // fires the listener.
            Map<Integer, String> subtitleMap = viewData.titles.get(0);
            for (Iterator<Map.Entry<Integer, String>> it = subtitleMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, String> item = it.next();
                layTitle.check(item.getKey());
                break;
            }
        }
    }

    private RadioButton createRadioButton(String name, int index) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are set in pixels, so 16 is scaled by density: at density 2.0 the gap is 32 px.
        layoutParams.rightMargin = (int) (16 * metrics.density);

        RadioButton button = (RadioButton) LayoutInflater.from(getActivity())
                .inflate(R.layout.item_machine_radio_button, null);
        button.setLayoutParams(layoutParams);
        button.setText(name);
        // The id is the cabinet position the checked-change listener maps back to its lists.
        button.setId(index);
        SkinHelper.injectSkin(button);

        return button;
    }

    /**
     * 创建取餐柜的列表
     */
    private List<List<GridArkAdapter.ItemData>> createMachineGridNum(ViewItem viewData, List<RowData> rowDataList) {
        // 创建取餐柜列表
        List<GridItem> gridItems = new ArrayList<>();
        // takeIndex is the running total of earlier cabinets' counts, so counts 20 and 30 give
        // start offsets 0 and 20; rows are read as if each cabinet's rows follow the previous
        // cabinet's in order.
        int index = 0;
        for (ViewItem.Grid grid : viewData.grids) {
            GridItem item = new GridItem();
            item.timeOut = grid.timeOut;
            item.takeIndex = index;
            item.column = grid.column;
            item.row = grid.row;
            item.count = grid.count;
            item.x = grid.x;
            item.y = grid.y;
            item.hostPosion = grid.hostPosion;

            gridItems.add(item);
            index += item.count;
        }

        int pos = -1;
        List<List<GridArkAdapter.ItemData>> allDataList = new ArrayList<>();
        for (GridItem gridItem : gridItems) {
            // 当前柜子中列表中的订单
            List<GridItem.Item> itemList = new ArrayList<>();
            int rowDataSize = rowDataList.size();
            // Takes up to count rows from the cabinet's offset, stopping early at the end of the
            // list; grid_no has to be numeric, because parseInt throws NumberFormatException
            // otherwise.
            for (int i = gridItem.takeIndex; i < rowDataSize && i <= rowDataSize - 1; i++) {
                RowData item = rowDataList.get(i);
                itemList.add(new GridItem.Item(
                        item.order_id,
                        Integer.parseInt(item.grid_no),
                        item.door_type,
                        item.use_type,
                        item.put_in_date,
                        gridItem.timeOut
                ));
                if (itemList.size() == gridItem.count) {
                    break;
                }
            }
            // 当前柜子的所有信息，单号列表数据，显示取餐柜时使用
            List<GridArkAdapter.ItemData> itemDataList = createMachineGridNum(itemList, gridItem.hostPosion, gridItem.column, gridItem.row);

            allDataList.add(itemDataList);

            // 副标题追加该柜子的编号范围
            NumberFormat instance = NumberFormat.getInstance();
            instance.setMinimumIntegerDigits(3);
            // More than one cell implies at least one numbered cell, and each numbered cell comes
            // from itemList, so itemList is non-empty here; pos counts only cabinets that pass
            // this test.
            if (itemDataList.size() > 1) {
                pos++;
                for (Map.Entry<Integer, String> item : viewData.subtitles.get(pos).entrySet()) {
                    String subtitle = item.getValue();
                    // min and max are the first and last taken rows' numbers in row order; with
                    // numbers 1 to 20 the subtitle becomes "1号柜（001-020）".
                    int min = itemList.get(0).num;
                    int max = itemList.get(itemList.size() - 1).num;
                    subtitle += "（" + instance.format(min) + "-" + instance.format(max) + "）";
                    // 替换副标题
                    viewData.subtitles.remove(pos);
                    Map<Integer, String> map = new HashMap<>();
                    map.put(pos, subtitle);
                    viewData.subtitles.add(pos, map);
                }
            }
        }

        return allDataList;
    }

    /**
     * 计算取餐柜的列表数据
     * 从左向右，再到下一行，主柜所在的位置只显示一个主柜的格子
     */
    private List<GridArkAdapter.ItemData> createMachineGridNum(List<GridItem.Item> itemList, List<GridData.Position> hostPosion, int column, int row) {
        // positions is indexed [x-1][y-1], column first and row second, matching position_x and
        // position_y from the server.
        int[][] positions = new int[column][row];
        int idx = 1;
        // Numbers run down each column before moving right, skipping main-unit cells, which are
        // marked -1.
        for (int i = 0; i < column; i++) {
            for (int j = 0; j < row; j++) {
                // 当前包含在定位坐标中，就设置为显示柜子的标记
                boolean isHost = false; // 标识当前是否是主柜位置
                for (int k = 0; k < hostPosion.size(); k++) {
                    if (hostPosion.get(k).position_x == (i + 1) && hostPosion.get(k).position_y == (j + 1)) {
                        isHost = true;
                        break;
                    }
                }
                if (isHost) {
                    positions[i][j] = -1;
                } else {
                    positions[i][j] = idx;
                    idx++;
                }
            }
        }
        // 列优先数组转行优先数组
        List<Integer> positionList = new ArrayList<>();
        // Reading row by row, only the first -1 is kept, so all main-unit cells collapse into one
        // display cell; with 2 columns, 3 rows and the main unit at (1,2), the columns hold 1,-1,2
        // and 3,4,5 and are read as 1,3,-1,4,2,5.
        boolean isAdd = false;
        // 第一行优先
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < column; j++) {
                int num = positions[j][i];
                if (num == -1) {
                    if (!isAdd) {
                        positionList.add(-1);
                        isAdd = true;
                    }
                } else {
                    positionList.add(num);
                }
            }
        }

        // 根据位置填充数据
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMinimumIntegerDigits(3);
        List<GridArkAdapter.ItemData> itemDataList = new ArrayList<>();
        // A position with no matching order gets no cell, so the list holds only the display cell
        // and occupied compartments.
        for (Integer pos : positionList) {
            if (pos == -1) { // 显示柜子
                GridArkAdapter.ItemData itemData = new GridArkAdapter.ItemData();
                itemData.itemType = GridArkAdapter.ItemType.DISPLAY;
                itemData.column = column;
                itemDataList.add(itemData);
                continue;
            }
            for (GridItem.Item item : itemList) {
                if (item.num == pos) {
                    GridArkAdapter.ItemData itemData = new GridArkAdapter.ItemData();
                    itemData.column = column;
                    itemData.itemType = GridArkAdapter.ItemType.NUMBER;
                    itemData.orderId = item.orderId;
                    itemData.num = instance.format(item.num);
                    itemData.putTime = item.putTime;
                    // A status of 1 means the door is open; any other value means closed.
                    itemData.doorStatus = item.status == 1 ? GridArkAdapter.DoorStatus.OPEN : GridArkAdapter.DoorStatus.CLOSE;
                    // Only a type-2 item with a put time can time out; anything else shows as in
                    // use.
                    if (TextUtils.isEmpty(item.putTime) || item.type != 2) {
                        itemData.useStatus = GridArkAdapter.UseStatus.USE;
                    } else {
                        // 判断是否超时
                        boolean isTimeOut = isTimeOut(item.putTime, item.timeOut);
                        itemData.useStatus = isTimeOut ? GridArkAdapter.UseStatus.TIMEOUT : GridArkAdapter.UseStatus.USED;
                    }
                    itemDataList.add(itemData);
                    break;
                }
            }
        }

        return itemDataList;
    }

    /**
     * 判断是否超时
     *
     * @return true-超时 false-未超时
     */
    private boolean isTimeOut(String createTime, int timeOut) {
        // An unparseable time is logged and counts as not timed out, so the cell shows USED.
        boolean ret = false;
        try {
            long createDate = DateUtil.stringToDate(createTime);
            // timeOut is multiplied by 60 before the check, so 30 is passed as 1800.
            ret = DateUtil.isTimeOut(createDate, timeOut * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 弹出格子的详细信息
     */
    private void showGridNumDetailInfo(final Describe describe) {
        // The view is built inside getView, whose dialog argument is the shown fragment, used by
        // the phone row and the empty area to dismiss it.
        BottomDialog dialog = new BottomDialog()
                .setView(new BottomDialog.IView() {
                    @Override
                    public View getView(ViewGroup parent, final DialogFragment dialog) {
                        View view = LayoutInflater.from(getActivity())
                                .inflate(R.layout.dialog_grid_num_detail, null);
                        View emptyView = view.findViewById(R.id.emptyView);
                        AppCompatTextView tvNum = view.findViewById(R.id.tvNum);
                        AppCompatTextView tvStorageTime = view.findViewById(R.id.tvStorageTime);
                        AppCompatTextView tvTimeDescribe = view.findViewById(R.id.tvTimeDescribe);
                        AppCompatTextView tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
                        AppCompatTextView tvOrderType = view.findViewById(R.id.tvOrderType);
                        AppCompatTextView tvUserInfo = view.findViewById(R.id.tvUserInfo);
                        AppCompatTextView tvNumList = view.findViewById(R.id.tvNumList);
                        AppCompatTextView tvDeliveryStaff = view.findViewById(R.id.tvDeliveryStaff);
                        AppCompatTextView tvDeliveryTime = view.findViewById(R.id.tvDeliveryTime);
                        AppCompatTextView tvTakeCode = view.findViewById(R.id.tvTakeCode);
                        AppCompatTextView tvMenuCount = view.findViewById(R.id.tvMenuCount);
                        LinearLayout layMenu = view.findViewById(R.id.layMenu);
                        LinearLayout layUserPhone = view.findViewById(R.id.layUserPhone);

                        // Empty staff and delivery time are written back into describe as "-", so
                        // later builds of the view see the dash too.
                        if (TextUtils.isEmpty(describe.deliveryStaff)) {
                            describe.deliveryStaff = "-";
                        }
                        if (TextUtils.isEmpty(describe.deliveryTime)) {
                            describe.deliveryTime = "-";
                        }

                        tvNum.setText(describe.num);
                        tvStorageTime.setText(describe.storageTime);
                        tvTimeDescribe.setText(describe.timeDescribe);
                        tvOrderStatus.setText(describe.orderStatus);
                        tvOrderType.setText(describe.orderType);
                        tvUserInfo.setText(describe.userInfo);
                        tvNumList.setText(describe.numList);
                        tvDeliveryStaff.setText(describe.deliveryStaff);
                        tvDeliveryTime.setText(describe.deliveryTime);
                        tvTakeCode.setText(describe.takeCode);
                        // The header shows the number of dish lines, not the sum of their
                        // quantities.
                        tvMenuCount.setText(String.format("菜品（%s）", describe.dishesList.size()));

                        // 添加订单信息
                        layMenu.removeAllViews();
                        for (Describe.LineData item : describe.dishesList) {
                            // Only counts with a dot after the first character are trimmed: first
                            // all trailing zeros, then a trailing dot, so "2.500" becomes "2.5"
                            // and "3.00" becomes "3"; the result is stored back into the item.
                            if (!TextUtils.isEmpty(item.count) && item.count.indexOf(".") > 0) {
                                item.count = item.count.replaceAll("0+?$", "");
                                item.count = item.count.replaceAll("[.]$", "");
                            }
                            String count = String.format("x%s", item.count);
                            View menuView = LayoutInflater.from(getActivity())
                                    .inflate(R.layout.dialog_grid_menu, null);
                            AppCompatTextView tvName = menuView.findViewById(R.id.tvName);
                            AppCompatTextView tvCount = menuView.findViewById(R.id.tvCount);
                            AppCompatTextView tvUnit = menuView.findViewById(R.id.tvUnit);
                            tvName.setText(item.name);
                            tvCount.setText(count);
                            tvUnit.setText(item.unit);
                            layMenu.addView(menuView);
                        }

                        // 拨号
                        layUserPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without a phone number the tap does nothing and the dialog stays
                                // open; otherwise the dialer opens with the number filled in and
                                // the dialog closes.
                                if (TextUtils.isEmpty(describe.userPhone)) return;
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + describe.userPhone));
                                getActivity().startActivity(dialIntent);
                                dialog.dismiss();
                            }
                        });
                        // 添加点击事件，点击柜子详情的空白处，关闭柜子详情
                        emptyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the blank area closes the dialog without any other
                                // action.
                                dialog.dismiss();
                            }
                        });
                        SkinHelper.injectSkin(view);
                        return view;
                    }
                });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 获取测试数据
     *
     * @param total 总数
     * @param column 列
     * @param x 主柜x坐标
     * @param y 主柜y坐标
     */
    private List<GridArkAdapter.ItemData> getTestGridNum(final int total, int column, int x, int y) {
        // Numbers 1 to total are split into column groups by ArrayUtil.averageAssign, each number
        // is paired with its index inside its group, and the pairs are ordered by Sort's own
        // comparison.
        List<Integer> originList = new ArrayList<>();
        for (int i = 1; i <= total; i++) {
            originList.add(i);
        }
        List<List<Integer>> group = ArrayUtil.averageAssign(originList, column);
        List<ArrayUtil.Sort> temps = new ArrayList<>();
        int hostY = -1;
        for (int i = 0; i < group.size(); i++) {
            List<Integer> item = group.get(i);
            for (int j = 0; j < item.size(); j++) {
                temps.add(new ArrayUtil.Sort(j, item.get(j)));
                if ((i + 1) == x) {
                    hostY = j + 1;
                }
            }
        }

        Collections.sort(temps);
        originList.clear();
        for (ArrayUtil.Sort item : temps) {
            originList.add((Integer) item.t);
        }

        NumberFormat instance = NumberFormat.getInstance();
        instance.setMinimumIntegerDigits(3);
        // Every test cell is a closed, in-use numbered cell padded to three digits, so 7 shows as
        // "007".
        List<GridArkAdapter.ItemData> itemDataList = new ArrayList<>();
        for (Integer item : originList) {
            GridArkAdapter.ItemData itemData = new GridArkAdapter.ItemData();
            itemData.itemType = GridArkAdapter.ItemType.NUMBER;
            itemData.num = instance.format(item);
            itemData.doorStatus = GridArkAdapter.DoorStatus.CLOSE;
            itemData.useStatus = GridArkAdapter.UseStatus.USE;
            itemDataList.add(itemData);
        }

        return itemDataList;
    }
}
