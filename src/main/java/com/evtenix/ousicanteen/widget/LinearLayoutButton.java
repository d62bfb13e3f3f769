/*
 * Compound button that inflates a layout holding an icon and a label, adds it as its only child
 * and centres it. The XML constructors read the icon resource and text from the LinearLayoutButton
 * styleable before init runs, because init applies them to the inflated views. Selected and
 * enabled state set on the container is copied down to the icon and label.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evtenix.ousicanteen.R;

public class LinearLayoutButton extends LinearLayout {

    private View rootView;
    private LinearLayout llBtnRoot;
    private ImageView ivBtnIcon;
    private TextView tvBtnText;

    private int icon;
    private String text;

    private TypedArray array;

    public LinearLayoutButton(Context context) {
        super(context);
        init(context);
    }

    public LinearLayoutButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        array = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutButton);
        // Precondition: the attribute at styleable index 1 must be set in XML, because its text is
        // converted with toString right away.
        text = array.getText(1).toString();
        icon = array.getResourceId(0, 0);
        init(context);
    }

    public LinearLayoutButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        array = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutButton);
        text = array.getText(1).toString();
        icon = array.getResourceId(0, 0);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so the layout params of the layout file's root are dropped
        // and addView gives it this LinearLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.linear_btn, null);
        llBtnRoot = rootView.findViewById(R.id.ll_btn_root);
        ivBtnIcon = rootView.findViewById(R.id.iv_btn_icon);
        tvBtnText = rootView.findViewById(R.id.tv_btn_text);
        ivBtnIcon.setImageResource(icon);
        tvBtnText.setText(text);
        addView(rootView);
        setGravity(Gravity.CENTER);
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ivBtnIcon.setSelected(selected);
        tvBtnText.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ivBtnIcon.setEnabled(enabled);
        tvBtnText.setEnabled(enabled);
    }
}
