package com.app.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BottomDialog extends SuperDialog {
    private BottomDialog.IView mIView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setView must be called before show, or there is no IView to build the content. A dialog
        // the system re-creates (e.g. after a rotation) has none, so it is dismissed.
        if (mIView == null) {
            dismiss();
            return null;
        }
        return mIView.getView(container,this);
    }

    public BottomDialog setView(BottomDialog.IView iView) {
        this.mIView = iView;
        return this;
    }

    public BottomDialog setMargin(int margin) {
        // The margin becomes SuperDialog's top offset: the gap left above the sheet.
        super.setTopOffset(margin);
        return this;
    }

    public void show(FragmentManager manager) {
        // Uses the class simple name as the fragment tag.
        super.show(manager, BottomDialog.class.getSimpleName());
    }

    public interface IView {
        View getView(ViewGroup container, DialogFragment dialogFragment);
    }
}
