/*
 * Exposes a list to a WheelView: the wheel asks it for a count, for the text of each index through
 * String.valueOf, and for a width hint that WheelView.onMeasure multiplies by the text size.
 */
package com.evtenix.ousicanteen.widget.pickerview;

import java.util.ArrayList;

/**
 * WheelAdapter over a list: item i shows items.get(i); length is the width hint in characters
 * (4 unless given).
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    public static final int DEFAULT_LENGTH = 4;

    private final ArrayList<T> items;
    private final int length;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty, so a wheel given one draws no rows and declines touches.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return String.valueOf(items.get(index));
        }
        // Indexes outside 0..count-1 give null, and WheelView.onDraw skips such rows.
        return null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
