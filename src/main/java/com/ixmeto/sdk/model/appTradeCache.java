/*
 * Uses the same request shape as appTrade, but the caller gives a readable channel name, which is
 * stored as a two-digit code, and getChannelByName reverses that mapping. setNonce_str keeps the
 * plain nonce in a static field shared by all instances and stores the RSA encryption produced by
 * RSAUtil. Response only carries trans_key and has no decrypt helper.
 */
package com.ixmeto.sdk.model;

import com.ixmeto.sdk.config.BaseModel;
import com.ixmeto.sdk.util.RSAUtil;
import com.orhanobut.logger.Logger;

public class appTradeCache extends BaseModel<appTradeCache.Request, appTradeCache.Response> {
    /**
     * Because it is static, each setNonce_str call overwrites the value for every instance. It is
     * set before encryption, so it changes even when encryption fails.
     */
    private static String uuid;

    public appTradeCache() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        /**
         * 渠道
         * 01：支付宝
         * 02：微信
         */
        public String channel;
        public String pay_token;
        public String nonce_str;

        public String getPay_token() {
            return pay_token;
        }

        public Request setPay_token(String pay_token) {
            this.pay_token = pay_token;
            return this;
        }

        public String getChannel() {
            return channel;
        }

        /**
         * Maps a name to its code; for example, "WeChat" becomes "02". Null is turned into "" so
         * the string switch does not throw, and an unrecognised name leaves the previous channel
         * as it was.
         */
        public Request setChannel(String channel) {
            if (channel == null) {
                channel = "";
            }
            switch (channel) {
                case "aliPay":
                    this.channel = "01";
                    break;
                case "WeChat":
                    this.channel = "02";
                    break;
                case "BOC":
                    this.channel = "00";
                    break;
            }
            return this;
        }

        /**
         * Reverses setChannel, so "00" gives "BOC". A null or unknown code gives "" rather than
         * null.
         */
        public String getChannelByName() {
            String newChannel = "";
            String current = channel;
            if (current == null) {
                current = "";
            }
            switch (current) {
                case "01":
                    newChannel = "aliPay";
                    break;
                case "02":
                    newChannel = "WeChat";
                    break;
                case "00":
                    newChannel = "BOC";
                    break;
            }
            return newChannel;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public Request setNonce_str(String nonce_str, String pk) {
            try {
                uuid = nonce_str;
                // Unlike appTrade, the key comes first and encoding is left to RSAUtil. Any
                // exception stores an empty string.
                this.nonce_str = RSAUtil.encryptByPublicKey(pk, nonce_str);
                Logger.i(this.nonce_str);
            } catch (Exception e) {
                this.nonce_str = "";
                e.printStackTrace();
            }

            return this;
        }

        public appTradeCache shot() {
            return appTradeCache.this;
        }
    }

    public class Response {
        public String trans_key;

    }

}
