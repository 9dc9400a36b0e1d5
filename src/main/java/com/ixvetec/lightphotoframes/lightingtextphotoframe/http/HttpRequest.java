/*
 * Fixes the method to POST; the body is set afterwards through entity.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.http;

import java.net.URI;

/**
 * A POST request.
 */
public class HttpRequest extends HttpRequestBase {

    public HttpRequest(URI uri) {
        super("POST", uri);
    }
}
