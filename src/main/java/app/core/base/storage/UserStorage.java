package app.core.base.storage;

import android.content.Context;

/**
 * The signed-in user's id, kept in "pres_user" beside the token (see UserRepository.saveUser).
 */
public final class UserStorage {
    public static final UserStorage INSTANCE = new UserStorage();

    private UserStorage() {
    }

    public final void saveUserId(Context context, String userId) {
        context.getSharedPreferences("pres_user", Context.MODE_PRIVATE).edit().putString("key_user_id", userId).commit();
    }
}
