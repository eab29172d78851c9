package app.core.net;

import h.g.a.e_2;

import app.core.net.api.ApiService;

import i.a.a.c.Disposable;
import i.a.a.c.a;

import k.i_2;
import k.y.d.Intrinsics;

import m.f0;

import org.json.JSONObject;

public abstract class BaseModel {

    public ApiService api;

    public final ApiService getApi() {
        return api;
    }

    /**
     * A new instance has no api yet, so every model takes the one shared service from
     * ApiService.client.
     */
    public BaseModel() {
        if (api == null) {
            api = ApiService.client.getService();
        }
    }

    public a disposables;

    public final void addDisposable(Disposable d) {
        Intrinsics.e(d, "d");
        if (disposables == null) {
            disposables = new a();
        }
        disposables.c(d);
    }

    /**
     * The container is dropped after disposing. The next addDisposable then creates a fresh one,
     * so later additions are kept.
     */
    public final void dispose() {
        a current = disposables;
        if (current != null) {
            current.dispose();
        }
        disposables = null;
    }

    @SafeVarargs
    public final <V> f0 pairsToJsonBody(i_2<String, ? extends V>... pairs) {
        try {
            Intrinsics.e(pairs, "pairs");
            f0.a companion = f0.a_4;
            JSONObject json = new JSONObject();
            for (i_2<String, ? extends V> pair : pairs) {
                json.put(pair.c(), pair.d());
            }
            String body = json.toString();
            Intrinsics.d(body, "JSONObject().also { j ->\u2026   }\n        }.toString()");
            return companion.b(body, ApiService.client.getJsonMediaType());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Serialises the whole object to JSON and sends it with the same JSON media type that
     * pairsToJsonBody uses.
     */
    public final f0 toJsonBody(Object $this$toApplicationJson) {
        Intrinsics.e($this$toApplicationJson, "$this$toApplicationJson");
        f0.a companion = f0.a_4;
        String json = new e_2().r($this$toApplicationJson);
        Intrinsics.d(json, "Gson().toJson(this)");
        return companion.b(json, ApiService.client.getJsonMediaType());
    }

    /**
     * Rethrows checked exceptions such as JSONException without wrapping them.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
