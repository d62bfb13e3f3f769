/*
 * Sends receive-order requests to the backend through the RetofitM singleton and hands the outcome
 * to an IBaseListener. The list, detail and paged queries all pass through loadReceiveData. That
 * method builds the form map from paging, a month date range, the current store's wh_id and
 * optional filters, then parses the reply into one PutStorageManagerBean or a list depending on
 * whether a receive id was given. Submission, stock-in update, vendor lookup and keyword search
 * build their own maps. The class holds no fields, and a null listener simply drops the outcome.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.VendorJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PutStoragePresenter {

    /**
     * 按状态获取单据列表
     */
    public static void getReceiveByStatus(int currentSearchStatus, IBaseListener<List<PutStorageManagerBean>> listener) {
        // Passing -1 for both page and limit selects the unpaged branch: page 0, limit 100, and a
        // range from the 1st of the current month to today.
        loadReceiveData(-1, -1, currentSearchStatus, null, null, null, listener);
    }

    /**
     * 获取单据详情
     */
    public static void getReceiveInfo(String receiveId, IBaseListener<PutStorageManagerBean> listener) {
        // Also takes the unpaged branch, so the current month's date range is sent along with
        // receiveOrder_id. A non-empty receiveId makes the reply parse as a single object, which
        // matches this listener's type.
        loadReceiveData(-1, -1, -1, receiveId, null, null, listener);
    }

    /**
     * 分页获取单据列表，date 不为空时按该日期所在月份筛选
     */
    public static void getReceive(int page, int limit, int currentSearchStatus, Date date,String vendor_id, IBaseListener<List<PutStorageManagerBean>> listener) {
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // Date.getMonth is 0-based and getYear counts from 1900, hence the adjustments;
            // getDayCount is given the raw 0-based month.
            int month = date.getMonth() + 1;
            int year = date.getYear() + 1900;
            int day = getDayCount(year, date.getMonth());
            Date queryDate = null;
            try {
                // A date in February 2024 gives month 2 and day 29, so "2024/2/29" is parsed to
                // midnight of that day, and loadReceiveData then sends 2024/02/01 to 2024/02/29.
                queryDate = dateFormat.parse(year + "/" + month + "/" + day);
                loadReceiveData(page, limit, currentSearchStatus, null, queryDate, vendor_id, listener);
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure the error goes to onError and no request is sent.
                if (listener != null) {
                    listener.onError("无法解析日期。");
                }
            }
        } else {
            // Without a date, the paged branch sends no startdate or enddate.
            loadReceiveData(page, limit, currentSearchStatus, null, null,vendor_id, listener);
        }
    }

    /**
     * 加载单据
     * <p>
     * path:/mapp/receive/showReceiveOrder
     * <p>
     * 参数：page、limit、store_id 必传；status_id、startdate、enddate、receiveOrder_id、vendor_id 可选。
     * receiveId 不为空时返回单个单据，否则返回单据列表。
     */
    private static void loadReceiveData(int page, int limit, int currentSearchStatus, String receiveId, Date mdate, String vendor_id, IBaseListener listener) {
        Map<String, String> map = new HashMap<>();
        Date date;
        // Both values set to -1 mark an unpaged call; any other pair is sent as given.
        if (page == -1 && limit == -1) {
            //无分页
            map.put("page", "0");
            map.put("limit", "100");

            if (mdate == null) {
                date = new Date();
            } else {
                date = mdate;
            }

            //通知后台进行日期筛选
            String startDateStr;
            int month = date.getMonth() + 1;
            int year = date.getYear() + 1900;
            // The month is zero-padded by hand: March 2024 gives "2024/03/01" and November gives
            // "2024/11/01", matching the yyyy/MM/dd form used for enddate.
            if (month >= 10) //进行月份补0的处理
                startDateStr = year + "/" + month + "/01";
            else
                startDateStr = year + "/0" + month + "/01";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            map.put("startdate", startDateStr);
            // enddate is the given day itself, so when no date was passed the range runs from the
            // 1st of this month to today.
            map.put("enddate", dateFormat.format(date));
        } else {
            map.put("page", "" + page);
            map.put("limit", "" + limit);
            // In the paged branch, dates are sent only when a date was supplied.
            if (mdate!=null){
                date = mdate;

                //通知后台进行日期筛选
                String startDateStr;
                int month = date.getMonth() + 1;
                int year = date.getYear() + 1900;
                if (month >= 10) //进行月份补0的处理
                    startDateStr = year + "/" + month + "/01";
                else
                    startDateStr = year + "/0" + month + "/01";
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                map.put("startdate", startDateStr);
                map.put("enddate", dateFormat.format(date));
            }
        }
        // Every request built here carries store_id, taken from the stored current store.
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // A status of -1 means no status filter, and empty receiveId or vendor_id values are left
        // out too.
        if (currentSearchStatus != -1)
            map.put("status_id", "" + currentSearchStatus);
        if (!TextUtils.isEmpty(receiveId))
            map.put("receiveOrder_id", receiveId);
        if (!TextUtils.isEmpty(vendor_id))
            map.put("vendor_id", vendor_id);

        RetofitM.getInstance().request("/mapp/receive/showReceiveOrder", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Only result 1 counts as success; any other code passes the server message to
                // onError.
                if (result.getResult() == 1) {
                    String data = result.getData();
                    // The reply's shape depends on receiveId: with an id it parses as one bean,
                    // otherwise as a list. The raw IBaseListener type means the compiler cannot
                    // check that the caller expects the matching type.
                    if (!TextUtils.isEmpty(receiveId)) {
                        PutStorageManagerBean bean = JSONObject.parseObject(data, PutStorageManagerBean.class);
                        if (listener != null) {
                            listener.onSuccess(bean);
                        }
                    } else {
                        List<PutStorageManagerBean> messages = JSONArray.parseArray(data, PutStorageManagerBean.class);
                        if (listener != null) {
                            listener.onSuccess(messages);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // Transport failures run the base handling first, then pass the throwable's
                // message, which can be null, to onError.
                super.onFailed(t);
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 单据提交
     * <p>
     * path:/mapp/receive/addReceiveOrder
     * <p>
     * 参数：receiveOrder，单据的 JSON 字符串
     */
    public static void updateReceive(PutStorageManagerBean mPutStorageManagerBean, IBaseListener listener) {
        Map<String, String> map = new HashMap<>();
        // The whole bean is serialized with fastjson, so fields marked serialize = false stay out
        // of the payload.
        map.put("receiveOrder", JSON.toJSONString(mPutStorageManagerBean));

        RetofitM.getInstance().request("/mapp/receive/addReceiveOrder", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Every response reaches onSuccess, including those whose result code is not 1, so
                // the caller must inspect the SimpleDataResult itself.
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 采购入库
     * <p>
     * path:/mapp/receive/updateReceiveOrder
     * <p>
     * 参数：receiveOrder，单据的 JSON 字符串
     */
    public static void updatePutStorageOrder(PutStorageManagerBean mPutStorageManagerBean, IBaseListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("receiveOrder", JSON.toJSONString(mPutStorageManagerBean));

        RetofitM.getInstance().request("/mapp/receive/updateReceiveOrder", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Unlike updateReceive, this method turns a result other than 1 into onError with
                // the server message.
                if (result.getResult() == 1) {
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * 获取供应商
     */
    public static void getVendors(final boolean showHint, final IBaseListener<List<VendorJs>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/app/purchasesku/showVendors", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<VendorJs> vendorJs = JSON.parseArray(result.getData(), VendorJs.class);
                    // A null or empty list counts as failure: a toast appears only when showHint
                    // is true, and onError gets the same text either way.
                    if (vendorJs == null || vendorJs.size() == 0) {
                        if (showHint) Tools.showToast("没有供应商数据");
                        if (listener != null) {
                            listener.onError("没有供应商数据");
                        }
                    } else {
                        if (listener != null) {
                            listener.onSuccess(vendorJs);
                        }
                    }
                } else {
                    if (showHint) Tools.showToast(result.getMessage());
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // Transport failures show no toast, whatever showHint is.
                super.onFailed(t);
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });
    }

    //根据年 月 获取对应的日数
    private static int getDayCount(int year, int month) {

        // The tables hold 1-based month numbers as strings.
        String[] day31 = {"1", "3", "5", "7", "8", "10", "12"};
        String[] day30 = {"4", "6", "9", "11"};

        List<String> day31List = Arrays.asList(day31);
        List<String> day30List = Arrays.asList(day30);

        // The 0-based month is shifted and matched as text: month 0 becomes "1" and gives 31, and
        // month 3 becomes "4" and gives 30. Of months 0 to 11, only February reaches the leap-year
        // rule, where 2024 gives 29, 1900 gives 28 and 2000 gives 29.
        if (day31List.contains(String.valueOf(month + 1))) {

            return 31;

        } else if (day30List.contains(String.valueOf(month + 1))) {

            return 30;


        } else {

            //闰年计算：当年份能被4整除时，闰2月有29天，同时该年份是100的倍数，则需能被400整除才是闰年。 否则平2月有28天
            return year % 4 == 0 && year % 100 != 0 || year % 400 == 0 ? 29 : 28;//闰:平
        }

    }

    /**
     * 搜索单据
     * <p>
     * path:/mapp/receive/showReceiveOrder
     * <p>
     * 参数：page、limit 为固定值，search_input 为搜索关键词
     */
    public static void searchReceiveData(String search, final IBaseListener listener) {
        // Search sends only the keyword with a fixed page 0 and limit 100; none of the store,
        // status, vendor or date fields that loadReceiveData adds are included.
        Map<String, String> map = new HashMap<>();
        map.put("page", "0");
        map.put("limit", "100");
        map.put("search_input", search);

        RetofitM.getInstance().request("/mapp/receive/showReceiveOrder", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                if (result.getResult() == 1) {
                    // The reply here is always parsed as a list.
                    List<PutStorageManagerBean> messages = JSONArray.parseArray(result.getData(), PutStorageManagerBean.class);
                    if (listener != null) {
                        listener.onSuccess(messages);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                if (listener != null) {
                    listener.onError(t.getMessage());
                }
            }
        });

    }

}
