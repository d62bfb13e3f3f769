/*
 * Reuses the parent pager but reads its pictures from a JSON array, drawing numbers as resource
 * ids and anything else as an address loaded by Glide.
 */
package com.evtenix.ousicanteen.activitys;

import com.alibaba.fastjson.JSON;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图（Tools.startViewPicActivity(Activity, Object...)）：extra "resource" 为 JSON 数组，
 * 元素是图片资源 id 或图片地址；从 "position" 那张开始左右滑动，可缩放，点图关闭。
 */
public class ViewPagerResourceActivity extends ViewPagerActivity {

    @Override
    protected List<?> pictures() {
        List<Object> list = JSON.parseArray(getIntent().getStringExtra("resource"));
        // When parsing yields null, an empty list leaves the pager with no pages.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    protected void show(Object resource, PhotoView photoView) {
        // JSON numbers can arrive as different Number subclasses, hence the Number check rather
        // than Integer.
        if (resource instanceof Number) {
            photoView.setImageResource(((Number) resource).intValue());
        } else {
            Glide.with(this).load(String.valueOf(resource)).into(photoView);
        }
    }
}
