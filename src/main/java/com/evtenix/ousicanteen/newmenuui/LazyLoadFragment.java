/*
 * Base class for tab pages that load their data lazily. newInstance builds any subclass by
 * reflection with two string arguments, and onAttach keeps the host activity, plus its data-back
 * listener when it implements one. onCreateView inflates getLayoutId() and calls initView(). Both
 * onViewCreated and onHiddenChanged lead to lazyLoad, whose isDataLoaded flag lets fetchData() run
 * once, the first time the page has a view and is not hidden.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evtenix.ousicanteen.activitys.BaseActivityNew;

/**
 * 主页各标签页的基类：建视图时 initView()，第一次显示时才 fetchData()。
 * 页面按类名为 tag 加入，以 hide/show 切换；CurrentTAG 记着当前显示的那一页。
 */
public abstract class LazyLoadFragment extends Fragment {
    /**
     * Bundle keys for the two string arguments, read back into mParam1 and mParam2 in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Tag of the tab page shown now; NewMainActivity and EditCommonActivity keep it in step.
     */
    public static String CurrentTAG = "";

    protected View mRootView;
    protected BaseActivityNew mActivity;
    protected String mParam1;
    protected String mParam2;
    /**
     * The activity, which receives the items picked in the pages' grids.
     */
    protected OnFragmentDataBackListener onFragmentDataBackListener;
    /**
     * Set just before the first fetchData() and never reset, so lazyLoad triggers at most one load
     * per instance.
     */
    private boolean isDataLoaded;

    public static LazyLoadFragment newInstance(BaseActivityNew activity, Class cls, String param1, String param2)
            throws java.lang.InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Creation by class name needs a public no-argument constructor in cls, or a declared
        // exception is thrown. A cls that is not a LazyLoadFragment fails on the cast.
        LazyLoadFragment fragment = (LazyLoadFragment) Class.forName(cls.getName()).newInstance();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a BaseActivityNew. The listener stays null when the
        // host does not implement it.
        mActivity = (BaseActivityNew) context;
        if (context instanceof OnFragmentDataBackListener) {
            onFragmentDataBackListener = (OnFragmentDataBackListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without newInstance has no arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that is added visible. A page added hidden is skipped here and waits for
        // onHiddenChanged(false).
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    private void lazyLoad() {
        // The load needs three things: not loaded yet, visible, and a view inflated. Example: a
        // page added hidden is skipped in onViewCreated. Showing it passes all three and loads.
        // Hiding and showing it again is skipped by the flag.
        if (!isDataLoaded && !isHidden() && mRootView != null) {
            isDataLoaded = true;
            fetchData();
        }
    }

    public BaseActivityNew getBaseActivity() {
        return mActivity;
    }

    /**
     * 重新显示数据（编辑常用功能后调用）
     */
    public void notifyDataSetChanged() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Public, so a caller can also invoke it directly; such calls bypass the isDataLoaded guard.
     */
    public abstract void fetchData();

    /**
     * The host activity implements this and is picked up in onAttach. Pages reach it through
     * onFragmentDataBackListener, which is null when the host does not implement it.
     */
    public interface OnFragmentDataBackListener {
        void onFragmentDataBack(String tag, String data);
    }
}
