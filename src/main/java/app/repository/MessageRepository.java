/*
 * Reads the latest messages and two paged message feeds, activity and profit, each through
 * getApi(), ApiService.client and addDisposable. The two feeds both deliver MessageDetailBean
 * pages to a BaseListObserver. The latest messages come back as one list to a BaseObserver. A
 * lazily created shared instance is reached through Companion.getInstance.
 */
package app.repository;

import app.core.net.BaseListObserver;
import app.core.net.BaseModel;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.csgs.data.bean.MessageBean;
import com.renbebex.csgs.data.bean.MessageDetailBean;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageRepository extends BaseModel {

    public static volatile MessageRepository instance;

    public static final MessageRepository getInstance() {
        return instance;
    }

    public static final void setInstance(MessageRepository messageRepository) {
        instance = messageRepository;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MessageRepository getInstance() {
            MessageRepository repository = MessageRepository.getInstance();
            if (repository == null) {
                // Locks on the companion object and re-checks, so two first callers cannot each
                // create a repository.
                synchronized (this) {
                    repository = MessageRepository.getInstance();
                    if (repository == null) {
                        repository = new MessageRepository(null);
                        setInstance(repository);
                    }
                }
            }
            return repository;
        }
    }

    public MessageRepository() {
    }

    public /* synthetic */ MessageRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * loadProfitMessages below uses the same bean type for profit messages, so the two are easy
     * to swap.
     */
    public final void loadActivityMessages(int page, int perPage, BaseListObserver<MessageDetailBean> listener) {
        // page and perPage go unchanged to getActivityMessages.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getActivityMessages(page, perPage), listener));
    }

    public final void loadMessages(BaseObserver<List<MessageBean>> listener) {
        // Not paged: getLatelyMessages takes no arguments and the whole list arrives in one
        // response.
        addDisposable(ApiService.client.subscribeObserver(getApi().getLatelyMessages(), listener));
    }

    public final void loadProfitMessages(int page, int perPage, BaseListObserver<MessageDetailBean> listener) {
        // Same paging and item type as loadActivityMessages, but it reads getProfitMessages.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getProfitMessages(page, perPage), listener));
    }
}
