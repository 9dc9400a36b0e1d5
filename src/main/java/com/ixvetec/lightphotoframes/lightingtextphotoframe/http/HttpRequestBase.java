package com.ixvetec.lightphotoframes.lightingtextphotoframe.http;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.message.HttpEntity;

import java.net.URI;

/**
 * A request: method, address and the body to send (none when {@code entity} is null).
 */
public class HttpRequestBase {
    public final String method;
    public final URI uri;
    /**
     * Not final, because the body is set after construction, for example from
     * RequestParams.getEntity.
     */
    public HttpEntity entity;

    public HttpRequestBase(String method, URI uri) {
        this.method = method;
        this.uri = uri;
    }
}
