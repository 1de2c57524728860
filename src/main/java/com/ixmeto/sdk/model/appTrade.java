/*
 * Holds the request and response for a trade call: the caller fills Request through chained
 * setters, and shot() returns the enclosing model for HttpUtils to send. The nonce is
 * RSA-encrypted with a caller-given public key and Base64-encoded before it is stored. After the
 * exchange, Response.getInfo decrypts the returned trans_key with Triple DES, using a key and IV
 * the caller supplies.
 */
package com.ixmeto.sdk.model;

import com.ixmeto.sdk.config.BaseModel;
import com.ixmeto.sdk.util.TripleDESUtil;
import com.ixmeto.sdk.util.rsa.Base64Utils;
import com.ixmeto.sdk.util.rsa.RSA_Utils;
import com.orhanobut.logger.Logger;

public class appTrade extends BaseModel<appTrade.Request, appTrade.Response> {
    /**
     * Both halves are created up front because HttpUtils reads response.getClass() to pick the
     * parse target, so response must never be null when a request is sent.
     */
    public appTrade() {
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
        public String sub_appid;

        public String getSub_appid() {
            return sub_appid;
        }

        public Request setSub_appid(String sub_appid) {
            this.sub_appid = sub_appid;
            return this;
        }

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
         * Returns the stored code unchanged; unlike appTradeCache, this class does no mapping
         * between names and codes.
         */
        public String getChannelByName() {
            return channel;
        }

        public Request setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        /**
         * Stores the Base64 of the RSA ciphertext of the platform-default bytes of nonce_str. Any
         * failure, including a bad key or a null nonce_str, leaves an empty string rather than
         * throwing.
         */
        public Request setNonce_str(String nonce_str, String pk) {
            try {
                this.nonce_str = Base64Utils.encode(RSA_Utils.encryptByPublicKey(nonce_str.getBytes(), pk));
                Logger.i(this.nonce_str);
            } catch (Exception e) {
                this.nonce_str = "";
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Returns the outer model, so a chain of setters can end in the object that is passed to
         * HttpUtils.
         */
        public appTrade shot() {
            return appTrade.this;
        }
    }

    public class Response {
        public String trans_key;

        /**
         * Uses uuid as the 3DES key and iv as the IV to decrypt trans_key. Any failure, such as a
         * key shorter than 24 bytes or a null trans_key, yields an empty string instead of an
         * exception.
         */
        public String getInfo(String uuid, String iv) {
            String info = null;
            try {
                info = TripleDESUtil.decrypt(uuid, iv, trans_key);
            } catch (Exception e) {
                e.printStackTrace();
                info = "";
            }
            return info;

        }
    }

}
