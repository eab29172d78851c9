package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import com.renbebex.csgs.data.bean.MessageBean;
import com.renbebex.csgs.data.bean.MessageDetailBean;
import com.renbebex.csgs.ui.BaseViewModel;

import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.repository.MessageRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards message list and detail queries to MessageRepository.
 */
public final class MessageViewModel extends BaseViewModel<MessageRepository> {
    @Override
    public void releaseResources() {

    }

    public MessageViewModel(Application application) {
        super(application);
        setPresenter(MessageRepository.Companion.getInstance());
    }

    public final void loadMessages(BaseObserver<List<MessageBean>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MessageRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadMessages(listener);
    }

    /**
     * This calls loadActivityMessages, while loadMessageDetailsPage calls loadProfitMessages. The
     * arguments are the same.
     */
    public final void loadMessageDetails(int page, int pageSize, BaseListObserver<MessageDetailBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MessageRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadActivityMessages(page, pageSize, listener);
    }

    // Bit 2 of the mask selects the default page size of 20.
    public static void loadMessageDetailsWithDefaults(MessageViewModel messageViewModel, int page, int pageSize, BaseListObserver listener, int mask, Object marker) {
        // For example, a mask of 2 turns any pageSize into 20, while a mask of 0 keeps the
        // caller's pageSize. The page and listener always pass through, and marker is not read.
        if ((mask & 2) != 0) {
            pageSize = 20;
        }
        messageViewModel.loadMessageDetails(page, pageSize, listener);
    }

    public final void loadMessageDetailsPage(int page, int pageSize, BaseListObserver<MessageDetailBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MessageRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadProfitMessages(page, pageSize, listener);
    }

    // Bit 2 of the mask selects the default page size of 20.
    public static void loadMessageDetailsPageWithDefaults(MessageViewModel messageViewModel, int page, int pageSize, BaseListObserver listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            pageSize = 20;
        }
        messageViewModel.loadMessageDetailsPage(page, pageSize, listener);
    }
}
