/*
 * Replacement for OptionsPickerView of the Android-PickerView library (com.bigkoo.pickerview),
 * which is not served. Part of the small working stand-in in stubs/java, written from the app's
 * calls: one to three option wheels, linked (the second wheel shows the list that belongs to the
 * first wheel's option, the third the one of the second's). 确定 hands the chosen indexes to the
 * OnOptionsSelectListener. An option shows getPickerViewText() if it has one, else toString().
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Refills the wheels in order, first, then second, then third, because fillSecond and fillThird
 * read the indexes the earlier wheels show; wheels 2 and 3 are hidden while their list is null.
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    private static final String[] WHEELS = {"options1", "options2", "options3"};

    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        View content = createContent("optionspicker", WHEELS, this);
        WheelView[] wheels = findWheels(content, "optionspicker", WHEELS);
        wv1 = wheels[0];
        wv2 = wheels[1];
        wv3 = wheels[2];
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(wv2.getCurrentItem());
                fillThird(wv3.getCurrentItem());
            }
        });
        wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillThird(wv3.getCurrentItem());
            }
        });
        setPicker(null, null, null);
        if (mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(content);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wv2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        wv1.setItems(texts(items1));
        wv1.setCurrentItem(mPickerOptions.option1);
        fillSecond(mPickerOptions.option2);
        fillThird(mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        wv1.setCurrentItem(option1);
        fillSecond(option2);
        fillThird(option3);
    }

    /** Hands the indexes the wheels show to the OnOptionsSelectListener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(),
                    wv2.getCurrentItem(), wv3.getCurrentItem(), clickView);
        }
    }

    @Override
    public void onClick(View v) {
        // Any other button only dismisses here; the library also calls the cancel listener given
        // to its builder when its cancel button is pressed.
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    private void fillSecond(int keep) {
        int i1 = wv1.getCurrentItem();
        wv2.setItems(items2 != null && i1 < items2.size() ? texts(items2.get(i1)) : null);
        wv2.setCurrentItem(keep);
    }

    private void fillThird(int keep) {
        int i1 = wv1.getCurrentItem();
        int i2 = wv2.getCurrentItem();
        List<T> third = null;
        if (items3 != null && i1 < items3.size() && items3.get(i1) != null && i2 < items3.get(i1).size()) {
            third = items3.get(i1).get(i2);
        }
        wv3.setItems(texts(third));
        wv3.setCurrentItem(keep);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(text(item));
            }
        }
        return texts;
    }

    /**
     * Any item with a public getPickerViewText() is read here by reflection; the library calls it
     * only on items that implement its IPickerViewData interface.
     */
    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
