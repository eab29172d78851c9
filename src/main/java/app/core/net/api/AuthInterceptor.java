package app.core.net.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbebex.csgs.App;

import k.y.d.DefaultConstructorMarker;
import k.y.d.Intrinsics;

import m.e0;
import m.g0;
import m.z;

public final class AuthInterceptor implements z {

    /**
     * Static and shared: every interceptor instance and Companion.setToken read and write this one
     * value.
     */
    public static String token = "";

    public static final Companion Companion = new Companion(null);

    /**
     * Each new instance overwrites the shared token with the saved one. A missing saved value
     * leaves an empty string.
     */
    public AuthInterceptor() {
        SharedPreferences pres = App.Companion.getInstance().getSharedPreferences("pres_user", Context.MODE_PRIVATE);
        token = pres.getString("key_user_token", "");
        if (token == null) {
            token = "";
        }
    }

    @Override
    public g0 a(z.a chain) {
        Intrinsics.e(chain, "chain");

        e0.a request = chain.request().h();
        // The header is added to every request, even when the token is empty.
        request.addHeader("Authorization", "Bearer " + token);
        return chain.a(request.build());
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void setToken(String value) {
            // Rejects null; ApiClient.setAuthToken turns null into an empty string before calling
            // this.
            Intrinsics.e(value, "<set-?>");
            AuthInterceptor.token = value;
        }

    }

}
