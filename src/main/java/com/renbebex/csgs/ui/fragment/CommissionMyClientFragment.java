/*
 * Exposes the client list's paging as two plain calls for the commission page: refreshClients
 * reloads from page 1, and loadMoreClients asks for the page after the current one.
 */
package com.renbebex.csgs.ui.fragment;

/**
 * My clients inside the commission page. That page's refresh layout drives the paging, so this
 * list has no refresh or load more of its own.
 */
public final class CommissionMyClientFragment extends MyClientFragment {

    public final void refreshClients() {
        loadPage(1);
    }

    public final void loadMoreClients() {
        loadPage(getPage() + 1);
    }

    @Override
    public boolean hasLoadMore() {
        return false;
    }

    @Override
    public boolean hasRefresh() {
        return false;
    }
}
