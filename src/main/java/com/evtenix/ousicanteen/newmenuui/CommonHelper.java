/*
 * initCommon caches the PrivilegesPermissionUtil singleton in a static field and then posts an
 * empty parameter map to the common-privileges endpoint, with the caller's callback receiving the
 * response.
 */
package com.evtenix.ousicanteen.newmenuui;

import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;

import java.util.HashMap;
import java.util.Map;

public class CommonHelper {
    static PrivilegesPermissionUtil privilegesPermissionUtil;

    public static void initCommon(final ICallBack mCallBack) {
        privilegesPermissionUtil = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
        Map<String, String> map = new HashMap<>();
        RetofitM.getInstance().request("/mapp/getCommonlyPrivileges2", map, mCallBack);
    }
}
