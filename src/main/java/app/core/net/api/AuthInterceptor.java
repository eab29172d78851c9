/*
 * OkHttp interceptor that adds a bearer Authorization header to each request, taken from one
 * static token. The token is loaded from the pres_user preferences each time an instance is built.
 * It can be replaced at any time through Companion.setToken, which ApiClient.setAuthToken calls.
 * Every instance reads the same field when a request is made.
 */
package app.core.net.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbebex.csgs.App;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class AuthInterceptor implements Interceptor {

    public static String token = "";

    public static final Companion Companion = new Companion(null);

    public AuthInterceptor() {
        SharedPreferences pres = App.Companion.getInstance().getSharedPreferences("pres_user", Context.MODE_PRIVATE);
        token = pres.getString("key_user_token", "");
        // The null check keeps the field non-null, so the header never reads "Bearer null".
        if (token == null) {
            token = "";
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request.Builder request = chain.request().newBuilder();
        // The token is read on each request, so a setToken call affects the next request without
        // rebuilding the client. An empty token sends "Bearer " with nothing after it.
        request.addHeader("Authorization", "Bearer " + token);
        return chain.proceed(request.build());
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void setToken(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            AuthInterceptor.token = value;
        }

    }

}
