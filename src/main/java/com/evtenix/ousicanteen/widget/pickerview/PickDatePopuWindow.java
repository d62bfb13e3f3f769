/*
 * Shows a bottom popup where the user picks a meal type from a list and then a start and end time,
 * each set on an hour wheel and a minute wheel. Picking a meal type, either through
 * setMealTypeList or by tapping a list item, rebuilds the hour wheels through setHour. Meal type 0
 * gets all 24 hours; any other type gets the comma-separated hours its bean carries. Wheel scrolls
 * come back through WheelOptions' change callback, which updates four cached hour and minute
 * strings and the two time labels. On submit, the selected indexes are checked so the start is not
 * after the end, the window closes, and the listener gets the meal index plus the four wheel
 * indexes.
 */
package com.evtenix.ousicanteen.widget.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.DeviceLogMealTypeBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.utils.DensityUtil;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PickDatePopuWindow extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private View rootView;
    private RecyclerView mRvMealType;
    private MealTypeAdapter mMealTypeAdapter;
    private TextView mtvStartTime,mtvEndTime,mtvSunmit;

    private OnOptionsSelectListener optionsSelectListener;
    WheelOptions wheelOptions;
    private List<DeviceLogMealTypeBean> MealTypelist;
    /**
     * Display strings for the wheels' current values. setHour resets and refills them, and the
     * wheel change callback replaces one of them on each scroll.
     */
    private String startHour = "00", startMinute = "00", endHour = "00", endMinute = "00";
    private boolean isMonths = false;
    /**
     * Hour values for both the start wheel and the end wheel. The same list object is passed to
     * both hour wheels, and setHour clears and refills it on each meal type change.
     */
    private ArrayList<String> hourList = new ArrayList<>();
    /**
     * Minute values "00" to "59", filled once in the constructor and never changed afterwards.
     */
    private ArrayList<String> minuteList = new ArrayList<>();
    private DeviceLogMealTypeBean CurrentMealType;
    /**
     * Position of CurrentMealType in the meal type list. It is passed as the first argument to the
     * listener on submit.
     */
    private int currentIndex = 0;

    public DeviceLogMealTypeBean getCurrentMealType() {
        return CurrentMealType;
    }

    public ArrayList<String> getHourList() {
        return hourList;
    }

    public ArrayList<String> getMinuteList() {
        return minuteList;
    }

    /**
     * The context must be an Activity, because the ScreenInfo construction and setBackgroundAlpha
     * both cast it to one.
     */
    public PickDatePopuWindow(Context context) {
        super(context);
        this.mContext = context;

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        rootView = LayoutInflater.from(context).inflate(R.layout.view_time_picker_pw_options,null);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.translucent)));
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        for (int i = 0; i < 60; i++) {
            // Pads to two digits, so 7 becomes "07" while 42 stays "42".
            minuteList.add(i < 10 ? ("0" + i) : ("" + i));
        }


        mRvMealType = rootView.findViewById(R.id.rv_meal_type);
        mMealTypeAdapter = new MealTypeAdapter(context,0);
        mMealTypeAdapter.setOnItemClickListener(new MealTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DeviceLogMealTypeBean bean) {
                // A tap records the bean and its position, then rebuilds the hour wheels. This
                // also moves all four wheels back to the full range, first hour and minute to last
                // hour and minute.
                CurrentMealType = bean;
                currentIndex = position;
                setHour(bean);

            }
        });
        mRvMealType.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRvMealType.setAdapter(mMealTypeAdapter);



        mtvStartTime = rootView.findViewById(R.id.tv_start_time);
        mtvEndTime = rootView.findViewById(R.id.tv_end_time);
        mtvSunmit = rootView.findViewById(R.id.tv_sunmit);
        mtvSunmit.setOnClickListener(this);

        View optionspicker = rootView.findViewById(R.id.optionspicker);
        new ScreenInfo((Activity) context);// 获取当前屏幕信息对象
        wheelOptions = new WheelOptions(optionspicker);
        // Has no effect on wheels already built; setPicker copies it into each wheel's TEXT_SIZE
        // the next time it runs, such as from setHour.
        wheelOptions.textSize = DensityUtil.dip2px(context,18);// 设置选项的字体大小
        // 监听时间变化
        wheelOptions.setOnTimeChangeListenter(new WheelOptions.OnTimeChangeListenter() {
            @Override
            public void onChange(int flag, int oldIndex, int newIndex) {
                // flag names the wheel that moved: 1 is the start hour, 2 the start minute, 3 the
                // end hour and 4 the end minute. newIndex indexes hourList or minuteList to match.
                // Both labels are redrawn after every change.
                switch (flag) {
                    case 1:
                        startHour = hourList.get(newIndex);
                        break;
                    case 2:
                        startMinute = minuteList.get(newIndex);
                        break;
                    case 3:
                        endHour = hourList.get(newIndex);
                        break;
                    case 4:
                        endMinute = minuteList.get(newIndex);
                        break;

                }
                mtvStartTime.setText(startHour+":"+startMinute);
                mtvEndTime.setText(endHour+":"+endMinute);
            }
        });
    }

    public void show(View parent){
        // Dims the host activity's window to 0.4 alpha, then shows the popup at the bottom of
        // parent's window. dismiss brings the alpha back to 1.
        setBackgroundAlpha(0.4f);
        showAtLocation(parent, Gravity.BOTTOM,0,0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sunmit) {
            if (optionsSelectListener != null) {
                int[] optionsCurrentItems = wheelOptions.getCurrentItems();
                // Hour indexes are compared first, and minute indexes only when the hours are
                // equal. Example: 08:30 to 08:15 is rejected, 07:50 to 08:00 passes because 7 < 8
                // and the minutes are ignored, and equal times pass. The check works on indexes,
                // so it follows time order only while hourList is ascending.
                int startTime = optionsCurrentItems[0];
                int endTime = optionsCurrentItems[2];
                if (startTime>endTime){
                    ToastUtil.showShort("开始时间应小于结束时间");
                    return;
                }else if (startTime==endTime){
                    startTime = optionsCurrentItems[1];
                    endTime = optionsCurrentItems[3];
                    if (startTime>endTime){
                        ToastUtil.showShort("开始时间应小于结束时间");
                        return;
                    }
                }
                // Dismissing first restores full window opacity before the listener receives the
                // four wheel indexes. When no listener is set, submit does nothing and the window
                // stays open.
                dismiss();

                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(currentIndex,optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], optionsCurrentItems[3]);
                }

            }
        }
    }

    /**
     * 设置开始时间的时、分选项
     */
    public void setPicker(ArrayList<String> optionsItems1, ArrayList<String> optionsItems2, boolean linkage) {
        // Only the start wheels receive lists. With null end lists, WheelOptions leaves the end
        // wheels' existing adapters in place.
        wheelOptions.setPicker(optionsItems1,optionsItems2,null,null,linkage);
    }

    public void setMealTypeList(List<DeviceLogMealTypeBean> list) {
        // The list must be non-empty, because the first item becomes the current meal type and
        // builds the hour wheels.
        this.MealTypelist = list;
        mMealTypeAdapter.setDataList(list);
        currentIndex = 0;
        CurrentMealType = list.get(0);
        setHour(list.get(0));
    }

    public void setHour(DeviceLogMealTypeBean bean) {
        hourList.clear();
        // Meal type 0 offers every hour from 00 to 23. Other types offer only the hours listed in
        // getHours, with one-character entries given a leading zero, so "7,8,10" gives "07", "08",
        // "10".
        if (bean.getMeal_type() == 0) {
            for (int i = 0; i < 24; i++) {
                String s = i < 10 ? ("0" + i) : ("" + i);
                hourList.add(s);
            }
        } else {
            String[] split = bean.getHours().split(",");
            for (int i = 0; i < split.length; i++) {
                String hour = split[i];
                if (split[i].length() < 2) {
                    hour = "0" + hour;
                }
                hourList.add(hour);
            }
        }
        startHour = "00";
        startMinute = "00";
        endHour = "00";
        endMinute = "00";
        // The same hourList and minuteList feed both the start and end wheels, and all four wheels
        // are made cyclic.
        wheelOptions.setPicker(hourList,minuteList,hourList,minuteList,true);
        wheelOptions.setCyclic(true);
        // The start is set to the first hour and minute and the end to the last, so "7,8,10" shows
        // 07:00 and 10:59. The strings are then read back from the wheels' reported positions.
        wheelOptions.setCurrentItems(0, 0, hourList.size()-1, minuteList.size()-1);
        int[] currentItems = wheelOptions.getCurrentItems();
        startHour = hourList.get(currentItems[0]);
        startMinute = minuteList.get(currentItems[1]);
        endHour = hourList.get(currentItems[2]);
        endMinute = minuteList.get(currentItems[3]);

        mtvStartTime.setText(startHour+":"+startMinute);
        mtvEndTime.setText(endHour+":"+endMinute);
    }

    /**
     * 设置开始、结束时间的时、分选项
     */
    public void setPicker(ArrayList<String> optionsHour1Items, ArrayList<String> optionsMinute1Items
            , ArrayList<String> optionsHour2Items, ArrayList<String> optionsMinute2Items
            , boolean linkage ) {
        wheelOptions.setPicker(optionsHour1Items,optionsMinute1Items,optionsHour2Items,optionsMinute2Items,linkage);
    }

    public void setSelectOptions(int hour) {
        // Any wheel whose argument these overloads omit is moved to index 0, not left where it
        // was.
        wheelOptions.setCurrentItems(hour,0,0,0);
    }
    public void setSelectOptions(int hour, int minute) {
        wheelOptions.setCurrentItems(hour,minute,0,0);
    }

    public void setSelectOptions(int hour, int minute,int endhour) {
        wheelOptions.setCurrentItems(hour,minute,endhour,0);
    }

    public void setSelectOptions(int hour, int minute,int endhour,int endminute) {
        wheelOptions.setCurrentItems(hour,minute,endhour,endminute);
    }

    /**
     * 设置选项的单位
     * @param label1
     */
    public void setLabels(String label1) {
        // A null label leaves that wheel's label as it was, so the shorter overloads change only
        // the wheels they name.
        wheelOptions.setLabels(label1, null, null,null);
    }

    /**
     * 设置选项的单位
     * @param label1
     * @param label2
     */
    public void setLabels(String label1, String label2) {
        wheelOptions.setLabels(label1, label2, null,null);
    }

    /**
     * 设置选项的单位
     * @param label1
     * @param label2
     * @param label3
     */
    public void setLabels(String label1, String label2, String label3) {
        wheelOptions.setLabels(label1, label2, label3,null);
    }

    /**
     * 设置选项的单位
     * @param label1
     * @param label2
     * @param label3
     * @param label4
     */
    public void setLabels(String label1, String label2, String label3, String label4) {
        wheelOptions.setLabels(label1, label2, label3,label4);
    }

    /**
     * 设置是否循环滚动
     * @param cyclic
     */
    public void setCyclic(boolean cyclic ) {
        wheelOptions.setCyclic(cyclic);
    }



    /**
     *  隐藏结束时间的时、分选项
     */
    public void hiddenThird(boolean hidden){
        // Hidden wheels use GONE and take no space, but getCurrentItems still reads their
        // positions, and those reach the listener on submit.
        wheelOptions.hiddenOnes(hidden);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**
     * The four options are indexes into the hour and minute lists, not the displayed strings.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int currentIndex,int options1, int option2, int options3, int options4);

    }

    public void setBackgroundAlpha(float bgAlpha){
        // Changes the alpha of the whole host activity window, not just the popup.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

}
