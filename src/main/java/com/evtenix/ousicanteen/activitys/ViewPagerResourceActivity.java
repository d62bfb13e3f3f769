package com.evtenix.ousicanteen.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.evtenix.ousicanteen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图（Tools.startViewPicActivity(Activity, Object...)）：extra "resource" 为 JSON 数组，
 * 元素是图片资源 id 或图片地址；从 "position" 那张开始左右滑动，可缩放，点图关闭。
 */
public class ViewPagerResourceActivity extends BaseActivityNew {
    private final List<Object> resources = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        mainMenu.setVisibility(View.VISIBLE);
        List<Object> list = JSON.parseArray(getIntent().getStringExtra("resource"));
        if (list != null) {
            resources.addAll(list);
        }
        ViewPager viewPager = findViewById(R.id.vp_pic);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resources.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(R.layout.item_view_pager_photo, container, false);
                PhotoView photoView = page.findViewById(R.id.pv_photo);
                photoView.enable();
                Object resource = resources.get(position);
                if (resource instanceof Number) {
                    photoView.setImageResource(((Number) resource).intValue());
                } else {
                    Glide.with(ViewPagerResourceActivity.this).load(String.valueOf(resource)).into(photoView);
                }
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvTitle.setText((position + 1) + "/" + resources.size());
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), resources.size() - 1));
        viewPager.setCurrentItem(position);
        tvTitle.setText(resources.isEmpty() ? "" : (position + 1) + "/" + resources.size());
    }
}
