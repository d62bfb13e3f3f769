/*
 * Shows warning entries in a popup window sized to its content, each row with a time and a warning
 * name. The constructor sets the list's height from the entry count: short lists shrink to fit,
 * and long ones scroll inside a fixed height. Rows are display-only, with no click handling.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.WarnBean;
import com.evtenix.ousicanteen.utils.DensityUtil;

import java.util.List;

public class PopuwinWarn extends PopupWindow {
    private Context mContext;
    private View view;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;
    /**
     * The caller's list, stored without copying. It must be non-null, because the constructor
     * reads its size.
     */
    private List<WarnBean> mlist;
    private PopuListAdapter mPopuListAdapter;
    public PopuwinWarn(Context context, List<WarnBean> list) {
        super(context);
        this.mContext = context;
        mlist = list;
        view = LayoutInflater.from(context).inflate(R.layout.view_warn_log_popu_layout, null);
        mRecyclerView = view.findViewById(R.id.rv_list);
        mTvTitle   = view.findViewById(R.id.tv_title);
        mPopuListAdapter = new PopuListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mPopuListAdapter);

        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // More than six entries get a fixed 100 dp, e.g. 7 entries give 100 dp. Otherwise each
        // entry adds 20 dp, e.g. 3 entries give 60 dp and an empty list gives 0. Both values pass
        // through DensityUtil.dip2px before being set as the height.
        if(list.size()>6){
            params.height = DensityUtil.dip2px(mContext,100);
        }else{
            params.height = DensityUtil.dip2px(mContext,list.size()*20);
        }
        mRecyclerView.setLayoutParams(params);
        setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimPopuWin);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.translucent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
    /**
     * Reads the outer popup's mlist each time it counts and binds rows.
     */
    public class PopuListAdapter extends RecyclerView.Adapter<PopuListAdapter.TextViewHolder> {
        @Override
        public TextViewHolder onCreateViewHolder( ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_warn_log_popu_layout, viewGroup, false);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder( TextViewHolder viewHolder, final int position) {
            // Time and warning name are shown as stored in the bean, with no formatting.
            viewHolder.mtvTime.setText(mlist.get(position).getTime());
            viewHolder.mtvWarnName.setText(mlist.get(position).getWarn_name());
        }

        @Override
        public int getItemCount() {
            return mlist==null?0:mlist.size();
        }

        class TextViewHolder  extends RecyclerView.ViewHolder {
            private TextView mtvTime,mtvWarnName;

            public TextViewHolder( View itemView) {
                super(itemView);
                mtvTime = itemView.findViewById(R.id.tv_time);
                mtvWarnName = itemView.findViewById(R.id.tv_warn_name);
            }
        }
    }


}
