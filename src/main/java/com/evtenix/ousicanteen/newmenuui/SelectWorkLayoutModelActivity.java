/*
 * Lets the user choose between two home-screen work layouts, each shown as a selectable row with a
 * Lottie preview animation. onCreate loads the two preview animations and then applies the saved
 * choice. Each row click calls check1 or check2, which marks one row selected, plays its
 * animation, stops and rewinds the other, and writes the choice to SharePreUtil as 0 or 1.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

public class SelectWorkLayoutModelActivity extends BaseActivityNew implements View.OnClickListener {

    private LinearLayout llHorizontalModel;
    private LinearLayout llVerticalModel;
    private LottieAnimationView lottie1;
    private LottieAnimationView lottie2;
    String layout1;
    String layout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_work_layout_model);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("设置首页布局");
        llHorizontalModel = findViewById(R.id.ll_horizontal_model);
        lottie1 = findViewById(R.id.lottie_1);
        llVerticalModel = findViewById(R.id.ll_vertical_model);
        lottie2 = findViewById(R.id.lottie_2);
        llHorizontalModel.setOnClickListener(this);
        llVerticalModel.setOnClickListener(this);
        layout1 = Tools.setLightDarkRes("layout1light.json", "layout1dark.json");
        lottie1.setAnimation(layout1);
        layout2 = Tools.setLightDarkRes("layout2light.json", "layout2dark.json");
        lottie2.setAnimation(layout2);
        // Only a stored 1 selects the second row. Any other stored value falls to check1, which
        // rewrites it as 0, so opening the screen also normalises the saved value.
        if (SharePreUtil.getInstance().getWorkLayoutModel() == 1) {
            check2();
        } else {
            check1();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_horizontal_model:
                check1();
                break;
            case R.id.ll_vertical_model:
                check2();
                break;
        }
    }

    private void check1() {
        llHorizontalModel.setSelected(true);
        llVerticalModel.setSelected(false);
        // The other animation is cancelled and then set to progress 0, so the unselected preview
        // rests on its first frame rather than where it stopped.
        lottie2.cancelAnimation();
        lottie1.playAnimation();
        lottie2.setProgress(0);
        SharePreUtil.getInstance().setWorkLayoutModel(0);
    }

    private void check2() {
        llHorizontalModel.setSelected(false);
        llVerticalModel.setSelected(true);
        lottie1.cancelAnimation();
        lottie2.playAnimation();
        lottie1.setProgress(0);
        SharePreUtil.getInstance().setWorkLayoutModel(1);
    }
}
