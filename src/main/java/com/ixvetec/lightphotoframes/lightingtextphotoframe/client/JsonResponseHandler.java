/*
 * Turns the raw byte callbacks of ResponseHandler into JSON ones; subclasses override the
 * JSONObject forms of onSuccess and onFailure, which do nothing by default.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.client;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.message.HttpHeader;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A ResponseHandler that reads the reply body as a JSON object; a body that is not one is a failure.
 */
public class JsonResponseHandler extends ResponseHandler {

    @Override
    public void onSuccess(int statusCode, HttpHeader[] headers, byte[] body) {
        JSONObject response;
        try {
            // The body is decoded as UTF-8 whatever charset the reply declares. An array or a
            // malformed body throws here and becomes a failure with the parse error and a null
            // errorResponse.
            response = new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            onFailure(statusCode, headers, e, null);
            return;
        }
        onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, HttpHeader[] headers, byte[] body, Throwable error) {
        JSONObject errorResponse = null;
        // A failure body that is not a JSON object is dropped silently, so the failure still
        // arrives with its original error and a null errorResponse.
        try {
            if (body != null) {
                errorResponse = new JSONObject(new String(body, StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
        }
        onFailure(statusCode, headers, error, errorResponse);
    }

    public void onSuccess(int statusCode, HttpHeader[] headers, JSONObject response) {
    }

    public void onFailure(int statusCode, HttpHeader[] headers, Throwable error, JSONObject errorResponse) {
    }
}
