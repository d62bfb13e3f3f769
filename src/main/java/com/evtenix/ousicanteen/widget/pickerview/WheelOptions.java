/*
 * Drives four wheels found inside a given view: start hour, start minute, end hour and end minute.
 * Each wheel gets an ArrayWheelAdapter over a string list, and scrolls are reported through one
 * OnTimeChangeListenter tagged 1 to 4. setPicker must run first, because it looks up the wheels,
 * and setLabels, setCyclic, hiddenOnes, setCurrentItems and getCurrentItems all use the fields it
 * fills. Selections move in and out as list indexes, not as strings.
 */
package com.evtenix.ousicanteen.widget.pickerview;

import android.view.View;

import com.evtenix.ousicanteen.R;

import java.util.ArrayList;

/**
 * 开始、结束时间（时、分）的四个滚轮选项。
 */
public class WheelOptions {

	private View view;
	private WheelView wv_option_hour1;
	private WheelView wv_option_minute1;
	private WheelView wv_option_hour2;
	private WheelView wv_option_minute2;

	private ArrayList<String> mOptionsHour1Items;
	private ArrayList<String> mOptionsMinute1Items;
	private ArrayList<String> mOptionsHour2Items;
	private ArrayList<String> mOptionsMinute2Items;

	/**
	 * Copied into every wheel only when setPicker runs. Changing it later has no effect until the
	 * next setPicker call.
	 */
	public int textSize; // 文字大小

	/**
	 * Holds a single receiver, and setting another replaces it. The wheel listeners read this
	 * field at scroll time, so it can be set before or after setPicker.
	 */
	OnTimeChangeListenter mOnTimeChangeListenter;
    public WheelOptions(View view) {
		super();
		this.view = view;
		setView(view);
	}

    public View getView()
    {
        return view;
    }

    public void setView(View view)
    {
        this.view = view;
    }
	// 选项1
	public void setPicker(ArrayList<String> optionsItems) {
		setPicker(optionsItems, null, null, null, false);
	}
	/**
	 * 隐藏结束时间的时、分选项
	 */
	public void hiddenOnes(boolean hidden){
		// GONE removes the end wheels from the layout entirely, while VISIBLE brings them back.
		if (hidden){
			wv_option_hour2.setVisibility(View.GONE);
			wv_option_minute2.setVisibility(View.GONE);
		}else {
			wv_option_hour2.setVisibility(View.VISIBLE);
			wv_option_minute2.setVisibility(View.VISIBLE);
		}
	}

	public void setPicker(ArrayList<String> options1Items, ArrayList<String> options2Items, boolean linkage) {
		setPicker(options1Items,options2Items, null, null, linkage);
	}


