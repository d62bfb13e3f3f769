/*
 * Edits a list of up to eight shortcut entries for one of two menu sections, chosen by the "model"
 * extra. onCreate clears both stored lists, fetches the menu tree and copies the matching
 * section's items into listCommon and the matching SharePreUtil store. It then shows a four-column
 * grid of the selection and a fragment listing candidates. Grid taps and fragment callbacks add or
 * remove entries, keeping listCommon and the store in step, while a trailing blank spacer marks
 * room for more. Saving posts the selection and returns RESULT_OK to the caller.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MenuJs;
import com.evtenix.ousicanteen.http.entity.MyItemView;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.RecyclerViewTopDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditCommonActivity extends BaseActivityNew implements View.OnClickListener {
    private RecyclerView rvSelectedCommonList;
    private MyAdapter myAdapter;
    /**
     * Current selection shown by the grid; while it holds fewer than eight real entries its last
     * element is the blank spacer appended by setDataList, which add, remove and save all rely on.
     */
    private List<MyItemView> listCommon = new ArrayList<>();
    private String model;
    private LazyLoadFragment currentFragment;
    /**
     * The candidate fragment last shown by showFragment; the grid's click handler calls
     * notifyDataSetChanged on it, so it is expected to be set before a cell can be tapped.
     */
    private LazyLoadFragment fragment;
    private PrivilegesPermissionUtil privilegesPermissionUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_common);

        privilegesPermissionUtil = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
        // The model string selects both the section and the stored list; any value other than
        // "常用数据" takes the management branch when loading, while saving sends a part only for the
        // two known values.
        model = getIntent().getStringExtra("model");

        tvTitle.setText(model + "编辑");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("保存");
        int colorAccent = Tools.setLightDarkImage(R.color.black, R.color.white);
        tvRefTime.setTextColor(colorAccent);
        tvRefTime.setOnClickListener(this);

        rvSelectedCommonList = (RecyclerView) findViewById(R.id.rv_selected_common_list);
        // Vertical scrolling is turned off, so setDataList gives the grid an explicit height that
        // fits all rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSelectedCommonList.setLayoutManager(gridLayoutManager);
        rvSelectedCommonList.addItemDecoration(new RecyclerViewTopDecoration(Tools.dip2pxInt(18)));
        myAdapter = new MyAdapter();
        rvSelectedCommonList.setAdapter(myAdapter);

        showLoading();

        // Both stored lists are emptied before loading, so the add calls in the callback rebuild
        // the store from the server response instead of appending to an earlier copy.
        SharePreUtil.getInstance().clearCommonGuanli(); //清除管理全部数据
        SharePreUtil.getInstance().clearCommonShuju(); //清除数据全部数据

        CommonHelper.initCommon(new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Only a result code of 1 is parsed; any other result still dismisses the loading
                // indicator and shows the fragment, with a selection holding only the spacer.
                if (result.getResult() == 1) {
                    List<MenuJs> listAll = JSON.parseArray(result.getRows(), MenuJs.class);
                    for (int i = 0; i < listAll.size(); i++) {
                        MenuJs menuJs = listAll.get(i);
                        String code = menuJs.getPath();
                        List<MenuJs> childs = menuJs.getChilds();
                        List<MenuJs.ItemsBean> items = menuJs.getItems();
                        if ("常用数据".equals(model)) {
                            // Only the top-level entry whose path matches the function code for
                            // the data section is read, and only when it has children; each child
                            // contributes its items.
                            if (code.equals(privilegesPermissionUtil.getFunctionCode("数据")) && childs != null && childs.size() > 0) {
                                for (int j = 0; j < childs.size(); j++) {
                                    MenuJs menuJs1 = childs.get(j);
                                    items = menuJs1.getItems();

                                    // A child without an items list has its own children converted
                                    // into item beans, copying path as the item code plus name,
                                    // icon, page URL and backend type, so deeper menus still yield
                                    // entries.
                                    if (items == null) {
                                        items = new ArrayList<>();
                                        if(menuJs1.getChilds()!=null){
                                            for (int k = 0; k < menuJs1.getChilds().size(); k++) {
                                                MenuJs body = menuJs1.getChilds().get(k);
                                                MenuJs.ItemsBean item = new MenuJs.ItemsBean();
                                                item.setItemCode(body.getPath());
                                                item.setItemName(body.getName());
                                                Log.e("AAA=AAA000", "response: "+body.getPage_url()+"::"+body.getBackend_type());
                                                item.setBackend_type(body.getBackend_type());
                                                item.setPage_url(body.getPage_url());
                                                item.setIcon(body.getIcon());
                                                items.add(item);
                                            }
                                        }
                                    }

                                    if (items != null && items.size() > 0) {

                                        for (int k = 0; k < items.size(); k++) {
                                            MenuJs.ItemsBean bean = items.get(k);
                                            Log.e("AAA=AAA2111", "response: "+bean.getPage_url()+"::"+bean.getBackend_type());
                                            MyItemView itemView = new MyItemView(bean.getItemName(), bean.getItemCode(), bean.getIcon(), bean.getPage_url(), bean.getBackend_type());
                                            // The bean kept on the view item is a fresh copy of
                                            // the five fields, and it is these copies that the
                                            // save request later sends as the key list.
                                            MenuJs.ItemsBean entity = new MenuJs.ItemsBean();
                                            entity.setItemName(bean.getItemName());
                                            entity.setItemCode(bean.getItemCode());
                                            entity.setIcon(bean.getIcon());
                                            entity.setPage_url(bean.getPage_url());
                                            entity.setBackend_type(bean.getBackend_type());
                                            itemView.setItemsBean(entity);
                                            listCommon.add(itemView);
                                            SharePreUtil.getInstance().addCommonShuju(itemView);
                                        }
                                    }
                                }
                            }
                        } else {
                            // The management branch reads items only directly from each child of
                            // the matching section; children without items add nothing.
                            if (code.equals(privilegesPermissionUtil.getFunctionCode("管理")) && childs != null && childs.size() > 0) {
                                for (int j = 0; j < childs.size(); j++) {
                                    MenuJs menuJs1 = childs.get(j);
                                    items = menuJs1.getItems();
                                    if (items != null && items.size() > 0) {
                                        for (int k = 0; k < items.size(); k++) {
                                            MenuJs.ItemsBean bean = items.get(k);
                                            Log.e("AAA=AAA222", "response: "+bean.getPage_url()+"::"+bean.getBackend_type());
                                            MyItemView itemView = new MyItemView(bean.getItemName(), bean.getItemCode(), bean.getIcon(), bean.getPage_url(), bean.getBackend_type());
                                            MenuJs.ItemsBean entity = new MenuJs.ItemsBean();
                                            entity.setItemName(bean.getItemName());
                                            entity.setItemCode(bean.getItemCode());
                                            entity.setIcon(bean.getIcon());
                                            entity.setPage_url(bean.getPage_url());
                                            entity.setBackend_type(bean.getBackend_type());
                                            Log.e("AAA=AAA22266777", "response: ");
                                            itemView.setItemsBean(entity);
                                            listCommon.add(itemView);
                                            SharePreUtil.getInstance().addCommonGuanli(itemView);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                disMissLoading();
                // setDataList runs before the fragment is shown, so the spacer is in place before
                // any add or remove arrives from the fragment.
                myAdapter.setDataList();

                if ("常用数据".equals(model)) {
                    showFragment(ShuJuFragment.class);
                } else {
                    showFragment(GuanLiFragment.class);
                }
            }
        });


    }

    public static void startActivity(Activity activity, String model) {
        // Started for a result with request code 123; the caller receives RESULT_OK only after a
        // successful save.
        activity.startActivityForResult(new Intent(activity, EditCommonActivity.class).putExtra("model", model), 123);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // The spacer is found by equality with a freshly built blank item; because
                // setDataList appends it last, dropping the last element removes it so it is not
                // sent.
                MyItemView itemView1 = new MyItemView("", "R.layout.ms_item_space", null, null, 0);
                if (listCommon.contains(itemView1)) {
                    listCommon.remove(listCommon.size() - 1);
                }
                List<MenuJs.ItemsBean> key = new ArrayList<>();
                for (int i = 0; i < listCommon.size(); i++) {
                    key.add(listCommon.get(i).getItemsBean());
                }
                Map<String, Object> timeCategory = new HashMap<>();

                // part is 0 for the management model and 1 for the data model; key carries the
                // item beans in their grid order.
                if ("常用管理".equals(model)) {
                    timeCategory.put("part", "0");
                } else if ("常用数据".equals(model)) {
                    timeCategory.put("part", "1");
                }
                timeCategory.put("key", key);
                RetofitM.getPostJsonInstance().requestWithJson("/mapp/setCommonlyPrivileges2", new HashMap<String, Object>(), timeCategory, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // On any other result the screen stays open and the server's message is
                        // shown as a toast.
                        if (result.getResult() == 1) {
                            setResult(RESULT_OK);
                            EditCommonActivity.this.finish();
                        } else {
                            Tools.showTopToast(EditCommonActivity.this, result.getMessage());
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // CurrentTAG is static and shared with other screens; resetting it to the WorkFragment
        // class name stops it from naming this screen's fragment once the activity is gone.
        LazyLoadFragment.CurrentTAG = WorkFragment.class.getName();
        super.onDestroy();
    }

    /**
     * Fragments are tagged with their class name and reused, and CurrentTAG tracks the visible
     * one. If the visible fragment already has the requested class nothing happens. Otherwise the
     * requested fragment is created on first use with the model, the previous one is hidden, the
     * new one shown and its tag recorded.
     */
    private void showFragment(Class fragClass) {




        String fragClassName = fragClass.getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = (LazyLoadFragment) fragmentManager.findFragmentByTag(fragClassName);
        currentFragment = (LazyLoadFragment) fragmentManager.findFragmentByTag(LazyLoadFragment.CurrentTAG);

        if (currentFragment != null && currentFragment.getClass() == fragClass) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            try {
                fragment = LazyLoadFragment.newInstance(EditCommonActivity.this, fragClass, model, "");
                transaction.add(R.id.fl_frag_container, fragment, fragClassName);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment).commit();
        LazyLoadFragment.CurrentTAG = fragment.getTag();
    }


    @Override
    public void onFragmentDataBack(String key, String value) {
        // value is a JSON item sent by the fragment; an item already selected is removed,
        // otherwise it is added only while the spacer is present, meaning fewer than eight real
        // entries.
        MyItemView entity = JSON.parseObject(value, MyItemView.class);
        if (listCommon.contains(entity)) {
            removeItemCommon(entity);
        } else {
            MyItemView itemView = new MyItemView("", "R.layout.ms_item_space", null, null, 0);
            if (listCommon.contains(itemView)) {
                addItemCommon(entity);
            } else {
                // With eight real entries there is no spacer, so the add is refused, a toast
                // reports the limit and the grid is not refreshed.
                Tools.showTopToast(mActivity, "无法继续添加，超出8个啦");
                return;
            }
        }

        myAdapter.setDataList();
    }

    /**
     * The caller guarantees the spacer is last: it is removed, the new entry appended, and
     * setDataList then appends a new spacer if the count is still under eight. Example: three
     * entries plus spacer become four entries, then four plus spacer.
     */
    private void addItemCommon(MyItemView entity) {
        if ("常用数据".equals(model)) {
            SharePreUtil.getInstance().addCommonShuju(entity);
        } else {
            SharePreUtil.getInstance().addCommonGuanli(entity);
        }

        listCommon.remove(listCommon.size() - 1);
        listCommon.add(entity);

    }

    /**
     * The spacer is dropped first so that removing entity leaves only real entries; setDataList
     * re-adds a spacer afterwards because the count is then below eight.
     */
    private void removeItemCommon(MyItemView entity) {
        if ("常用数据".equals(model)) {
            SharePreUtil.getInstance().removeCommonShuju(entity);
        } else {
            SharePreUtil.getInstance().removeCommonGuanli(entity);
        }

        MyItemView itemView1 = new MyItemView("", "R.layout.ms_item_space", null, null, 0);
        if (listCommon.contains(itemView1)) {
            listCommon.remove(listCommon.size() - 1);
        }
        listCommon.remove(entity);
    }




    /**
     * Replaces listCommon with the stored list for the current model; the adapter reads the field
     * directly, so the grid follows the new list after the next refresh.
     */
    private List<MyItemView> getCommonList() {
        if ("常用数据".equals(model)) {
            listCommon = SharePreUtil.getInstance().getCommonShuju();
        } else {
            listCommon = SharePreUtil.getInstance().getCommonGuanli();
        }
        return listCommon;
    }

    public class MyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Appends a spacer when fewer than eight entries are held, then sizes the grid to
         * ceil(size / 4) rows of 86dp. Example: five entries plus spacer give six cells, two rows
         * and 172dp.
         */
        public void setDataList() {
            if (listCommon.size() < 8) {
                listCommon.add(new MyItemView("", "R.layout.ms_item_space", null, null, 0));
            }
            int line = (int) Math.ceil((listCommon.size()) / 4D);
            int hight = (int) (line * Tools.dip2px(86));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hight);
            rvSelectedCommonList.setLayoutParams(layoutParams);
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_manager_grid_, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder vh = (MyViewHolder) holder;
            MyItemView myItemView = listCommon.get(position);
            Map<String, Integer> permissionIconMap = privilegesPermissionUtil.getPermissionIconMap();
            // Cells are recycled, so the icon container is emptied before an icon layout is
            // inflated; items whose privilege code has no mapped layout are left without an icon.
            vh.flImageViewContainer.removeAllViews();
            if (permissionIconMap.containsKey(myItemView.getPrivilege_code())) {

                View view = mActivity.getLayoutInflater().inflate(permissionIconMap.get(myItemView.getPrivilege_code()), vh.flImageViewContainer, false);
                vh.flImageViewContainer.addView(view);
            }
            vh.tvName.setText(myItemView.name);
            vh.itemView.setOnClickListener(this);
            // The adapter position is stored as the tag and read back in onClick to find the item.
            vh.itemView.setTag(position);

            vh.ivAddOrDelete.setSelected(true);
            vh.ivAddOrDelete.setVisibility(View.VISIBLE);
            // The spacer has an empty name, so its marker is made INVISIBLE, which keeps the
            // cell's layout unchanged.
            if ("".equals(myItemView.name)) {
                vh.ivAddOrDelete.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return listCommon == null ? 0 : listCommon.size();
        }

        @Override
        public void onClick(View v) {
            // Removes the tapped entry from the selection and the store, rebuilds the grid and
            // tells the candidate fragment to refresh so its view matches.
            int position = (int) v.getTag();
            MyItemView item = listCommon.get(position);
            item.getName();
            removeItemCommon(item);
            myAdapter.setDataList();
            fragment.notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvName;
            private ImageView ivAddOrDelete;
            private FrameLayout flImageViewContainer;
            private View itemView;

            public MyViewHolder(View itemview) {
                super(itemview);
                itemView = itemview;
                flImageViewContainer = itemview.findViewById(R.id.fl_image_view_container);
                tvName = itemView.findViewById(R.id.tv_name);
                ivAddOrDelete = itemView.findViewById(R.id.iv_add_or_delete);
            }
        }
    }
}
