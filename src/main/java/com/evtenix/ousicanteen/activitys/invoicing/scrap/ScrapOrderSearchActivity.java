/*
 * Searches the scrap orders of the current organisation and store by a typed key and lists the
 * matches. bindData sets the search hint and attaches the adapter, doSearch posts the key to the
 * server and replaces the adapter's rows with the parsed reply, and cleanData empties those rows.
 */
package com.evtenix.ousicanteen.activitys.invoicing.scrap;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ScrapOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

  public class ScrapOrderSearchActivity extends BaseSearchActivity {

    /**
     * Created in bindData and used by doSearch and cleanData, so bindData has to run before either
     * of them.
     */
    private ScrapOrderAdapter scrapOrderAdapter;

    @Override
    public void doSearch(String searchKey) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
        map.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        map.put("search_input", "" + searchKey);
        map.put("page", "1");
        // Asks for page 1 with a limit of 9999, so a single request returns up to 9999 matches and
        // no further paging is done.
        map.put("limit", "9999");
        RetofitM.getInstance().post("/mapp/scrapOrder/showScrapOrderList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result code of 1 means success: the data string is parsed as a JSON array of
                // scrap orders that replaces the adapter's rows. Any other code shows the server's
                // message as a toast.
                if (result.getResult() == 1) {
                    List<ScrapOrderJs> datas = JSON.parseArray(result.getData(), ScrapOrderJs.class);
                    scrapOrderAdapter.setDataList(datas);

                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Hides the loader on a network failure as well, after the base failure handling.
                super.onFailed(throwable);
                disMissLoading();
            }
        });

    }

    @Override
    public void cleanData() {
        scrapOrderAdapter.clean();
    }

    @Override
    public void bindData() {
        getEtSearchByName().setHint("按单号或者制单人搜索");
        scrapOrderAdapter = new ScrapOrderAdapter(mActivity);
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        getRvSearchResult().setAdapter(scrapOrderAdapter);
    }
}
