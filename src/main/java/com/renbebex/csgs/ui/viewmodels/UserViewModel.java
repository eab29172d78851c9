/*
 * Backs the user profile screens. It loads the current user into a lazily created LiveData. Team,
 * profile update and avatar upload requests go to the user repository, with the caller's observers
 * receiving the results. updateUserInfoWithDefaults sets arguments to null according to a bit mask
 * before calling updateUserInfo.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.data.bean.MyTeamBean;
import com.renbebex.csgs.data.bean.UserBean;
import com.renbebex.csgs.ui.BaseViewModel;

import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.repository.UserRepository;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class UserViewModel extends BaseViewModel<UserRepository> {
    /**
     * Created by getUserData on first use. Code reading the field directly before then sees null.
     */
    public MutableLiveData<UserBean> userData;

    @Override
    public void releaseResources() {

    }

    public UserViewModel(Application application) {
        super(application);
        setPresenter(UserRepository.Companion.getInstance());
    }

    public final MutableLiveData<UserBean> getUserData() {
        // After the first call the same instance is returned every time, so loadUser and observers
        // share it.
        if (userData == null) {
            userData = new MutableLiveData<>();
        }

        return userData;
    }

    public final void loadUser() {
        UserRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.getUserInfo(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(BaseBean<UserBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                // getUserData never returns null, so the check always passes. postValue can be
                // called from any thread. A success with null data posts null.
                MutableLiveData<UserBean> userData = getUserData();
                if (userData != null) {
                    userData.postValue(bean.getData());
                }
            }

            @Override
            public void onFailed(BaseBean<UserBean> bean) {
                // A failure leaves the last loaded user in place.
                Intrinsics.checkNotNullParameter(bean, "bean");
            }
        });
    }

    public final void loadMyTeam(int type, BaseListObserver<MyTeamBean> listListener) {
        Intrinsics.checkNotNullParameter(listListener, "listListener");
        UserRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // type passes unchanged to getMyTeam.
        presenter.getMyTeam(type, listListener);
    }

    public final void updateUserInfo(String nickname, String signature, String address, BaseObserver<String> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        UserRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // None of the three strings is null-checked. The mask wrapper below relies on this to pass
        // nulls.
        presenter.updateProfile(nickname, signature, address, listener);
    }

    public final void uploadAvatar(File image, BaseObserver<String> listener) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(listener, "listener");
        UserRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // Only the image and listener are checked before the upload is handed to the repository.
        presenter.uploadHeadImage(image, listener);
    }

    // Each set bit of the mask replaces the matching argument with null.
    public static void updateUserInfoWithDefaults(UserViewModel userViewModel, String nickname, String signature, String address, BaseObserver listener, int mask, Object marker) {
        // For example, a mask of 5 nulls nickname and address but keeps signature. The listener
        // always passes through, and marker is not read.
        if ((mask & 1) != 0) {
            nickname = null;
        }
        if ((mask & 2) != 0) {
            signature = null;
        }
        if ((mask & 4) != 0) {
            address = null;
        }
        userViewModel.updateUserInfo(nickname, signature, address, listener);
    }
}
