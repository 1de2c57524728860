/*
 * getInstallUrl creates both objects in its constructor.
 */
package com.ixmeto.sdk.config;

/**
 * 接口模型：request 上送的字段，response 返回的 JSON
 */
public class BaseModel<Q, R> {
    public Q request;
    public R response;
}