	/**
	 * 设置多级选项
	 * @param options1Items
	 * @param options2Items
	 * @param options3Items
	 * @param options4Items
	 */
	public void setPicker(ArrayList<String> options1Items, ArrayList<String> options2Items, ArrayList<String> options3Items, ArrayList<String> options4Items, boolean linkage) {

		// The lists are stored as given, and null means that wheel is left unconfigured.
		this.mOptionsHour1Items = options1Items;
		this.mOptionsMinute1Items = options2Items;
		this.mOptionsHour2Items = options3Items;
		this.mOptionsMinute2Items = options4Items;

		// 选项1
		wv_option_hour1 = (WheelView) view.findViewById(R.id.options_hour1);

		// The first wheel's adapter gets a second argument: 15 when only one list is given, 10
		// when two are given, and 5 when three or four are given. The other wheels use the
		// one-argument constructor.
		int thirdSize = 5;
		if (options2Items==null){
			thirdSize = 15;
		}else if (options3Items==null){
			thirdSize = 10;
		}

		wv_option_hour1.setAdapter(new ArrayWheelAdapter<String>(mOptionsHour1Items, thirdSize));
		// Only the first wheel is forced to index 0. The other wheels reapply their current index
		// onto the new adapter.
		wv_option_hour1.setCurrentItem(0);// 初始化时显示的数据

		//选项2
		wv_option_minute1 = (WheelView) view.findViewById(R.id.options_minute1);
		// With a null list this wheel keeps its previous adapter, and its current item is not
		// touched.
		if (mOptionsMinute1Items!=null){
			wv_option_minute1.setAdapter(new ArrayWheelAdapter<String>(mOptionsMinute1Items));
			wv_option_minute1.setCurrentItem(wv_option_minute1.getCurrentItem());
		}

		// 选项3
		wv_option_hour2 = (WheelView) view.findViewById(R.id.options_hour2);
		if (mOptionsHour2Items != null) {
			wv_option_hour2.setAdapter(new ArrayWheelAdapter<String>(mOptionsHour2Items));
			wv_option_hour2.setCurrentItem(wv_option_hour2.getCurrentItem());
		}

		wv_option_minute2 = (WheelView) view.findViewById(R.id.options_minute2);
		if (mOptionsMinute2Items != null) {
			wv_option_minute2.setAdapter(new ArrayWheelAdapter<String>(mOptionsMinute2Items));
			wv_option_minute2.setCurrentItem(wv_option_minute2.getCurrentItem());
		}
		// All four wheels take the same size, including wheels whose list was null this time.
		wv_option_hour1.TEXT_SIZE = textSize;
		wv_option_minute1.TEXT_SIZE = textSize;
		wv_option_hour2.TEXT_SIZE = textSize;
		wv_option_minute2.TEXT_SIZE = textSize;

		// 滚动监听器：把变化转发给 mOnTimeChangeListenter
		OnWheelChangedListener wheelListener_option1 = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (mOnTimeChangeListenter != null) {
					// Each wheel forwards with its own fixed flag (1 here, then 2, 3 and 4 below),
					// along with the old and new indexes it reports.
					mOnTimeChangeListenter.onChange(1, oldValue, newValue);
				}
			}
		};

		OnWheelChangedListener wheelListener_option2 = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (mOnTimeChangeListenter != null) {
					mOnTimeChangeListenter.onChange(2, oldValue, newValue);
				}
			}
		};
		OnWheelChangedListener wheelListener_option3 = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (mOnTimeChangeListenter != null) {
					mOnTimeChangeListenter.onChange(3, oldValue, newValue);
				}
			}
		};
		OnWheelChangedListener wheelListener_option4 = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (mOnTimeChangeListenter != null) {
					mOnTimeChangeListenter.onChange(4, oldValue, newValue);
				}
			}
		};

		// 添加监听
		if (wv_option_hour1 != null) {
			wv_option_hour1.addChangingListener(wheelListener_option1);
		}
		if (wv_option_minute1 != null) {
			wv_option_minute1.addChangingListener(wheelListener_option2);
		}

		if (wv_option_hour2 != null) {
			wv_option_hour2.addChangingListener(wheelListener_option3);
		}
		if (wv_option_minute2 != null) {
			wv_option_minute2.addChangingListener(wheelListener_option4);
		}
	}
	public void setOnTimeChangeListenter(OnTimeChangeListenter listenter) {
		mOnTimeChangeListenter = listenter;
	}

	// 添加后缀标签
	public void setLabels(String label1, String label2, String label3, String label4) {
		if (label1 != null)
			wv_option_hour1.setLabel(label1);
		if (label2 != null)
			wv_option_minute1.setLabel(label2);
		if (label3 != null)
			wv_option_hour2.setLabel(label3);
		if (label4 != null)
			wv_option_minute2.setLabel(label4);

	}

	/**
	 * 设置是否循环滚动
	 * @param cyclic
	 */
	public void setCyclic(boolean cyclic){
		wv_option_hour1.setCyclic(cyclic);
		wv_option_minute1.setCyclic(cyclic);
		wv_option_hour2.setCyclic(cyclic);
		wv_option_minute2.setCyclic(cyclic);
	}

	/**
	 * 分别在四个WheelView上设置选中项
	 * @param option1
	 * @param option2
	 * @param option3
	 * @param option4
	 */
	public void setCurrentItems(int option1, int option2,int option3, int option4) {
		// Arguments are indexes into the start hour, start minute, end hour and end minute lists,
		// in that order.
		wv_option_hour1.setCurrentItem(option1);
		wv_option_minute1.setCurrentItem(option2);
		wv_option_hour2.setCurrentItem(option3);
		wv_option_minute2.setCurrentItem(option4);

	}
	/**
	 * 获取当前选中项
	 * @return
	 */
	public int[] getCurrentItems() {
		// Returns a new array ordered start hour, start minute, end hour, end minute.
		int[] currentItems = new int[4];
		currentItems[0] = wv_option_hour1.getCurrentItem();
		currentItems[1] = wv_option_minute1.getCurrentItem();
		currentItems[2] = wv_option_hour2.getCurrentItem();
		currentItems[3] = wv_option_minute2.getCurrentItem();

		return currentItems;
	}

	/**
	 * flag identifies the wheel as in setPicker, 1 to 4, and the indexes point into that wheel's
	 * list.
	 */
	public interface OnTimeChangeListenter {
		void onChange(int flag, int oldIndex, int newIndex);
	}
}
