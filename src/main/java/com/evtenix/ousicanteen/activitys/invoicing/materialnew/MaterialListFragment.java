/*
 * Shows one group's materials and keeps each item's selection state for the host's delete flow.
 * newInstance stores the group id, the title and the materials as a JSON string; onCreate reads
 * them back and onViewCreated parses the string into the adapter's list. The host sends mode
 * strings through onFragmentInteraction, and selectStatusChange writes the matching ui_status to
 * every item: "1" for normal, "2" for delete mode with nothing checked, and any other value for
 * all checked (0). The host reads the checked items through getMaterialAdapter.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class MaterialListFragment extends Fragment implements OnFragmentInteractionListener, View.OnClickListener {
    private static final String ARG_PARAM0 = "param0";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mGroupId;
    private String mTitle;
    private String mMaterialsJson;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private TextView tvListTitle;
    private RecyclerView rvListMaterial;
    private ImageView ivSelectAll;
    private MaterialAdapter materialAdapter;
    private List<MaterialJs> materialJsList;
    private TextView tvTextSelectAll;

    public MaterialListFragment() {
        // Required empty public constructor
    }

    /**
     * The data goes into the arguments Bundle, which Android keeps when it recreates the fragment.
     */
    public static MaterialListFragment newInstance(String groupId, String title, String materialsJson) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM0, groupId);
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, materialsJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGroupId = getArguments().getString(ARG_PARAM0);
            mTitle = getArguments().getString(ARG_PARAM1);
            mMaterialsJson = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvListTitle = (TextView) getView().findViewById(R.id.tv_list_title);
        tvTextSelectAll = (TextView) getView().findViewById(R.id.tv_text_select_all);
        ivSelectAll = (ImageView) getView().findViewById(R.id.iv_select_all);
        rvListMaterial = (RecyclerView) getView().findViewById(R.id.rv_list_material);
        rvListMaterial.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        materialAdapter = new MaterialAdapter((BaseActivityNew) getActivity());
        // The Boolean from the adapter sets the select-all icon's state; then the host is called
        // with "", which MaterialListActivity ignores.
        materialAdapter.setOnItemClickListener(new SmartCallBack() {
            @Override
            public void onSuccess(Object object) {
                // 判断选择情况。改变全选icon
                ivSelectAll.setSelected((Boolean) object);
                mListener.onFragmentInteraction("");
            }
        });
        rvListMaterial.setAdapter(materialAdapter);
        // Parses the string passed in through newInstance back into MaterialJs objects.
        materialJsList = JSON.parseArray(mMaterialsJson, MaterialJs.class);
        materialAdapter.setDataList(materialJsList);
        tvListTitle.setText(mTitle);
        // The select-all controls start hidden and appear only once delete mode is entered.
        ivSelectAll.setVisibility(View.GONE);
        tvTextSelectAll.setVisibility(View.GONE);
        ivSelectAll.setOnClickListener(this);
        tvTextSelectAll.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_all:
            case R.id.tv_text_select_all:
                ivSelectAll.setSelected(!ivSelectAll.isSelected());
                // A checked icon checks every item (ui_status 0); an unchecked one returns every
                // item to delete mode with nothing checked (2).
                selectStatusChange(ivSelectAll.isSelected() ? "0" : "2");
                break;
        }
    }

    public void onButtonPressed(String type) {
        if (mListener != null) {
            mListener.onFragmentInteraction(type);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, at attach time, not later at a
        // callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onFragmentInteraction(String type) {
        selectStatusChange(type);
    }

    private void selectStatusChange(String type) {
        // Visibility changes only inside the loop, so with an empty list the select-all controls
        // keep their state. Example: mode "2" on three items sets all three to 2 and shows both
        // controls.
        for (int i = 0; i < materialAdapter.getDataList().size(); i++) {
            if (type.equals("2")) {
                materialAdapter.getDataList().get(i).ui_status = 2;
                tvTextSelectAll.setVisibility(View.VISIBLE);
                ivSelectAll.setVisibility(View.VISIBLE);
            } else if (type.equals("1")) {
                materialAdapter.getDataList().get(i).ui_status = 1;
                tvTextSelectAll.setVisibility(View.GONE);
                ivSelectAll.setVisibility(View.GONE);
            } else {
                materialAdapter.getDataList().get(i).ui_status = 0;
                tvTextSelectAll.setVisibility(View.VISIBLE);
                ivSelectAll.setSelected(true);
            }
        }
        materialAdapter.notifyDataSetChanged();
    }

    public MaterialAdapter getMaterialAdapter() {
        return materialAdapter;
    }

    /**
     * Counts the items with ui_status 0 and returns that count with this fragment's group id in a
     * GroupJs. Example: statuses [0, 2, 0] give a count of 2.
     */
    public GroupJs getSelectedCount() {
        // 这里要判断选中的商品数量
        int i = 0;
        for (int j = 0; j < materialAdapter.getDataList().size(); j++) {
            int ui_status = materialAdapter.getDataList().get(j).ui_status;
            if (ui_status == 0) {
                i++;
            }
        }
        return new GroupJs().setFoodgrorp_id(mGroupId).setSelectedCount(i);
    }
}
