/*
 * Builds a wrap-content popup of clickable rows and shows it beside an anchor view. Each
 * constructor fills the same container from its input: a map whose keys become row texts and
 * values become tags, a map of JSON login records parsed into LoginUser rows with a delete button,
 * or a plain string list. Every row goes to the single click listener the caller passes in, and
 * that listener tells rows apart by their tag. After construction the caller picks one show
 * method, and each one places the window differently relative to the anchor. calculatePopWindowPos
 * measures the content to decide whether it fits below the anchor or must go above.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.LoginUser;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.utils.UsersSharePreUtil;

import java.util.List;
import java.util.Map;

/**
 * @description:选择国家弹窗
 */

public class SelectCountryPW extends PopupWindow {

    LayoutInflater mInflater;

    private LinearLayout mRootView;
    /**
     * Parent of all rows inside the root layout. The delete handlers in the login constructor
     * remove rows from it while the popup is already showing.
     */
    private final LinearLayout container;

    /**
     * Each key becomes a row's text and its map value the row's tag, so the listener reads
     * getTag() on the clicked TextView to get the value. Rows follow the map's key iteration
     * order. An empty map gives an empty popup.
     */
    public SelectCountryPW(final Map<String, ?> stringMap, Activity context, View.OnClickListener onclicklistener) {
        super(context);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRootView = (LinearLayout) mInflater.inflate(R.layout.select_country,
                null, false);
        container = (LinearLayout) mRootView.findViewById(R.id.ll_container);
        setContentView(mRootView);

        for (String info : stringMap.keySet()) {
            // Passing mRootView as parent with attachToRoot false lets the row's layout params be
            // resolved without attaching it. The row is then added to the container instead.
            TextView textView = (TextView) mInflater.inflate(R.layout.select_country_text, mRootView,false);
            textView.setText(info);
            container.addView(textView);
            textView.setTag(stringMap.get(info));
            textView.setOnClickListener(onclicklistener);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可点击
        setTouchable(true);
        // 设置PopupWindow可触摸外面收掉
        setOutsideTouchable(true);

        setFocusable(true);
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it on older Android versions, so an empty BitmapDrawable is set.
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));

