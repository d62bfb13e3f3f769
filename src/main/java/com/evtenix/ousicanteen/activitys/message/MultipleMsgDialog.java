/*
 * Builds and immediately shows a dialog that pages through a list of notices, one ViewPager page
 * per MessageJs. The constructor inflates a page for each message, lets MyViewHolder fill it and
 * wire its buttons, then hands all pages to MyPagerAdapter. Each page the user moves to is
 * reported to the server as read through RetofitM. From a page the user can step to a neighbouring
 * page, close the dialog, open the full text in DetailMsgActivity, or run the message's action
 * button, which opens an in-app screen or an external URL.
 */
package com.evtenix.ousicanteen.activitys.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MessageJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultipleMsgDialog{
    /**
     * Root view of the dialog, holding the background layout and the pager; it becomes the
     * dialog's content view.
     */
    private final View vp_dialogview;
    private LinearLayout mLlBg;
    private ViewPager mVpMsgNotice;

    /**
     * Overwritten on every loop pass, so after construction it holds the holder of the last
     * message's page, or null when the list is empty.
     */
    MyViewHolder viewHolder;

    /**
     * The dialog that displays vp_dialogview; every page's close paths go through disMiss on this
     * instance.
     */
    Dialog askforOutLogin;

    public MultipleMsgDialog(Activity activity, List<MessageJs> messageJsList) {
       vp_dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_multiple_msg, null);
        mLlBg = (LinearLayout) vp_dialogview.findViewById(R.id.ll_bg);
        mVpMsgNotice = (ViewPager) vp_dialogview.findViewById(R.id.vp_msg_notice);

        List<View> dataList = new ArrayList<>();
        int screenWidth = Tools.getScreenWidth(activity);
        // The pager is forced to the full screen width, while its height follows the page content.
        mVpMsgNotice.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,  LinearLayout.LayoutParams.WRAP_CONTENT));
        // Each holder receives its index and the total count so it can style and wire the
        // previous/next buttons for its place in the list.
        for (int i = 0; i < messageJsList.size(); i++) {
            MessageJs messageJs = messageJsList.get(i);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_msg_notice, null);
            viewHolder = new MyViewHolder(activity, inflate, messageJs, i, messageJsList.size());
            dataList.add(inflate);
        }

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
        // The adapter starts with an empty list; the pages are supplied afterwards by
        // setPageViews, which notifies the pager of the new count.
        mVpMsgNotice.setAdapter(myPagerAdapter);

        mVpMsgNotice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // mark the shown notice as read
                MessageJs messageJs = messageJsList.get(position);
                // Sends the selected notice's id to the read-status endpoint; the callback is
                // empty, so the reply and any failure are ignored and the page looks the same
                // either way.
                HashMap<String, String> map = new HashMap<>();
                map.put("id",""+messageJs.getId());
                RetofitM.getInstance().doGet(Constants.UPDATE_MAPP_NOTICE_ORG_READ_STATUS_0, map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult data) {

                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        myPagerAdapter.setPageViews(dataList);

        // Tapping outside the dialog cancels it, in addition to the in-page close handlers.
        askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(vp_dialogview);
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
    }

    /**
     * Returns the holder of the last page built, not of the page currently shown.
     */
    public MyViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Closes the dialog; the look-all link, the action button and the outer root area all call
     * this before doing anything else.
     */
    public void disMiss() {
        if (askforOutLogin != null) {
            askforOutLogin.dismiss();
        }
    }

    /**
     * Binds one message to one inflated page: fills title, content and action button, and wires
     * the paging, close, look-all and action handlers, with position and size deciding how the
     * paging buttons look.
     */
    public class MyViewHolder {
        public TextView mBtnLast;
        public TextView mBtnNext;
        private LinearLayout mLlDialogContent;
        public TextView mTvMsgLookAll;
        public LinearLayout mLlRoot;
        public TextView mTvMsgTitle;
        public TextView mTvMsgContent;
        public TextView mTvButtonName;
        private  View mViewLine;

        public MyViewHolder(Activity activity, View view, MessageJs inData, int position, int size) {
            mBtnLast = (TextView) view.findViewById(R.id.btn_last);
            mBtnNext = (TextView) view.findViewById(R.id.btn_next);
            mViewLine = view.findViewById(R.id.view_line);

            mLlDialogContent = (LinearLayout) view.findViewById(R.id.ll_dialog_content);
            mTvMsgLookAll = (TextView) view.findViewById(R.id.tv_msg_look_all);
            mLlRoot = (LinearLayout) view.findViewById(R.id.ll_root);
            mTvMsgTitle = (TextView) view.findViewById(R.id.tv_msg_title);
            mTvMsgContent = (TextView) view.findViewById(R.id.tv_msg_content);
            mTvButtonName = (TextView) view.findViewById(R.id.tv_button_name);

            mTvMsgTitle.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
            mTvMsgContent.setTextColor(ColorsStore.getColorByName("common_level2_base_color"));

            // A null or empty button name hides the action button but keeps its space, since
            // INVISIBLE still takes part in layout.
            if(TextUtils.isEmpty(inData.getButtonName())){
                mTvButtonName.setVisibility(View.INVISIBLE);
            }else {
                mTvButtonName.setVisibility(View.VISIBLE);
                mTvButtonName.setText(inData.getButtonName());
            }
            mTvMsgTitle.setText(inData.getNoticeTitle());
            mTvMsgContent.setText(inData.getNoticeContent());
            // The line count is only known after the TextView has been laid out, so the check
            // waits 100 ms; content of seven or more lines shows the look-all link, anything
            // shorter removes it.
            OusiApplication.baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mTvMsgContent.getLineCount()>=7){
                        mTvMsgLookAll.setVisibility(View.VISIBLE);
                        mTvMsgLookAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disMiss();
                                // The full message is passed to the detail screen as a JSON string
                                // under the "messageJs" extra.
                                activity.startActivity(new Intent(activity, DetailMsgActivity.class).putExtra("messageJs",Tools.toJson(inData,1)));
                            }
                        });
                    }else {
                        mTvMsgLookAll.setVisibility(View.GONE);
                    }
                }
            },100);
            mTvButtonName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disMiss();

                    // "0" only closes the dialog, "1" opens an activity named by
                    // getOusiAndroidUrl, and any other value treats getOutsideUrl as a web
                    // address.
                    String operateEvent = inData.getOperateEvent();
                    if (operateEvent.equals("0")) {

                    } else if (operateEvent.equals("1")) {
                        String ousiAndroidUrl = inData.getOusiAndroidUrl();
                        Intent intent = new Intent();
                        // setClassName with a Context resolves the class inside this app's own
                        // package; if starting it throws, the exception is swallowed and nothing
                        // else happens.
                        intent.setClassName(activity, ousiAndroidUrl);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            //如果没有安装
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", "" + inData.getId());
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        String outsideUrl = inData.getOutsideUrl();
                        String url = outsideUrl.startsWith("http") ? outsideUrl : "http://" + outsideUrl;
                        intent.setData(Uri.parse(url));
                        // ACTION_VIEW hands the URL to whichever installed app handles it.
                        activity.startActivity(intent);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", "" + inData.getId());
                    }
                }
            });

            // With more than one message, the first page greys out its previous button, the last
            // page greys out its next button, and middle pages show both in the brand colour; for
            // example size 3 gives grey/blue, blue/blue, blue/grey; a single message hides both
            // buttons.
            if (size > 1) {
                if (position == 0) {
                    mBtnLast.setBackgroundResource(R.drawable.shape_round_stroke_gray_4_radius);
                    mBtnLast.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                    mBtnNext.setBackgroundResource(R.drawable.shape_round_stroke_blue_4_radius);
                    mBtnNext.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                } else if (position == size - 1) {
                    mBtnLast.setBackgroundResource(R.drawable.shape_round_stroke_blue_4_radius);
                    mBtnLast.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                    mBtnNext.setBackgroundResource(R.drawable.shape_round_stroke_gray_4_radius);
                    mBtnNext.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                } else {
                    mBtnLast.setBackgroundResource(R.drawable.shape_round_stroke_blue_4_radius);
                    mBtnLast.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                    mBtnNext.setBackgroundResource(R.drawable.shape_round_stroke_blue_4_radius);
                    mBtnNext.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                }
            } else {
                mBtnLast.setVisibility(View.GONE);
                mBtnNext.setVisibility(View.GONE);
            }
            // The divider is hidden only when the action button and both paging buttons are all
            // GONE; an INVISIBLE action button does not count.
            if (mTvButtonName.getVisibility() == View.GONE
                    && mBtnLast.getVisibility() == View.GONE
                    && mBtnNext.getVisibility() == View.GONE) {
                mViewLine.setVisibility(View.GONE);
            }
            mBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ViewPager keeps the requested index within its range, so next on the last
                    // page and previous on the first leave the pager where it is.
                    mVpMsgNotice.setCurrentItem(position+1,true);

                }
            });
            mBtnLast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVpMsgNotice.setCurrentItem(position-1,true);

                }
            });

            // Tapping the outer root area of a page closes the dialog.
            mLlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disMiss();
                }
            });

            // The empty listener makes the content card consume its own taps, so they do not reach
            // the root's dismiss handler.
            mLlDialogContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Serves the prebuilt page views directly; each page's view object doubles as its key.
     */
    public class MyPagerAdapter extends PagerAdapter {
        List<View> pageViews = new ArrayList<>();

        @Override
        public int getCount() {
            // A null list is reported as zero pages.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Any error while removing a page view is ignored.
            try {
                view.removeView(pageViews.get(position));
            } catch (Exception e) {
            }
        }

        public List<View> getDataList() {
            return pageViews;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The view is attached to the pager and also returned as the key that isViewFromObject
            // compares against.
            view.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        /**
         * Keeps the given list itself rather than a copy and tells the pager that the page count
         * changed.
         */
        public void setPageViews(List<View> dataList) {
            this.pageViews = dataList;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
