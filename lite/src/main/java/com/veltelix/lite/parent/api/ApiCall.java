/*
 * Holds everything one HTTP request needs and runs it in execute. send opens the connection,
 * writes an optional JSON body, checks the status and parses the JSON reply with Gson, and execute
 * maps each failure to an ApiStatus for the callback. Success goes to a Receiver, or to a Runnable
 * when the result is not needed.
 */
package com.veltelix.lite.parent.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.veltelix.lite.common.api.response.ApiStatus;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One request to the API server. execute runs it synchronously on the calling thread.
 */
public class ApiCall<T> {

    public interface Receiver<T> {
        void onResult(T result);
    }

    private final Gson gson;
    private final String url;
    private final String login;
    private final String method;
    private final Object body;
    private final Type resultType;

    ApiCall(Gson gson, String url, String login, String method, Object body, Type resultType) {
        this.gson = gson;
        this.url = url;
        this.login = login;
        this.method = method;
        this.body = body;
        this.resultType = resultType;
    }

    public void execute(Runnable onSuccess, ApiCallback callback) {
        // Wraps the Runnable in a Receiver that ignores the result, which suits Void calls whose
        // result arrives as null.
        execute(result -> onSuccess.run(), callback);
    }

    public void execute(Receiver<T> onSuccess, ApiCallback callback) {
        T result;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                result = send(connection);
            } finally {
                connection.disconnect();
            }
        } catch (StatusException e) {
            // StatusException extends IOException, so this catch must stay before the IOException
            // one, or every HTTP status would be reported as NETWORK_ERROR.
            callback.onFailure(e.status);
            return;
        } catch (IOException e) {
            // Connection failures and the 15-second timeouts set in send end here.
            callback.onFailure(ApiStatus.NETWORK_ERROR);
            return;
        } catch (JsonParseException e) {
            // Malformed JSON and empty replies surface as JsonParseException.
            callback.onFailure(ApiStatus.SERVER_ERROR);
            return;
        }
        // Called outside the try, so an exception thrown by onSuccess reaches the caller instead
        // of the callback.
        onSuccess.onResult(result);
    }

    private T send(HttpURLConnection connection) throws IOException {
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method);
        if (login != null) {
            connection.setRequestProperty("X-Login", login);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // Any 2xx passes (204 / 100 gives 2). 401 maps to AUTHORIZATION_FAILED, and every other
        // status, such as 404 or 500, maps to SERVER_ERROR.
        if (code / 100 != 2) {
            throw new StatusException(code == HttpURLConnection.HTTP_UNAUTHORIZED
                    ? ApiStatus.AUTHORIZATION_FAILED : ApiStatus.SERVER_ERROR);
        }
        // Void results skip reading the body.
        if (resultType == Void.class) {
            return null;
        }
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            T result = gson.fromJson(reader, resultType);
            // Gson returns null for an empty body, which is treated like malformed JSON.
            if (result == null) {
                throw new JsonParseException("Empty response from " + url);
            }
            return result;
        }
    }

    private static class StatusException extends IOException {
        final ApiStatus status;

        StatusException(ApiStatus status) {
            super(status.name());
            this.status = status;
        }
    }
}
