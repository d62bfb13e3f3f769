/*
 * Loads a meal set for a product from the server, parses it into a MealSet and stores it in the
 * shared MealSet.instance. It then tells AddMealSetActivity to either clear or fill its views. It
 * also requests the meal-set group menu. Any failure result shows the server message as a toast.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MealSet;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

public class AddMealSetPresenter {


    private AddMealSetActivity mActivity;

    public AddMealSetPresenter(AddMealSetActivity activity) {
        this.mActivity = activity;
    }

    /**
     * MealSet.instance is assigned before the null check, so a missing meal set also resets the
     * shared instance to null before cleanData runs; setData is called only once the parsed
     * instance is in place.
     */
    public void initData(String product_id) {
        HashMap<String,String> mapParams=new HashMap<>();
        mapParams.put("product_id",""+product_id);
        RetofitM.getInstance().post("/mapp/reservegroup/getReserveWithGroupInfo", mapParams, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    MealSet instance = JSON.parseObject(result.getData(), MealSet.class);
                    MealSet.instance = instance;
                    if (instance == null) {
                         mActivity.cleanData();
                        return;
                    }
                    mActivity.setData();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     * 获取套餐分组菜单 /mapp/reservegroup/getReserveGroupMenu
     * @param menu_type 菜单类型
     */
    public void getFoodList(String menu_type){
        // Only a failure is acted on here; on success the returned data is neither parsed nor
        // kept.
        HashMap<String,String> getReserveGroupRequest=new HashMap<>();
        getReserveGroupRequest.put("menu_type",""+menu_type);
        RetofitM.getInstance().request("/mapp/reservegroup/getReserveGroupMenu", getReserveGroupRequest, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() != 1) {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

}
