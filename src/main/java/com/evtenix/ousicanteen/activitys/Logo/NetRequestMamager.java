/*
 * Holds one IBaseReques set by init and returned by getBaseReques. It is null until init runs, and
 * each later init replaces it.
 */
package com.evtenix.ousicanteen.activitys.Logo;

public class NetRequestMamager {
    private static IBaseReques BaseReques;

    public static void init(IBaseReques baseReques) {
        BaseReques = baseReques;
    }

    public static IBaseReques getBaseReques() {
        return BaseReques;
    }
}
