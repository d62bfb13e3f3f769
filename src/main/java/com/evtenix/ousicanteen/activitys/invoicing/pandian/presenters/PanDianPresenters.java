/*
 * Static helpers that send cycle-count requests to the server and pass the parsed results to an
 * IBaseListener. Each method builds a string-to-string parameter map and posts it through
 * RetofitM.getInstance().request to one endpoint under /mapp/cyclecount. Its ICallBack turns a
 * result code of 1 into onSuccess with parsed data, and any other code into onError with the
 * server message. Transport failures run the base onFailed first and then call onError. Every
 * listener call is skipped when the listener is null, and the methods keep no state between calls.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianOrder;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.WarehoouseIngredients;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.WarehouseInfo;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanDianPresenters {

    /**
     * 查看盘点列表或者一条盘点数据
     */
    public static void loadCycleCountData(int currentSearchStatus, int privilege, final String count_id,
                                          final IBaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // The store id is the current store's getWh_id from SharePreUtil; the first three methods
        // here send it as store_id, and the last two do not send it.
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id() );
        // A status of -1 means no status filter, so the status_id key is left out entirely rather
        // than sent as -1.
        if (currentSearchStatus != -1) {
            params.put("status_id", currentSearchStatus + "");
        }
        params.put("privilege", privilege + "");
        // A non-empty count_id narrows the query to one order, and it also decides in response
        // which field of the result is parsed.
        if (!TextUtils.isEmpty(count_id)) {
            params.put("count_id", count_id);
        }
        // Only page 0 with a limit of 100 is requested, and no later page is ever fetched.
        params.put("page", "0");
        params.put("limit", "100");

        RetofitM.getInstance().request("/mapp/cyclecount/showCycleCount", false, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // For a list query the orders come from getRows() as a JSON array; for one
                    // order they come from getData() as a JSON object. The listener therefore
                    // receives either a List<PanDianOrder> or a single PanDianOrder and must check
                    // which.
                    if (TextUtils.isEmpty(count_id)) {
                        List<PanDianOrder> panDianOrderList = JSONArray.parseArray(result.getRows(), PanDianOrder.class);
                        if (listener != null) {
                            listener.onSuccess(panDianOrderList);
                        }
                    } else {
                        //获取盘点的一条详细信息
                        PanDianOrder panDianOrder = JSONObject.parseObject(result.getData(), PanDianOrder.class);
                        if (listener != null) {
                            listener.onSuccess(panDianOrder);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // The base ICallBack handling runs before the listener is told; the error text is
                // the throwable's message, which can be null.
                super.onFailed(throwable);
                if (listener != null) {
                    listener.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 请求可盘点的仓库列表
     */
    public static void getWarehouseList(final IBaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/cyclecount/showInventory", false, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // Unlike the order list, the warehouse list is parsed from getData() rather
                    // than getRows().
                    List<WarehouseInfo> warehouseInfoList = JSONArray.parseArray(result.getData(), WarehouseInfo.class);
                    if (listener != null) {
                        listener.onSuccess(warehouseInfoList);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                if (listener != null) {
                    listener.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 请求仓库中可盘点的食材列表
     */
    public static void getMaterialsList(String warehouseId, String locationId, final IBaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // An empty or null locationId leaves the key out, so the request then carries store_id
        // alone.
        if (!TextUtils.isEmpty(locationId)) {
            params.put("location_id", locationId);
        }
        RetofitM.getInstance().request("/mapp/cyclecount/showMaterials", false, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<WarehoouseIngredients> warehoouseIngredients = JSONArray.parseArray(result.getData(), WarehoouseIngredients.class);
                    if (listener != null) {
                        listener.onSuccess(warehoouseIngredients);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                if (listener != null) {
                    listener.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 添加或更新盘点单信息，成功则返回服务端数据，失败返回错误信息
     */
    public static void addOrUpdateCycleCount(PanDianOrder mPanDianOrder, final IBaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // The whole order is sent as a single fastjson JSON string under the cycleCount key, not
        // as separate parameters.
        params.put("cycleCount", JSON.toJSONString(mPanDianOrder));
        RetofitM.getInstance().request("/mapp/cyclecount/addCycleCount", false, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // The success payload from getData() is passed on as a plain String, without
                    // JSON parsing.
                    String count_id = result.getData();
                    if (listener != null) {
                        listener.onSuccess(count_id);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                if (listener != null) {
                    listener.onError(throwable.getMessage());
                }
            }
        });
    }


    /**
     * 盘点状态处理
     */
    public static void agreeDataOrder(String count_id, String reason, String status,final IBaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // count_id, reason and status are sent exactly as given; unlike the optional keys in
        // loadCycleCountData, none of them is checked for empty here.
        params.put("count_id", count_id);
        params.put("reason",reason);
        params.put("status",status);
        RetofitM.getInstance().request("/mapp/cyclecount/agreeCycleCount", false, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // As in addOrUpdateCycleCount, the listener gets the raw getData() string.
                    String count_id = result.getData();
                    if (listener != null) {
                        listener.onSuccess(count_id);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                if (listener != null) {
                    listener.onError(throwable.getMessage());
                }
            }
        });

    }
}
