/*
 * Reads article pages and hot-article pages, and posts article actions, each through getApi(),
 * ApiService.client and addDisposable, as the other repositories here do. Unlike those
 * repositories, its companion's getInstance is a static method and locks on the Companion class
 * object rather than on a companion instance.
 */
package app.repository;

import app.core.net.BaseListObserver;
import app.core.net.BaseModel;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.data.bean.HotArticleBean;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArticleRepository extends BaseModel {

    public static volatile ArticleRepository instance;

    public static final ArticleRepository getInstance() {
        return instance;
    }

    public static final void setInstance(ArticleRepository articleRepository) {
        instance = articleRepository;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Static, so that Kotlin callers reach it as ArticleRepository.Companion.getInstance() too.
        public static ArticleRepository getInstance() {
            ArticleRepository repository = ArticleRepository.getInstance();
            if (repository == null) {
                // A static method has no this, so it locks on Companion.class. The re-read inside
                // still stops two racing first callers from each constructing an instance.
                synchronized (Companion.class) {
                    repository = ArticleRepository.getInstance();
                    if (repository == null) {
                        repository = new ArticleRepository(null);
                        setInstance(repository);
                    }
                }
            }
            return repository;
        }
    }

    public ArticleRepository() {
    }

    public /* synthetic */ ArticleRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public final void submitArticleAction(int type, String articleId, BaseObserver<String> listener) {
        // The JSON body holds two keys: type, an int, and articleId. The String reply goes to the
        // listener.
        addDisposable(ApiService.client.subscribeObserver(getApi().addArticleShare(pairsToJsonBody(TuplesKt.to("type", type), TuplesKt.to("articleId", articleId))), listener));
    }

    public final void loadArticles(String projectId, String keyword, int page, int perPage, BaseListObserver<ArticleInfoBean> listener) {
        // The API takes paging first, then the keyword (articleTitle) and the project id, which is
        // the reverse of this method's parameter order.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getArticlePage(page, perPage, keyword, projectId), listener));
    }

    public final void loadHotArticles(int page, int perPage, BaseListObserver<HotArticleBean> listener) {
        // Plain paging: page and perPage go unchanged to getHotArticlePage.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getHotArticlePage(page, perPage), listener));
    }
}
