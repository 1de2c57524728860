/*
 * Shows a bottom-anchored payment picker whose rows come from BocmacauPaymentAdapter, filled with
 * the three lists given to setData before the view is created. Tapping a row disables the list,
 * marks the row selected and opens AdActivity. After a timer, it passes the row's payment type to
 * the OnSelectPayTypeListener, but only if ActivityCollector still reports AdActivity.
 * onClearSelect undoes the selection and re-enables the list so another choice can be made. The
 * title language comes from the three-argument show, and dismissal is forwarded to an optional
 * external listener.
 */
package com.ixmeto.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixmeto.sdk.databinding.BocMacauPayDialogBinding;
import com.ixmeto.sdk.util.ActivityCollector;
import com.ixmeto.sdk.util.RxTimer;

import java.util.ArrayList;

public class BocmacauPayDialog extends DialogFragment {
    private BocMacauPayDialogBinding content;
    private OnSelectPayTypeListener onSelectPayTypeListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * These lists are held until onCreateView hands them to the adapter. setData must run before
     * the view is created, since the adapter's sort reads these lists directly.
     */
    private ArrayList<String> payments;
    private ArrayList<String> paymentMarketing;
    private ArrayList<String> paymentMarketingAmount;
    private BocmacauPaymentAdapter adapter;
    /**
     * Empty by default, which takes the Chinese branch in onCreateView; only an exact "EN"
     * switches to English. A null value would throw in that switch.
     */
    private String language="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = DataBindingUtil.inflate(inflater, R.layout.boc_macau_pay_dialog, null, false);
        adapter = new BocmacauPaymentAdapter(getContext());
        adapter.setData(payments, paymentMarketing, paymentMarketingAmount);
        content.lvPayment.setAdapter(adapter);
        content.lvPayment.setOnItemClickListener((parent, view, position, id) -> {
            // Disabling the list stops a second tap from launching another payment while this one
            // is pending; onClearSelect re-enables it.
            content.lvPayment.setEnabled(false);
            adapter.setSelected(position);
            // Element 0 is the payment type, e.g. "BOCPAY"; elements 1 and 2 are the marketing
            // text and amount.
            String[] data = adapter.getItem(position);
            payFrom(data[0]);
        });
        switch (language) {
            case "EN":
                content.tvTitle.setText("Choose a payment method");
                content.tvHint.setVisibility(View.GONE);
                break;
            case "ZH":
            default:
                content.tvTitle.setText("選擇支付方式");
                content.tvHint.setVisibility(View.VISIBLE);
                break;
        }
        return content.getRoot();
    }

    private void payFrom(String payType) {
        // The root view's Context starts AdActivity before the delayed callback below is
        // scheduled.
        content.getRoot().getContext().startActivity(new Intent(content.getRoot().getContext(), AdActivity.class));
        // After the 1000L delay, the listener gets the type only if a listener is set and
        // ActivityCollector still reports AdActivity. Otherwise nothing is reported and the list
        // stays disabled until onClearSelect runs.
        new RxTimer().timer(1000L, number -> {
            if (onSelectPayTypeListener != null && ActivityCollector.isActivityExist(AdActivity.class)) {
                onSelectPayTypeListener.selectedPayment(payType);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);//使得xml中,layout页面的宽度 可以充满全屏
            window.getDecorView().setPadding(0, 0, 0, 0);
            getDialog().setCanceledOnTouchOutside(true);// 点击Dialog外部区域时关闭Dialog
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM; //设置提示框的位置
            wlp.windowAnimations = R.style.dialogWindowAnim;//设置Dialog弹出和消失的动画
            window.setAttributes(wlp);
        }
        super.onActivityCreated(savedInstanceState);
    }

    void setData(ArrayList<String> payments, ArrayList<String> paymentMarketing, ArrayList<String> paymentMarketingAmount) {
        this.payments = payments;
        this.paymentMarketing = paymentMarketing;
        this.paymentMarketingAmount = paymentMarketingAmount;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * language is assigned after show() and still takes effect, because show() commits the fragment
     * transaction asynchronously and onCreateView runs later.
     */
    public void show(FragmentManager manager, String tag, String language) {
        show(manager, tag);
        this.language = language;
    }

    /**
     * Both null checks matter because this can be called before onCreateView has created the
     * adapter and binding. Passing -1 clears the selection, so no row stays dimmed.
     */
    public void onClearSelect() {
        if (adapter != null) {
            adapter.setSelected(-1);
        }
        if (content != null && content.lvPayment != null)
            content.lvPayment.setEnabled(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener runs after DialogFragment's own dismissal handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnSelectPayTypeListener(OnSelectPayTypeListener onSelectPayTypeListener) {
        this.onSelectPayTypeListener = onSelectPayTypeListener;
    }

    /**
     * Receives the raw type string of the tapped row, which is always one of the three types the
     * adapter keeps.
     */
    interface OnSelectPayTypeListener {
        void selectedPayment(String payment);
    }
}
