/*
 * Hands out freshly inflated text cells, horizontal and vertical lines, and row containers for
 * assembling a table of views in code. Each method inflates a new view with no parent on every
 * call, so the caller must add it to a layout itself.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

public class TableController {
    private Context mContext;

    public TableController(Context context) {
        // The stored context is what every inf method inflates with.
        this.mContext = context;
        TextView itemText = (TextView) View.inflate(context, R.layout.item_text, null);
        View itemHorizontalLine = View.inflate(context, R.layout.item_horizontal_line, null);
        View itemVerticalLine = View.inflate(context, R.layout.item_vertical_line, null);
        LinearLayout itemHorizontalContainer = (LinearLayout) View.inflate(context, R.layout.item_horizontal_container, null);
    }

    public TextView infItemText() {
        return (TextView) View.inflate(mContext, R.layout.item_text, null);
    }

    public View infHoriLine() {
        return View.inflate(mContext, R.layout.item_horizontal_line, null);
    }

    public View infVertLine() {
        return View.inflate(mContext, R.layout.item_vertical_line, null);
    }

    public LinearLayout infHoriContainer() {
        return (LinearLayout) View.inflate(mContext, R.layout.item_horizontal_container, null);
    }

}
