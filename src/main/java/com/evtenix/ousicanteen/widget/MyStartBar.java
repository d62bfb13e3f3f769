/*
 * Builds a row of five star images for a rating value, using a full, half or empty picture for
 * each star. The single method init picks a branch by comparing the rating with the whole numbers
 * 0 to 5. An exact whole number k shows k full stars, and a value strictly between k and k+1 shows
 * k full stars then one half star, with the rest empty. The row and its images are created fresh
 * on every call, and the caller must add the returned layout to a parent.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtenix.ousicanteen.utils.Tools;

/**
 * Holds only the activity used as context for the created views; no state is kept between init
 * calls.
 */
public class MyStartBar {
    private Activity mActivity;

    public MyStartBar(Activity activityNew) {
        this.mActivity = activityNew;
    }

    /**
     * Example: start 2.5 falls in the (2, 3) branch, giving full, full, half, empty, empty; start
     * 3 gives three full and two empty. Comparisons are exact on the float, so 2.9999 still shows
     * a half third star.
     */
    public LinearLayout init(float start, int emptypic, int halfpic, int fullpic) {
        LinearLayout llBox = new LinearLayout(mActivity);
        llBox.setOrientation(LinearLayout.HORIZONTAL);
        llBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Only exactly 0 reaches this all-empty branch; negative values and NaN fail every test
        // and land in the final else.
        if (start == 0) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                // Each star gets right padding of Tools.dip2pxInt(5), which spaces the images,
                // including after the last one.
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                iv.setImageResource(emptypic);
                llBox.addView(iv);
            }
        } else if (start > 0 && start < 1) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0) {
                    iv.setImageResource(halfpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else if (start == 1) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0) {
                    iv.setImageResource(fullpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else if (start > 1 && start < 2) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0) {
                    iv.setImageResource(fullpic);
                } else if (l == 1) {
                    iv.setImageResource(halfpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else if (start == 2) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0 || l == 1) {
                    iv.setImageResource(fullpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else if (start > 2 && start < 3) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0 || l == 1) {
                    iv.setImageResource(fullpic);
                } else if (l == 2) {
                    iv.setImageResource(halfpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else if (start == 3) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0 || l == 1) {
                    iv.setImageResource(fullpic);
                } else if (l == 2) {
                    iv.setImageResource(fullpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else if (start > 3 && start < 4) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0 || l == 1 || l == 2) {
                    iv.setImageResource(fullpic);
                } else if (l == 3) {
                    iv.setImageResource(halfpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else if (start == 4) {
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0 || l == 1 || l == 2) {
                    iv.setImageResource(fullpic);
                } else if (l == 3) {
                    iv.setImageResource(fullpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else if (start > 4 && start < 5) {
            // In this branch index 4 is always the half star, so none are empty: 4.5 gives four
            // full stars and one half.
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                if (l == 0 || l == 1 || l == 2 || l == 3) {
                    iv.setImageResource(fullpic);
                } else if (l == 4) {
                    iv.setImageResource(halfpic);
                } else {
                    iv.setImageResource(emptypic);
                }
                llBox.addView(iv);
            }
        } else {
            // Reached for a start of 5 or more, as well as for negatives and NaN; all five stars
            // are full.
            for (int l = 0; l < 5; l++) {
                ImageView iv = new ImageView(mActivity);
                iv.setPadding(0, 0, Tools.dip2pxInt( 5), 0);
                iv.setImageResource(fullpic);
                llBox.addView(iv);
            }
        }

        // Returned with WRAP_CONTENT params for both width and height.
        return llBox;
    }
}
