/*
 * Shows a paged list of MyTeamBean items under the my-broker title. The activity supplies a
 * MyTeamFragment and the header title. The fragment gets a UserViewModel scoped to its own
 * ViewModelStore, wired through MyTeamFragmentSupplier and MyTeamViewModelStoreProvider. Each
 * loadData call asks that view model for the current page and hands it a callback from
 * createDataCallback.
 */
package com.renbebex.csgs.ui.activity;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyTeamBean;
import com.renbebex.csgs.ui.adapter.MyTeamAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.UserViewModel;

import lib.architecture.common.ui.header.HeaderHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MyTeamActivity extends BaseListActivity<MyTeamBean> {

    @Override
    public BaseListFragment<MyTeamBean> createFragment() {
        return new MyTeamFragment();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_my_broker);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_my_broker)");
        headHelper.setTitle(title);
    }

    public static final class MyTeamFragment extends BaseListFragment<MyTeamBean> {

        public HashMap viewCache = null;
        /**
         * Holds the view model lazily: nothing is created until getViewModel first calls getValue,
         * and later calls return that same instance.
         */
        public final Lazy viewModelLazy$delegate;

        public MyTeamFragment() {
            MyTeamFragmentSupplier ownerProducer = new MyTeamFragmentSupplier(this);
            // The store comes from this fragment, so the view model lives in this fragment's own
            // store; the null factory producer leaves the factory choice to the library's default.
            viewModelLazy$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(UserViewModel.class),
                    new MyTeamViewModelStoreProvider(ownerProducer), null);
        }

        public final UserViewModel getViewModel() {
            return (UserViewModel) viewModelLazy$delegate.getValue();
        }

        @Override
        public BaseQuickAdapter<MyTeamBean, BaseViewHolder> createAdapter() {
            return new MyTeamAdapter();
        }

        @Override
        public void loadData() {
            // getPage picks which page to fetch, and the callback from createDataCallback receives
            // the result.
            getViewModel().loadMyTeam(getPage(), createDataCallback());
        }

        @Override
        public void clearViewCache() {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }
    }
}
