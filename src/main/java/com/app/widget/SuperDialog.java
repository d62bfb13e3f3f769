/*
 * Bottom sheet dialog fragment that, each time it starts, hides the soft keyboard, makes the sheet
 * container transparent, sets its height to the display height minus topOffset, and opens it fully
 * expanded. Dragging the sheet down to the hidden state dismisses the dialog. Subclasses set
 * topOffset through setTopOffset before the dialog starts, since getHeight reads it in onStart.
 */
package com.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.push.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SuperDialog extends BottomSheetDialogFragment {
    private BottomSheetBehavior<FrameLayout> behavior;
    private int topOffset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Clears the default sheet background so only the content view's own background is
            // drawn.
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }

        FrameLayout bottomSheetLayout = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
            // For example, a display 2340 pixels tall with a topOffset of 200 gives a sheet 2140
            // pixels high.
            lp.height = getHeight();
            behavior = BottomSheetBehavior.from(bottomSheetLayout);
            // Expanded makes the sheet open at its full height rather than at the collapsed peek
            // height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Hidden is reached by swiping the sheet away; dismissing here also closes the
                // dialog window and the fragment.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private int getHeight() {
        Context context = getContext();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getSize(point);
                // Height in pixels left below the top margin.
                return point.y - getTopOffset();
            }
        }
        // Fallback used when there is no context or window manager to measure the display.
        return 1920;
    }

    private BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    protected int getTopOffset() {
        return topOffset;
    }

    protected void setTopOffset(int value) {
        topOffset = value;
    }
}
