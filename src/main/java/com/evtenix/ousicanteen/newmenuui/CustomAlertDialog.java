/*
 * Builds a dialog from an inflated custom layout rather than the platform alert layout. Callers
 * chain Builder setters to record a title, a message and button labels with listeners. They then
 * call create(), which inflates the layout, fills its views from what was recorded and returns the
 * dialog without showing it.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

public class CustomAlertDialog  extends Dialog {
    /**
     * These view references are static, so every dialog shares them and each create() call
     * overwrites them; after several dialogs they point at the views of the most recent one.
     */
    private static TextView titleTextView;
    private static TextView messageTextView;
    private static Button negativeButton;

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * The context supplies the inflater service and becomes the dialog's context, so it must
         * be non-null before create() runs.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Inflates alert_dialog_custom with no parent, so it is added to the dialog with explicit
         * layout params, then binds the title, message and negative-button views from that layout.
         */
        public CustomAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.alert_dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            titleTextView = (TextView) layout.findViewById(R.id.title);
            messageTextView = (TextView) layout.findViewById(R.id.message);

            negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            // A null title hides the title view with GONE so it takes no space; a null message
            // instead leaves whatever text the layout declares.
            if (title != null) {
                titleTextView.setText(title);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
            if (message != null) {
                messageTextView.setText(message);
            }
            // The negative button is shown only when a label was set; a label without a listener
            // gives a visible button with no click handler, so tapping it does not dismiss the
            // dialog.
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(v -> {
                        // Passes the dialog and BUTTON_NEGATIVE as a platform alert listener would
                        // receive them, then dismisses after the callback returns.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }



            return dialog;
        }



    }
}
