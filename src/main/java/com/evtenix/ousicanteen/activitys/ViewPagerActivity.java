/*
 * Shows full-screen swipeable pictures: onCreate asks pictures() for the list once, and the pager
 * adapter draws each page through show(), the two hooks a subclass replaces together to change
 * source and display. The title shows the 1-based page and total and follows page changes. Tapping
 * any picture closes the screen.
 */
package com.evtenix.ousicanteen.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：extra "urls" 为逗号分隔的图片地址，从 "position" 那张开始左右滑动，可缩放，点图关闭。
 * "type" 为 ImageUtils.getImageUrl 的图片类型，云端相对路径据此补全（缺省 0：地址原样使用）。
 * ViewPagerResourceActivity 换了图片的来源（pictures）和显示（show）。
 */
public class ViewPagerActivity extends BaseActivityNew {
    /**
     * Typed as Object because pictures() may return any element type.
     */
    private final List<Object> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        mainMenu.setVisibility(View.VISIBLE);
        // Filled before the adapter is set, since getCount reads this list directly.
        urls.addAll(pictures());
        ViewPager viewPager = findViewById(R.id.vp_pic);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison suffices.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(R.layout.item_view_pager_photo, container, false);
                PhotoView photoView = page.findViewById(R.id.pv_photo);
                photoView.enable();
                show(urls.get(position), photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page must be added to the container here; destroyItem removes the same view
                // when it leaves the pager's kept range.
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
                // Positions are 0-based, so page 0 of 3 shows "1/3".
                tvTitle.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamped into the list: with 3 pictures, position 5 becomes 2 and -1 becomes 0; with
        // none, min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), urls.size() - 1));
        viewPager.setCurrentItem(position);
        // Set directly because selecting the starting item need not fire onPageSelected; an empty
        // list leaves the title blank.
        tvTitle.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    /** The pictures that the intent names: the addresses of "urls". */
    protected List<?> pictures() {
        List<String> list = new ArrayList<>();
        String urlStr = getIntent().getStringExtra("urls");
        if (urlStr != null) {
            for (String url : urlStr.split(",")) {
                // Entries are trimmed and blanks dropped, so "a.jpg, ,b.jpg " gives [a.jpg,
                // b.jpg].
                if (!TextUtils.isEmpty(url.trim())) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    /** Shows one picture on its page. */
    protected void show(Object picture, PhotoView photoView) {
        // Entries here are the strings from pictures(); the type extra defaults to 0 when absent.
        ImageUtils.loadPicFit((String) picture, getIntent().getIntExtra("type", 0), photoView);
    }
}
