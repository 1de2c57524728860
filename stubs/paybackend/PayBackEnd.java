/*
 * Stand-in for the payment back end (appTrade.do, getInstallUrl.do), which cannot be had here: a
 * small HTTP server on 127.0.0.1 that whoever starts it gives an RSA key pair, the orders and an
 * install URL. Point the SDK at url() with BocAasPayManager.setEnvironment.
 */
package paybackend;

import com.ixmeto.sdk.util.TripleDESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class PayBackEnd {
    private final KeyPair keyPair;
    /** pay_token -> channel (BOCPAY, WECHATPAY, ALIPAY) -> that channel's pay data */
    private final Map<String, Map<String, String>> orders;
    private final String installUrl;
    private HttpServer server;

    public PayBackEnd(KeyPair keyPair, Map<String, Map<String, String>> orders, String installUrl) {
        this.keyPair = keyPair;
        this.orders = orders;
        this.installUrl = installUrl;
    }

    public PayBackEnd start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/w/appTrade.do", exchange -> answer(exchange, appTrade(form(exchange))));
        server.createContext("/w/getInstallUrl.do", exchange -> answer(exchange, new JSONObject(Map.of("result", "S", "install_url", installUrl))));
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The endpoint for BocAasPayManager.setEnvironment. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/w/";
    }

    /** Base64 of the X.509 public key: the publicKey that showPayView is given. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** nonce_str holds the 3DES key (168 characters) and iv (8) that trans_key is encrypted with. */
    private JSONObject appTrade(Map<String, String> form) {
        Map<String, String> order = orders.get(form.get("pay_token"));
        String payData = order == null ? null : order.get(form.get("channel"));
        if (payData == null) {
            return new JSONObject(Map.of("result", "F", "error_msg", "unknown pay_token or channel"));
        }
        try {
            String nonce = decrypt(form.get("nonce_str"));
            String transKey = TripleDESUtil.encrypt(nonce.substring(0, 168), nonce.substring(168), payData);
            return new JSONObject(Map.of("result", "S", "trans_key", transKey));
        } catch (Exception e) {
            return new JSONObject(Map.of("result", "F", "error_msg", "bad nonce_str"));
        }
    }

    /** RSA/ECB/PKCS1Padding, one key-sized block at a time. */
    private String decrypt(String base64) throws Exception {
        byte[] data = Base64.getDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        int block = ((RSAPrivateKey) keyPair.getPrivate()).getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
