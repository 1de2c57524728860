package com.ixmeto.sdk.wxapi;

import com.ixmeto.sdk.WechatPayEntryActivity;

/**
 * This class adds nothing; it exposes the SDK entry activity under the name WeChat starts.
 */
public class WXPayEntryActivity extends WechatPayEntryActivity{

}
