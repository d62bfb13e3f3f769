/*
 * A TextureView subclass that adds nothing; its three constructors pass their arguments straight
 * to TextureView, so it can be created in code or from layout XML.
 */
package com.hikvision.open.app.widget.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface a play window draws its video on.
 */
public class PlayTextureView extends TextureView {

    public PlayTextureView(Context context) {
        super(context);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
