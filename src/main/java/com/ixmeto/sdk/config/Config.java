package com.ixmeto.sdk.config;

/**
 * 接口地址与语言配置
 */
public class Config {
    //后台地址，BocAasPayManager.setEnvironment 切换
    public static String CONFIG_WEB_URL = "https://aas.bocmacau.com/w/";
    //接口后缀
    public static String CONFIG_WEB_URL_SUFFIX = ".do";
    //语言：ZH / EN
    public static String LOCALES = "ZH";
}
