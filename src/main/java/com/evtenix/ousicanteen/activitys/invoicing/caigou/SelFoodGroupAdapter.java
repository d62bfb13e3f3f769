/*
 * Backs a list view of food groups, showing each group's name in a reused row and marking the row
 * selected when the group's checked flag is set. setDataList swaps the whole list and redraws;
 * getDataList hands the same list back.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.CaiGouFoodGroupJs;

import java.util.List;

public class SelFoodGroupAdapter extends BaseAdapter {
    private List<CaiGouFoodGroupJs> dataList;
    private Activity mActivity;

    public SelFoodGroupAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public CaiGouFoodGroupJs getItem(int i) {
        // Expects setDataList to have been called; getCount reports 0 while dataList is null, so
        // the list asks for no items then.
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View inflate = convertView;
        // A row is inflated only when no recycled view is supplied; the name view is still looked
        // up on every call.
        if (convertView == null) {
            inflate = mActivity.getLayoutInflater().inflate(R.layout.item_mean_name, viewGroup, false);
        }
        TextView tv_meal_name = inflate.findViewById(R.id.tv_meal_name);
        CaiGouFoodGroupJs item = getItem(i);
        tv_meal_name.setText(item.getFoodgrorp_name());
        // The selected state is set on every bind because recycled rows would otherwise keep the
        // previous item's state.
        tv_meal_name.setSelected(item.isChecked());
        return inflate;
    }

    public void setDataList(List<CaiGouFoodGroupJs> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<CaiGouFoodGroupJs> getDataList() {
        return dataList;
    }
}
