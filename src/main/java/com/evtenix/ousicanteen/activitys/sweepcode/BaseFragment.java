/*
 * Fragment base with empty search and clear-search hooks for subclasses to override.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import androidx.fragment.app.Fragment;

/**
 * 公共界面
 */
public class BaseFragment extends Fragment {

    public void doSearch(String mQueryKey){

    }

    public void cleanSearch(){

    }

}
