package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rows are bound through the app's own holder class and a tap on a registered child reports its
 * row, as MessageActivity and the put-storage lists use the adapter (they don't compile yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    static class NameHolder extends BaseViewHolder {
        final TextView name;

        public NameHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }

    @Test
    public void childClickReportsTheRowOfTheData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        BaseQuickAdapter<String, NameHolder> adapter =
                new BaseQuickAdapter<String, NameHolder>(android.R.layout.simple_list_item_1, new ArrayList<String>()) {
                    @Override
                    protected void convert(NameHolder helper, String item) {
                        helper.name.setText(item);
                        helper.addOnClickListener(android.R.id.text1);
                    }
                };
        final Object[] clicked = new Object[2];
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
                clicked[1] = a.getItem(position);
            }
        });
        list.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(Arrays.asList("土豆", "白菜")));
        adapter.addData(Arrays.asList("牛肉"));
        shadowOf(Looper.getMainLooper()).idle();

        TextView third = (TextView) list.getLayoutManager().findViewByPosition(2);
        assertEquals("牛肉", third.getText().toString());
        third.performClick();

        assertEquals(2, clicked[0]);
        assertSame(adapter.getData().get(2), clicked[1]);
        assertNull(adapter.getItem(3));
    }
}
