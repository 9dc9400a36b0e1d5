package com.ixvetec.lightphotoframes.lightingtextphotoframe.client;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.message.HttpEntity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a request, sent as a form-encoded body.
 */
public class RequestParams {
    /**
     * Insertion order is kept, so the body lists parameters in the order they were put.
     */
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    /** Gives the parameters as an application/x-www-form-urlencoded body for the handler's request. */
    public HttpEntity getEntity(ResponseHandler handler) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : urlParams.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are both encoded, and spaces become +. For example, key "a b" with
            // value "c&d" gives a+b=c%26d. A null key or value throws.
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return new HttpEntity(body.toString().getBytes("UTF-8"), "application/x-www-form-urlencoded");
    }
}
