/*
 * Request declares no fields, so BeanUtils.Bean2Map turns it into an empty map once this$0 is
 * skipped; install_url stays null until a response fills it.
 */
package com.ixmeto.sdk.model;

import com.ixmeto.sdk.config.BaseModel;

/**
 * 获取中银APP下载地址
 */
public class getInstallUrl extends BaseModel<getInstallUrl.Request, getInstallUrl.Response> {
    public getInstallUrl() {
        request = new Request();
        response = new Response();
    }

    public class Request {
    }

    public class Response {
        public String install_url;
    }
}
