/*
 * Replacement for Fast Android Networking's Rx2ANRequest: one HTTP request made through OkHttp
 * when its Observable is subscribed; the JSON answer becomes an object of the given class (gson).
 * An answer outside 2xx, a failed connection or an unreadable body ends the Observable with an
 * ANError. Disposing the subscription cancels the call. The system property api.base (e.g.
 * http://127.0.0.1:8080), when set, replaces the URL's scheme, host and port.
 */
package com.rx2androidnetworking;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class Rx2ANRequest {

    private static final Gson GSON = new Gson();

    private final Request request;

    private Rx2ANRequest(Request request) {
        this.request = request;
    }

    public <T> Observable<T> getObjectObservable(final Class<T> objectClass) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                final Call call = AndroidNetworking.getClient().newCall(request);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                T result;
                try (Response response = call.execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        emitter.tryOnError(new ANError(response.code(), body));
                        return;
                    }
                    result = GSON.fromJson(body, objectClass);
                } catch (Exception e) {
                    emitter.tryOnError(new ANError(e));
                    return;
                }
                if (result == null) {
                    emitter.tryOnError(new ANError(new IllegalStateException("empty answer")));
                    return;
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    /** The URL with scheme, host and port taken from api.base when that property is set. */
    static HttpUrl target(String url) {
        HttpUrl parsed = HttpUrl.get(url);
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            return parsed;
        }
        HttpUrl baseUrl = HttpUrl.get(base);
        return parsed.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
    }

    public static class Builder {

        private final String method;
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private Object tag;

        Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        /** A header with a null value (e.g. no token saved yet) is left out. */
        public Builder addHeaders(String key, String value) {
            if (value != null) {
                headers.put(key, value);
            }
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value == null ? "" : value);
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Rx2ANRequest build() {
            Request.Builder builder = new Request.Builder().url(target(url)).tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            if ("POST".equals(method)) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
                    form.add(parameter.getKey(), parameter.getValue());
                }
                builder.post(form.build());
            }
            return new Rx2ANRequest(builder.build());
        }
    }
}
