/*
 * Sets up the shared BocAasPayManager once at application start from the module's "bocAasPay"
 * feature configuration. It picks an environment endpoint, then registers each payment channel
 * whose app id is configured. The manager is published through a static field that BocAasPayModule
 * reads on every call, so the module's null check depends on this setup having run first. The
 * activity lifecycle hooks do nothing.
 */
package com.dorrobex.bocaaspay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixmeto.sdk.BocAasPayManager;
import com.uzmap.pkg.uzapp.UZApplication;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

public class BocAasPayDelegate extends ApplicationDelegate{
    private static String modulename = "bocAasPay";
    /**
     * Null until onApplicationCreate assigns it; BocAasPayModule reads it directly.
     */
    public static BocAasPayManager bocAasPayManager;
    @Override
    public void onApplicationCreate(Context context, AppInfo info) {
        //获取配置数据
        String environment = info.getFeatureValue(modulename, "environment");
        String bocAppId = info.getFeatureValue(modulename, "bocAppId_Android");
        String wechatAppId = info.getFeatureValue(modulename,"wechatAppId");

        bocAasPayManager = BocAasPayManager.getInstence(UZApplication.instance());
        //环境切换
        if(!TextUtils.isEmpty(environment)){
            if ("BU".equals(environment)){
                bocAasPayManager.setEnvironment("https://aas.bocmacau.com/w/");
            }else if("CU".equals(environment)){
                bocAasPayManager.setEnvironment("https://cuaas.bocmacau.com/w/");
            }
        }
        //大众普通支付注册
        if(!TextUtils.isEmpty(bocAppId)){
            bocAasPayManager.registerBocPay(context, bocAppId);
        }
        //微信支付注册
        if(!TextUtils.isEmpty(wechatAppId)){
            bocAasPayManager.registerWechatPay(wechatAppId);
        }
    }

    @Override
    public void onActivityResume(Activity activity, AppInfo info) {

    }

    @Override
    public boolean supportMulti() {
        return true;
    }

    @Override
    public void onActivityPause(Activity activity, AppInfo info) {

    }

    @Override
    public void onActivityFinish(Activity activity, AppInfo info) {

    }
}
