/*
 * Shows a waiting screen while the bank-app payment runs, plus a Close/Download dialog when a
 * sticky BocEvent brings an install URL. onCreate registers the activity with BocAasPayManager, so
 * dismissPayView can finish it. It also registers with EventBus, so the event posted by the
 * manager's install-URL request reaches it. Stopping the activity dismisses the dialog and closes
 * every pay screen through the manager.
 */
package com.ixmeto.sdk;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.databinding.ActivityAdBinding;
import com.ixmeto.sdk.util.ActivityCollector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdActivity extends AppCompatActivity {
    private CustomDialog customdialog;
    private ActivityAdBinding content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering first means a sticky BocEvent posted before this activity existed is
        // delivered at once; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        content = DataBindingUtil.setContentView(this, R.layout.activity_ad);

        content.ivBack.setOnClickListener(view -> {
            finish();
        });

        content.tvHint.setText(TextUtils.equals(Config.LOCALES, "ZH") ? "本收單服務由中國銀行澳門分行提供\n前往銀行收單系統中..." : "This services is provided by BOC\nLoading...");

        BocAasPayManager.manager.setAdActivity(AdActivity.this);

        ActivityCollector.addActivity(this, AdActivity.class);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(BocEvent message) {
        showBocDialog(message.getInstall_url());
        // Removing the sticky event keeps a later AdActivity instance from receiving it and
        // showing the dialog again.
        EventBus.getDefault().removeStickyEvent(message);
    }

    private void showBocDialog(String install_url) {
        if (customdialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("您尚未安裝澳門中銀手機銀行\nBOC Pay APP is not found on your mobile");
            builder.setPositiveButton("关闭 / Close", (dialog, which) -> {
                // Close reports the shared PayResult and dismisses only when its access method
                // equals the value tested here.
                if (TextUtils.equals(BocAasPayManager.getCanister().getPayResult().getAccessMethod(),"收银台模式")){
                    BocAasPayManager.getCanister().getBankCallBack().callback(BocAasPayManager.getCanister().getPayResult().build());
                    dialog.dismiss();
                }
            });
            // Download reports the current PayResult first, then opens install_url with
            // ACTION_VIEW; leaving for that view stops this activity, and onStop then closes the
            // pay screens.
            builder.setNegativeButton("安裝 / Download", (dialog, which) -> {
                dialog.dismiss();
                BocAasPayManager.getCanister().getBankCallBack().callback(BocAasPayManager.getCanister().getPayResult().build());

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(install_url));
                startActivity(intent);
            });
            customdialog = builder.create();
        }
        if (!customdialog.isShowing())
            customdialog.show();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (customdialog!=null&&customdialog.isShowing())
            customdialog.dismiss();

        // dismissPayView finishes this activity and the TransferActivity, so any stop ends the
        // payment UI.
        BocAasPayManager.manager.dismissPayView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