        // 刷新状态
        update();
        // Makes the content view focusable in touch mode so key events reach the popup while it is
        // shown.
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        setAnimationStyle(R.style.AppBaseTheme);

    }

    /**
     * Every value must be a String. Another type fails the cast, and a null value fails at
     * startsWith. `with` is a width in pixels used as is, unlike the list constructor, which
     * converts from dp.
     */
    public SelectCountryPW(final Map<String, ?> stringMap, final Activity context, int with, View.OnClickListener onclicklistener) {
        super(context);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRootView = (LinearLayout) mInflater.inflate(R.layout.select_country,
                null, false);
        container = (LinearLayout) mRootView.findViewById(R.id.ll_container);
        setContentView(mRootView);

        for (final String info : stringMap.keySet()) {
            String logininfo = (String) stringMap.get(info);
            // Only values that look like a JSON object are parsed. Any other value is skipped and
            // gets no row.
            if (!logininfo.startsWith("{")){
                continue;
            }
            final LoginUser user = JSON.parseObject(logininfo, LoginUser.class);
            final LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.select_user_text2, mRootView,false);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(with, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) linearLayout.findViewById(R.id.tv_user_login);
            ImageView delete = (ImageView) linearLayout.findViewById(R.id.iv_delete);
            // For example, key "user1" with organization "Canteen A" gives the row text "user1
            // (Canteen A)".
            String usernameorgnation = info+" ("+user.getOrganization()+")";
            textView.setText(usernameorgnation);
            container.addView(linearLayout);
            // The tag is the parsed LoginUser, so the shared listener receives the row layout and
            // reads the user from its tag.
            linearLayout.setTag(user);
            // Deleting drops the stored entry under the same key from UsersSharePreUtil and
            // removes the row at once while the popup stays open. The delete icon handles its own
            // click, so the row listener is not called.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UsersSharePreUtil.getInstance().removeKey(info);
                    container.removeView(linearLayout);
                }
            });
            linearLayout.setOnClickListener(onclicklistener);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可点击
        setTouchable(true);
        // 设置PopupWindow可触摸外面收掉
        setOutsideTouchable(true);

        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));

        // 刷新状态
        update();
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        setAnimationStyle(R.style.AppBaseTheme);

    }

    /**
     * List rows keep list order and use their own text as tag. The width is given in dp and
     * converted with Tools.dip2pxInt, so 100 at density 2 gives 200px rows.
     */
    public SelectCountryPW(List<String> stringlist, Activity context, int with, View.OnClickListener onclicklistener) {
        super(context);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRootView = (LinearLayout) mInflater.inflate(R.layout.select_country2,
                null, false);
        container = (LinearLayout) mRootView.findViewById(R.id.ll_container);
        setContentView(mRootView);

        for (int i=0; i<stringlist.size();i++) {
            TextView textView = (TextView) mInflater.inflate(R.layout.select_country_text2, mRootView,false);
            textView.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(with), ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(stringlist.get(i));
            container.addView(textView);
            textView.setTag(stringlist.get(i));
            textView.setOnClickListener(onclicklistener);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可点击
        setTouchable(true);
        // 设置PopupWindow可触摸外面收掉
        setOutsideTouchable(true);

        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));

        // 刷新状态
        update();
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        setAnimationStyle(R.style.AppBaseTheme);

    }

    /**
     * Drops the popup below the anchor, shifted right by the anchor width minus 5dp. For an anchor
     * 100px wide at density 2 the x offset is 100 - 10 = 90px, which puts the popup's left edge
     * 10px left of the anchor's right edge.
     */
    public void showPw(View v) {
        int[] mPoint = new int[2];
        if (v != null) {
            v.getLocationOnScreen(mPoint);
        }
        setAnimationStyle(R.style.AppBaseTheme);
        showAsDropDown(v, v.getWidth()-Tools.dip2pxInt(5.0f), 0);
    }

    /**
     * Drops the popup below the anchor with its left edge 5dp left of the anchor's left edge.
     */
    public void showPwDown(View v) {
        int[] mPoint = new int[2];
        if (v != null) {
            v.getLocationOnScreen(mPoint);
        }
        setAnimationStyle(R.style.AppBaseTheme);
        showAsDropDown(v, -Tools.dip2pxInt(5.0f), 0);
    }

    public void showPwDownRight(View v) {
        int[] mPoint = new int[2];
        if (v != null) {
            v.getLocationOnScreen(mPoint);
        }
        setAnimationStyle(R.style.AppBaseTheme);

        // With TOP|RIGHT gravity, x is measured from the screen's right edge. mRootView.getWidth()
        // is 0 until the content has been laid out once. For example, an anchor at x=200 that is
        // 100px wide, with a root width of 0, gives (200+100+0)/2 = 150px from the right and y at
        // the anchor's bottom.
        showAtLocation(v, Gravity.TOP | Gravity.RIGHT, (mPoint[0]+v.getWidth() + mRootView.getWidth())/2, mPoint[1]+v.getHeight());
    }

    public void showPwUp(View v) {
        int[] mPoint = new int[2];
        if (v != null) {
            v.getLocationOnScreen(mPoint);
        }
        setAnimationStyle(R.style.AppBaseTheme);
        // With LEFT|TOP gravity, x is the same halved sum plus 10dp and y is 155dp above the
        // anchor top. At density 2 with the anchor at (200, 1000), 100px wide, and root width 0,
        // this gives x=170 and y=690.
        showAtLocation(v, Gravity.LEFT | Gravity.TOP, (mPoint[0]+v.getWidth() + mRootView.getWidth())/2+ Tools.dip2pxInt(10.0f),  mPoint[1]- Tools.dip2pxInt(155.0f));
    }

    public void showPwUpCopy(View v) {
        int[] mPoint = new int[2];
        if (v != null) {
            v.getLocationOnScreen(mPoint);
        }
        setAnimationStyle(R.style.AppBaseTheme);
        // Places the popup half an anchor width left of the anchor and three anchor heights above
        // its top. An anchor at (300, 900) sized 80x50 gives (260, 750).
        showAtLocation(v, Gravity.LEFT | Gravity.TOP, mPoint[0]-(v.getWidth()/2),  mPoint[1]-(v.getHeight())-(v.getHeight())-(v.getHeight()));
    }

    public void showPwUpMiddle(View v) {
        // Starts from the right-aligned, above-or-below position computed for the anchor, then
        // nudges it 20.5dp left and 8dp up. The animation style set in the constructor still
        // applies.
        int[] mPoint = calculatePopWindowPos(v, mRootView);
        // 偏移量
        mPoint[0] -= Tools.dip2pxInt(20.5f);
        mPoint[1] -= Tools.dip2pxInt(8.0f);
        // 左、上角为起始点
        showAtLocation(v, Gravity.START | Gravity.TOP, mPoint[0], mPoint[1]);
    }

    /**
     * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右边对齐显示
     * 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = Tools.getScreenHeight(anchorView.getContext());
        final int screenWidth = Tools.getScreenWidth(anchorView.getContext());
        // A measure spec of 0 is UNSPECIFIED with size 0, so the measured size is the content's
        // natural size without any screen constraint.
        contentView.measure(0,0);
        int offsetY = contentView.getMeasuredHeight();
        int offsetX = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < offsetY);
        if (isNeedShowUp) {
            // x is screenWidth minus the popup width in both branches, so the popup always sits
            // flush with the screen's right edge.
            windowPos[0] = screenWidth-offsetX;
            windowPos[1] = anchorLoc[1] - offsetY;
        } else {
            windowPos[0] = screenWidth-offsetX;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
