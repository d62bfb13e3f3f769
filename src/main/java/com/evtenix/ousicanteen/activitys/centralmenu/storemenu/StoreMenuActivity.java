package com.evtenix.ousicanteen.activitys.centralmenu.storemenu;

import com.evtenix.ousicanteen.activitys.centralmenu.CentralMenuActivity;

/**
 * 菜谱管理: the store's own menu, the central menu's screen on the store paths (foodgroup/list,
 * product/list, add, delete with wh_id), with AddOrUpdateWhProductActivity to add and edit dishes
 * and the group manager on the store's groups.
 */
public class StoreMenuActivity extends CentralMenuActivity {

    /**
     * Returning false makes the inherited screen use the store's paths and data instead of the
     * central menu's.
     */
    @Override
    protected boolean isCenter() {
        return false;
    }
}
