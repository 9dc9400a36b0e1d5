package com.ixvetec.lightphotoframes.lightingtextphotoframe.message;

/**
 * The body a request sends, with its content type.
 */
public class HttpResponse {
    public final byte[] content;
    public final String contentType;

    public HttpResponse(byte[] content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }
}
