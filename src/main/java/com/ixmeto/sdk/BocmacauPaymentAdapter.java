/*
 * Backs the payment list in BocmacauPayDialog, turning three parallel input lists into rows
 * ordered BOCPAY, WECHATPAY, ALIPAY. setData clears the internal lists and rebuilds them through
 * sort, which keeps only those three types and pairs each with its marketing text and amount by
 * channel position. getView picks the Chinese or English row layout from Config.LOCALES, and both
 * renderers apply the same marketing and selection rules. setSelected stores the chosen row and
 * redraws the list, dimming every other row.
 */
package com.ixmeto.sdk;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentBinding;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentEnBinding;
import com.ixmeto.sdk.util.AmountUtils;

import java.util.ArrayList;

public class BocmacauPaymentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The three internal lists stay index-aligned: each sort step appends to all of them together,
     * so row i reads element i of each.
     */
    private ArrayList<String> paymentTypes = new ArrayList<>();
    private ArrayList<String> paymentMarketing = new ArrayList<>();
    private ArrayList<String> paymentMarketingAmount = new ArrayList<>();
    /**
     * -1 means no row is selected; any other value is a row index.
     */
    private int selectPosition = -1;

    public BocmacauPaymentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's lists are not kept; only the filtered, reordered copies built by sort are.
     */
    public void setData(ArrayList<String> paymentTypes, ArrayList<String> paymentMarketing, ArrayList<String> paymentMarketingAmount) {
        this.paymentTypes.clear();
        this.paymentMarketing.clear();
        this.paymentMarketingAmount.clear();
        sort(paymentTypes, paymentMarketing, paymentMarketingAmount);
    }

    @Override
    public int getCount() {
        return paymentTypes.size();
    }

    @Override
    public String[] getItem(int position) {
        return new String[]{paymentTypes.get(position), paymentMarketing.get(position), paymentMarketingAmount.get(position)};
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This sets a fixed display order. Example: input types ["ALIPAY", "CASH", "BOCPAY"] give rows
     * ["BOCPAY", "ALIPAY"]; "CASH" and any absent type are skipped.
     */
    public void sort(ArrayList<String> paymentTypes, ArrayList<String> paymentMarketing, ArrayList<String> paymentMarketingAmount) {
        sort("BOCPAY", paymentTypes, paymentMarketing, paymentMarketingAmount);
        sort("WECHATPAY", paymentTypes, paymentMarketing, paymentMarketingAmount);
        sort("ALIPAY", paymentTypes, paymentMarketing, paymentMarketingAmount);
    }

    public void sort(String type, ArrayList<String> paymentTypes, ArrayList<String> paymentMarketing, ArrayList<String> paymentMarketingAmount) {
        // For duplicates only the first occurrence counts, through indexOf. The two marketing
        // lists hold one entry per channel, in BocAasPayManager.MARKETING_ORDER.
        if (paymentTypes.contains(type)) {
            int index = paymentTypes.indexOf(type);
            int channel = BocAasPayManager.MARKETING_ORDER.indexOf(type);
            this.paymentTypes.add(paymentTypes.get(index));
            this.paymentMarketing.add(paymentMarketing.get(channel));
            this.paymentMarketingAmount.add(paymentMarketingAmount.get(channel));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout follows Config.LOCALES, independent of the dialog's language. Only an exact
        // "ZH" gives the Chinese rows.
        return TextUtils.equals(Config.LOCALES, "ZH") ? setZh(position, convertView, parent) : setEn(position, convertView, parent);
    }

    private View setZh(int position, View convertView, ViewGroup parent) {
        BocMacauItemPaymentBinding content;
        // Recycled rows carry their binding in the tag, so a reused row skips inflation.
        if (convertView == null) {
            content = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.boc_macau_item_payment, null, false);
            convertView = content.getRoot();
            convertView.setTag(content);
        } else {
            content = (BocMacauItemPaymentBinding) convertView.getTag();
        }
        String[] data = getItem(position);
        // sort admits only these three types, so one case always matches.
        switch (data[0]) {
            case "WECHATPAY":
                content.ivLogo.setImageResource(R.drawable.cashier_wechat);
                content.tvPayment.setText("微信支付");
                content.tvHint.setText("推薦中國大陸實名用戶使用");
                break;
            case "ALIPAY":
                content.ivLogo.setImageResource(R.drawable.cashier_alipay);
                content.tvPayment.setText("支付寶");
                content.tvHint.setText("支付寶大陸實名用戶使用");
                break;
            case "BOCPAY":
                content.ivLogo.setImageResource(R.drawable.cashier_boc);
                content.tvPayment.setText("澳門中銀手機銀行");
                content.tvHint.setText("推薦中銀用戶使用");
                break;
        }
        // Clearing the text here matters for recycled rows, which would otherwise keep the
        // previous row's offer. Worked case: data[1] "" and a non-empty data[2] give the text "
        // -MOP " plus the converted amount, shown even without an offer.
        if (TextUtils.isEmpty(data[1])) {
            content.tvMarketing.setText("");
            content.tvMarketing.setVisibility(View.GONE);
        } else {
            content.tvMarketing.setText("優惠:" + data[1]);
            content.tvMarketing.setVisibility(View.VISIBLE);
        }
        // If the amount conversion throws, the exception is only printed and the text stays as set
        // above, yet the view is still made visible.
        if (!TextUtils.isEmpty(data[2])) {
            try {
                content.tvMarketing.setText(
                        String.format("%s  -MOP %s", content.tvMarketing.getText().toString(),
                                AmountUtils.defChangeF2Y(data[2])));
            } catch (Exception e) {
                e.printStackTrace();
            }
            content.tvMarketing.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the check mark's layout space, whether or not the row
        // is selected.
        if (position == selectPosition) {
            content.ivSelect.setVisibility(View.VISIBLE);
        } else {
            content.ivSelect.setVisibility(View.INVISIBLE);
        }
        // Dimming applies only while something is selected. With selectPosition 1, rows 0 and 2
        // get alpha 0.4 and row 1 stays at 1; with -1, every row is at 1.
        if (position != selectPosition && selectPosition != -1) {
            content.llContent.setAlpha(0.4f);
        } else {
            content.llContent.setAlpha(1f);
        }
        return convertView;
    }

    /**
     * Applies the same rules as setZh, but with English labels and the English row layout; no hint
     * text is set here.
     */
    private View setEn(int position, View convertView, ViewGroup parent) {
        BocMacauItemPaymentEnBinding content;
        if (convertView == null) {
            content = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.boc_macau_item_payment_en, null, false);
            convertView = content.getRoot();
            convertView.setTag(content);
        } else {
            content = (BocMacauItemPaymentEnBinding) convertView.getTag();
        }
        String[] data = getItem(position);
        switch (data[0]) {
            case "WECHATPAY":
                content.ivLogo.setImageResource(R.drawable.cashier_wechat);
                content.tvPayment.setText("Wechat Pay");
                break;
            case "ALIPAY":
                content.ivLogo.setImageResource(R.drawable.cashier_alipay);
                content.tvPayment.setText("Ali Pay");
                break;
            case "BOCPAY":
                content.ivLogo.setImageResource(R.drawable.cashier_boc);
                content.tvPayment.setText("BOC Pay");
                break;
        }
        if (TextUtils.isEmpty(data[1])) {
            content.tvMarketing.setText("");
            content.tvMarketing.setVisibility(View.GONE);
        } else {
            content.tvMarketing.setText("Discount:" + data[1]);
            content.tvMarketing.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data[2])) {
            try {
                content.tvMarketing.setText(
                        String.format("%s  -MOP %s", content.tvMarketing.getText().toString(),
                                AmountUtils.defChangeF2Y(data[2])));
            } catch (Exception e) {
                e.printStackTrace();
            }
            content.tvMarketing.setVisibility(View.VISIBLE);
        }
        if (position == selectPosition) {
            content.ivSelect.setVisibility(View.VISIBLE);
        } else {
            content.ivSelect.setVisibility(View.INVISIBLE);
        }
        if (position != selectPosition && selectPosition != -1) {
            content.llContent.setAlpha(0.4f);
        } else {
            content.llContent.setAlpha(1f);
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged makes the list rebind its rows, so the check mark and dimming follow
     * the new position.
     */
    public void setSelected(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }
}
