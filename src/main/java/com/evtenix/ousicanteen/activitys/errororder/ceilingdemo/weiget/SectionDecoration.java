package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;

import java.util.ArrayList;

/**
 * Sticky group headers for a list: rows that share a group name get one header view, drawn above
 * the first row of the group and pinned to the top while the group is scrolled; the next group's
 * header pushes it out. A null group name means no header.
 * <p>
 * The header height is read from the builder at draw time, so getBuilder().setGroupHeight() after
 * build() still applies to the last built decoration.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by all instances; each build() overwrites it.
     */
    private static Builder sBuilder;

    private final Builder mBuilder;
    /**
     * True while the list data is being reloaded; headers are not drawn until setRefresh(false),
     * since positions and group names may not match yet.
     */
    private boolean isRefresh = false;

    private SectionDecoration(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * The builder of the decoration built last.
     */
    public static Builder getBuilder() {
        return sBuilder;
    }

    public void setRefresh(boolean refresh) {
        this.isRefresh = refresh;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Rows without a group get no extra space.
        if (getGroupName(position) == null) return;
        // The first row of every group leaves room for its header.
        if (isFirstInGroup(position)) {
            // outRect.top pushes the row down so its header fits above it.
            outRect.top = mBuilder.groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (isRefresh) return;
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int groupHeight = mBuilder.groupHeight;
        String preGroupName;
        String currentGroupName = null;
        // Children are read top to bottom. A header is drawn only where the group name differs
        // from the previous visible row, so the first visible row always gets its group's header.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            preGroupName = currentGroupName;
            currentGroupName = getGroupName(position);
            if (currentGroupName == null || TextUtils.equals(currentGroupName, preGroupName)) continue;
            int viewBottom = child.getBottom();
            // Pinned at the top unless the row is lower; when the next row starts another group,
            // this header moves up with the row's bottom.
            int top = Math.max(groupHeight, child.getTop());
            if (position + 1 < itemCount) {
                String nextGroupName = getGroupName(position + 1);
                // With groupHeight 120: a first row at top 300 puts its header at 180–300. A row
                // scrolled to top 40 keeps the header pinned at 0–120. If that row's bottom is at
                // 80 and the next row starts another group, the header moves to -40–80.
                if (!TextUtils.equals(currentGroupName, nextGroupName) && viewBottom < top) {
                    top = viewBottom;
                }
            }
            View groupView = mBuilder.groupListener.getGroupView(position);
            // A null view skips this header, but its row still keeps the space.
            if (groupView == null) continue;
            // Measured and laid out on every draw because this view is never attached to the list.
            groupView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            groupView.layout(0, 0, right - left, groupHeight);
            c.save();
            // Moves the canvas so the header's bottom edge sits at top.
            c.translate(left, top - groupHeight);
            groupView.draw(c);
            c.restore();
        }
    }

    private String getGroupName(int position) {
        // Without a listener, no row has a group.
        return mBuilder.groupListener == null ? null : mBuilder.groupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group.
        if (position == 0) return true;
        return !TextUtils.equals(getGroupName(position - 1), getGroupName(position));
    }

    public static class Builder {
        private final PowerGroupListener groupListener;
        private final ArrayList<String> groupNames;
        /**
         * Default header height, in pixels.
         */
        private int groupHeight = 120;

        private Builder(PowerGroupListener groupListener, ArrayList<String> groupNames) {
            this.groupListener = groupListener;
            this.groupNames = groupNames;
        }

        public static Builder init(PowerGroupListener groupListener, ArrayList<String> groupNames) {
            return new Builder(groupListener, groupNames);
        }

        public static Builder init(PowerGroupListener groupListener) {
            return new Builder(groupListener, new ArrayList<String>());
        }

        /**
         * Height of the group header in pixels.
         */
        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public SectionDecoration build() {
            // Makes this the builder that getBuilder() returns.
            sBuilder = this;
            return new SectionDecoration(this);
        }
    }
}
