/*
 * Popup that shows a list of name/value pairs in a three-column grid. The constructor inflates the
 * layout and fixes the root's height to the given screen height. It also makes the popup focusable
 * and dismissable by touches outside it, and sets a view with id "view" to close it on tap. The
 * inner adapter reads mDataList, which is the caller's list held by reference. showPw and
 * showPwDown only differ in where the popup sits relative to the anchor.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.NameValueJs;

import java.util.List;

public class ShowRechargePW extends PopupWindow {

  private final RecyclerView rvRechargeConsume;
  private final View viewforheight;
  private List<NameValueJs> mDataList;
  private Activity mContext;
  private LinearLayout mRootView;
  LayoutInflater mInflater;

  /**
   * realScereenHeight becomes the fixed height of the content root, not the window.
   */
  public ShowRechargePW(List<NameValueJs> dataList, Activity parent,
      int realScereenHeight) {
    super(parent);
    mDataList = dataList;
    mContext = parent;
    mInflater = (LayoutInflater) parent
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mRootView = (LinearLayout) mInflater.inflate(
        R.layout.show_recharge_and_consume_pw, null, false);
    setContentView(mRootView);
    // The window uses WRAP_CONTENT, so its height comes from this fixed root height.
    mRootView.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realScereenHeight));
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setTouchable(true);
    this.setOutsideTouchable(true);
    this.setFocusable(true);
    // An empty background drawable is set because, on older platform versions, PopupWindow needs a
    // background for outside touches to dismiss it.
    BitmapDrawable dw = new BitmapDrawable(parent.getResources());
    this.setBackgroundDrawable(dw);
    this.update();
    getContentView().setFocusableInTouchMode(true);
    getContentView().setFocusable(true);
    // The same style is set again in both show methods before each display.
    this.setAnimationStyle(R.style.AppBaseTheme);
    rvRechargeConsume = (RecyclerView) mRootView.findViewById(R.id.rv_recharge_consume);
    viewforheight = mRootView.findViewById(R.id.view);

    // Three items per row, so seven items fill three rows with one item in the last row.
    rvRechargeConsume.setLayoutManager(new GridLayoutManager(parent, 3));
    // adapter is a field initializer, and those run before this constructor body, so it is already
    // non-null here.
    rvRechargeConsume.setAdapter(adapter);

    viewforheight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Tapping this view closes the popup, just like a tap outside it.
        dismiss();
      }
    });
  }

  // 点击弹出PopupWindow
  public void showPw(View view) {
    int[] location = new int[2];
    if (view != null) {
      view.getLocationOnScreen(location);
    }
    this.setAnimationStyle(R.style.AppBaseTheme);
    // The x offset equals the anchor's width, so the popup's left edge lines up with the anchor's
    // right edge, directly below it.
    showAsDropDown(view, view.getWidth(), 0);
  }

  public void showPwDown(View view) {
    int[] location = new int[2];
    if (view != null) {
      view.getLocationOnScreen(location);
    }
    this.setAnimationStyle(R.style.AppBaseTheme);
    // No offset, so the popup opens directly below the anchor with their left edges lined up.
    showAsDropDown(view);
  }

  private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new MyViewHolder(
          mContext.getLayoutInflater()
              .inflate(R.layout.item_recharge_consume, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      // Reads the shared list at bind time, so the rows show whatever the list holds when they are
      // bound.
      NameValueJs redPacketJs = mDataList.get(position);
      MyViewHolder myViewHolder = (MyViewHolder) holder;
      myViewHolder.tvName.setText(redPacketJs.getName());
      myViewHolder.tvValue.setText(redPacketJs.getValue());
    }

    @Override
    public int getItemCount() {
      // A null list shows an empty grid instead of throwing.
      return mDataList == null ? 0 : mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

      private TextView tvName;
      private TextView tvValue;

      MyViewHolder(View view) {
        super(view);
        tvName = view.findViewById(R.id.tv_name);
        tvValue = view.findViewById(R.id.tv_value);
      }
    }
  };
}
