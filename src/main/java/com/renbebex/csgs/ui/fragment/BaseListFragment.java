/*
 * Gives subclasses a refreshable, paged RecyclerView list. onCreate calls readArguments.
 * onViewCreated builds the adapter, wires refresh and load more, and starts page 1. Every load
 * goes through loadPage, which records the page and then calls the subclass's loadData. loadData
 * should pass the observer from createDataCallback to its request, and that observer fills the
 * adapter, ends the refresh animations and sets no-more-data.
 */
package com.renbebex.csgs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.data.response.BaseListBean;
import com.renbebex.architecture.ui.page.BaseFragment;
import com.renbebex.csgs.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.common.ui.EmptyViewKt;
import app.core.net.BaseListObserver;

/**
 * A paged list: pull to refresh loads page 1, load more the next page, until the server's last
 * page. Subclasses make the adapter and request the current page in loadData.
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    /**
     * The page most recently requested, starting at 1; load more asks for page + 1 from here.
     */
    public int page = 1;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract void loadData();

    public void readArguments() {
    }

    public void clearViewCache() {
    }

    /**
     * Returning false turns off the load-more gesture. onViewCreated reads it once, and the
     * callback then leaves no-more-data alone.
     */
    public boolean hasLoadMore() {
        return true;
    }

    public boolean hasRefresh() {
        return true;
    }

    public final int getPage() {
        return page;
    }

    public final BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public final void setAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // createAdapter runs each time the view is created, so a recreated view gets a new
        // adapter.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(hasRefresh());
        refreshLayout.setEnableLoadMore(hasLoadMore());
        refreshLayout.setOnRefreshListener(layout -> loadPage(1));
        refreshLayout.setOnLoadMoreListener(layout -> loadPage(page + 1));
        // The first load runs on every view creation, including a view rebuilt from the back
        // stack.
        loadPage(1);
    }

    /**
     * Setting page before loadData is what lets loadData and createDataCallback see the requested
     * page.
     */
    public void loadPage(int page) {
        this.page = page;
        loadData();
    }

    public final void finishRefresh() {
        // refreshLayout is null before onViewCreated. Both finish calls are made because one
        // callback serves refresh and load more alike.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A null or empty list still clears the adapter first, and then the empty view is shown.
     */
    public final void setItems(List<T> items) {
        adapter.setList(items);
        if (items == null || items.isEmpty()) {
            EmptyViewKt.showEmpty(adapter);
        }
    }

    /**
     * Page 1 replaces the list and later pages add to it; the last page stops load more.
     */
    public BaseListObserver<T> createDataCallback() {
        // Captured when the callback is made, so each reply is handled as the page it was
        // requested for, whatever page holds when it arrives.
        final int requested = page;
        return new BaseListObserver<T>() {
            @Override
            public void onSuccess(BaseListBean<T> bean) {
                finishRefresh();
                List<T> list = bean.getList();
                if (requested == 1) {
                    setItems(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
                Integer pages = bean.getPages();
                if (refreshLayout != null && hasLoadMore()) {
                    // With pages 3, the replies for pages 1 and 2 keep load more on and page 3
                    // turns it off; a missing page count also turns it off.
                    refreshLayout.setNoMoreData(pages == null || requested >= pages);
                }
            }

            @Override
            public void onFailed(BaseBean<BaseListBean<T>> bean) {
                finishRefresh();
                showToast(bean.getMessage());
                // A failed later page keeps the rows already shown; only a failure on page 1 shows
                // the empty view.
                if (requested == 1) {
                    EmptyViewKt.showEmpty(adapter);
                }
            }
        };
    }
}
