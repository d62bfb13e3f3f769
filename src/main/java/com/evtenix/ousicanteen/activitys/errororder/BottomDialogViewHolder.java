/*
 * Holds the views of a bottom dialog layout: a cancel icon, a list of lines, a length text, and
 * three pairs of value and label text views. All lookups happen once in the constructor. Code in
 * the same package then reads the fields directly instead of calling findViewById each time.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;

public class BottomDialogViewHolder {
    ImageView ivCancel;
    RecyclerView rvListLines;
    TextView tvLength;
    TextView tvYingfu;
    TextView tvShifu;
    TextView tvTuikuan;
    TextView tvTextYingfu;
    TextView tvTextShifu;
    TextView tvTextTuikuan;

    /**
     * Package-private, so only classes in this package can create it. findViewById returns null
     * for an id that is not in the given layout, which would leave that field null.
     */
    BottomDialogViewHolder(View dialogview) {
        ivCancel = (ImageView) dialogview.findViewById(R.id.iv_cancel);
        rvListLines = (RecyclerView) dialogview.findViewById(R.id.rv_list_lines);
        tvLength = (TextView) dialogview.findViewById(R.id.tv_length);
        tvYingfu = (TextView) dialogview.findViewById(R.id.tv_yingfu);
        tvShifu = (TextView) dialogview.findViewById(R.id.tv_shifu);
        tvTuikuan = (TextView) dialogview.findViewById(R.id.tv_tuikuan);
        tvTextYingfu = (TextView) dialogview.findViewById(R.id.tv_text_yingfu);
        tvTextShifu = (TextView) dialogview.findViewById(R.id.tv_text_shifu);
        tvTextTuikuan = (TextView) dialogview.findViewById(R.id.tv_text_tuikuan);
    }
}
