/*
 * Base class for data models. Each instance holds the shared ApiService from ApiClient and gathers
 * its RxJava subscriptions in a CompositeDisposable, so the owner can cancel them all with
 * dispose. It also builds JSON request bodies, either from key/value pairs through org.json or
 * from an object through Gson, and both kinds carry ApiClient's JSON media type.
 */
package app.core.net;

import com.google.gson.Gson;

import app.core.net.api.ApiService;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class BaseModel {

    public ApiService api;

    public final ApiService getApi() {
        return api;
    }

    public BaseModel() {
        // Every model gets the same service instance, which ApiClient.getService builds on its
        // first call.
        if (api == null) {
            api = ApiService.client.getService();
        }
    }

    public CompositeDisposable disposables;

    public final void addDisposable(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        // The container is created lazily, and again after dispose, because a disposed
        // CompositeDisposable would immediately dispose anything added to it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    public final void dispose() {
        CompositeDisposable current = disposables;
        if (current != null) {
            current.dispose();
        }
        disposables = null;
    }

    @SafeVarargs
    public final <V> RequestBody pairsToJsonBody(Pair<String, ? extends V>... pairs) {
        try {
            Intrinsics.checkNotNullParameter(pairs, "pairs");
            RequestBody.Companion companion = RequestBody.Companion;
            JSONObject json = new JSONObject();
            // Pairs are applied in order, so a repeated key keeps the later value: ("a",1) then
            // ("a",2) gives {"a":2}. A null value removes the key instead of writing null.
            for (Pair<String, ? extends V> pair : pairs) {
                json.put(pair.getFirst(), pair.getSecond());
            }
            String body = json.toString();
            Intrinsics.checkNotNullExpressionValue(body, "JSONObject().also { j ->\u2026   }\n        }.toString()");
            return companion.create(body, ApiService.client.getJsonMediaType());
        } catch (Throwable thrown) {
            // A JSONException from put is rethrown unchanged rather than wrapped, even though this
            // method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public final RequestBody toJsonBody(Object value) {
        Intrinsics.checkNotNullParameter(value, "$this$toApplicationJson");
        RequestBody.Companion companion = RequestBody.Companion;
        // Gson serializes the whole object with its default settings.
        String json = new Gson().toJson(value);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return companion.create(json, ApiService.client.getJsonMediaType());
    }

    /**
     * Rethrows checked exceptions such as JSONException without wrapping them.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
