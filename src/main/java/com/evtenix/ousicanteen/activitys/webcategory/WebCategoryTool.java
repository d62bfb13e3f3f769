/*
 * Cleans and saves the menu. Within each group it drops later copies of a product id, renumbers
 * groups and foods by their position in the list, and posts the whole list as JSON. The list
 * passed in is changed in place.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupFoodListJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WebCategoryTool {
    /**
     * 去掉分组内重复的菜品，重新编号排序后保存菜单
     *
     * @param proFoodGroupJsList : 菜品分组列表
     * @param iCallBack          : callBack
     */
    public static void upDateDataList(List<FoodGroupFoodListJs> proFoodGroupJsList, ICallBack iCallBack) {

        //覆盖相同的菜品
        int njs = 0;
        for (int i = 0; i < proFoodGroupJsList.size(); i++) {

            // The id record starts fresh for every group, so the same product may still appear in
            // different groups.
            StringBuffer sbFoodId = new StringBuffer();

            Iterator<FoodGroupFoodListJs.FoodListBean> iterator = proFoodGroupJsList.get(i).getFoodList().iterator();

            while (iterator.hasNext()){

                FoodGroupFoodListJs.FoodListBean value = iterator.next();
                // The record is a comma list like "5,12,", and prefixing a comma gives ",5,12,".
                // Product 2 checks ",2," and is not found, while a second 12 matches ",12," and is
                // removed.
                if (("," + sbFoodId.toString()).contains("," + value.getProduct_id() + ","))
                {
                    iterator.remove();
                    njs ++;
                }
                sbFoodId.append(value.getProduct_id() + ",");
            }
        }

        if(njs > 0)
            Tools.showToast("覆盖相同菜品");

        //循环排序
        for (int i = 0; i < proFoodGroupJsList.size(); i++) {
            // Sort values are 0-based indexes taken after removal, so they run without gaps.
            proFoodGroupJsList.get(i).setCustom_sort(i);
            for (int j = 0; j < proFoodGroupJsList.get(i).getFoodList().size(); j++) {
                proFoodGroupJsList.get(i).getFoodList().get(j).setCustom_sort(j);
            }
        }


        HashMap<String,String> map = new HashMap<>();
        map.put("menu_type",String.valueOf(SharePreUtil.getInstance().getWeChatMenutype()));

        map.put("foodgrouplistJson",Tools.toJson(proFoodGroupJsList,1));
        RetofitM.getInstance().request("/mapp/categorymng/updateMenu", map, iCallBack);

    }
}
