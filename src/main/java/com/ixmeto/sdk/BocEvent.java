/*
 * Carries a single install URL; the setter returns this, so the event can be built and posted in
 * one expression.
 */
package com.ixmeto.sdk;

/**
 * Sticky EventBus event: the BOC Pay install URL for AdActivity's "app not found" dialog.
 */
public class BocEvent {
    private String install_url;

    public String getInstall_url() {
        return install_url;
    }

    public BocEvent setInstall_url(String install_url) {
        this.install_url = install_url;
        return this;
    }
}
