/*
 * Shows the user's assigned helper with a dial button, or an empty placeholder. onCreate looks up
 * two ViewStubs, takes the shared UserRepository instance and fetches the helper. A success with
 * data inflates the helper stub and fills in the name and phone, while a success without data, or
 * a failure, inflates the empty stub. The repository is disposed in onDestroy.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyHelperBean;

import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.BaseObserver;
import app.repository.UserRepository;
import app.common.ui.PhoneUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MyHelperActivity extends BaseActivity {

    /**
     * A ViewStub can be inflated only once, so each stub expects at most one callback to reach its
     * inflate method.
     */
    public ViewStub helperStub;

    public ViewStub emptyStub;

    /**
     * Set from the fetched helper and read when the dial icon is clicked.
     */
    public String phone;

    public UserRepository userRepository;

    public MyHelperActivity() {
        super(R.layout.activity_my_helper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helperStub = (ViewStub) findViewById(R.id.vs_helper);
        emptyStub = (ViewStub) findViewById(R.id.vs_helper_empty);
        // Must be assigned before loadHelper, which calls it straight away.
        userRepository = UserRepository.Companion.getInstance();
        // Called after both stubs are found, because the callbacks inflate them.
        this.loadHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having set userRepository, or this throws.
        userRepository.dispose();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        super.attachHeadHelper(headHelper);
        String title = this.getString(R.string.title_my_helper);
        headHelper.setTitle(title);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


    public final void loadHelper() {
        userRepository.getMyHelper(new BaseObserver<MyHelperBean>() {
            @Override
            public void onSuccess(BaseBean<MyHelperBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                if (bean.getData() != null) {
                    inflateHelper(bean.getData());
                } else {
                    inflateEmpty();
                }
            }

            @Override
            public void onFailed(BaseBean<MyHelperBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                inflateEmpty();
            }
        });
    }

    public final void inflateEmpty() {
        emptyStub.inflate();

    }

    public final void inflateHelper(MyHelperBean bean) {
        helperStub.inflate();
        // These views exist only after helperStub.inflate() above has run, so the lookups must
        // follow it.
        TextView nameView = (TextView) findViewById(R.id.tv_name);
        TextView phoneView = (TextView) findViewById(R.id.tv_phone);
        ImageView dialView = (ImageView) findViewById(R.id.imv_dial);
        nameView.setText(bean.getName());
        phoneView.setText(bean.getPhone());

        this.phone = bean.getPhone();
        dialView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                // Dials whatever number the phone field holds at click time.
                PhoneUtils.callPhone(phone);
            }
        }));

    }
}
