/*
 * Builds a themed two-button dialog from the dialog_boc_promote layout. The Builder collects a
 * message or a custom content view, plus the text and click listener for each button. create then
 * inflates a fresh layout, applies these values and returns a new CustomDialog. A button with no
 * text is hidden, and a button with text but no listener is shown without a click handler. Button
 * listeners receive the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; nothing here dismisses the
 * dialog on a click, so listeners must do that.
 */
package com.ixmeto.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        private Context context;
        private String positiveButtonText, negativeButtonText;
        private String message;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The cast to String holds for plain string resources; getText returns a styled
            // CharSequence for resources with markup, which this cast does not accept.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog content view, used when no message is set
         */
        public Builder setContentView(View v) {
            // create ignores this view whenever a message is also set, because the message takes
            // precedence.
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            // The same String cast rule as setMessage(int) applies to button text resources.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // The layout is inflated without a parent, so the LayoutParams passed to
            // addContentView decide its size: full width, with height wrapping content.
            View layout = inflater.inflate(R.layout.dialog_boc_promote, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveTextView)).setText(positiveButtonText);
                // Without a listener, the visible button gets no click handler, so tapping it does
                // nothing and the dialog stays open.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.positiveTextView)
                            .setOnClickListener(v -> positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE));
                }
            } else {
                // With no text set, the button is removed from the layout rather than shown empty.
                layout.findViewById(R.id.positiveTextView).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeTextView)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.negativeTextView)
                            .setOnClickListener(v -> negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE));
                }
            } else {
                layout.findViewById(R.id.negativeTextView).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                // a view has one parent: take it from the dialog created before
                if (contentView.getParent() != null)
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            // Every create call inflates a fresh layout, so one Builder can make several dialogs;
            // a shared contentView then moves to the newest one.
            return dialog;
        }
    }

}
