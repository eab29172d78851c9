package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.data.bean.HotArticleBean;
import com.renbebex.csgs.ui.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.repository.ArticleRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * 源文件描述：
 * 文章 ViewModel
 *
 */
public final class ArticleViewModel extends BaseViewModel<ArticleRepository> {


    public ArticleViewModel(Application application) {
        super(application);
        setPresenter(ArticleRepository.Companion.getInstance());
    }

    @Override
    public void releaseResources() {

    }

    /**
     * 获取文章列表
     *
     * @param projectId 项目 id
     * @param keyword  关键字
     * @param page     页码
     * @param size     每页数量
     * @param listener 回调监听
     */
    public final void loadArticles(@Nullable String projectId, @Nullable String keyword, int page, int size, @NotNull BaseListObserver<ArticleInfoBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ArticleRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadArticles(projectId, keyword, page, size, listener);
    }

    // 按 mask 位使用默认值：项目 id、关键字为 null，每页数量为 20
    public static void fetchArticlesWithDefaults(ArticleViewModel model, String projectId, String keyword, int page, int size, BaseListObserver listener, int mask, Object marker) {
        // The bits are independent. For example, mask 9 (1 + 8) sends a null projectId and size 20
        // but keeps keyword. page has no default and is always passed.
        model.loadArticles((mask & 1) != 0 ? null : projectId, (mask & 2) != 0 ? null : keyword, page, (mask & 8) != 0 ? 20 : size, listener);
    }

    /**
     * 文章操作
     *
     * @param type     操作类型
     * @param target   操作对象
     * @param listener 回调监听
     */
    public final void loadArticleSummary(int type, @Nullable String target, @NotNull BaseObserver<String> listener) {
        // Submits an action of the given type on target. The String result goes only to listener.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ArticleRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.submitArticleAction(type, target, listener);
    }

    public final void loadHotArticles(int page, int size, @NotNull BaseListObserver<HotArticleBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ArticleRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadHotArticles(page, size, listener);
    }

    // 未指定每页数量时默认 20
    public static void loadHotArticlesWithDefaults(ArticleViewModel model, int page, int size, BaseListObserver listener, int mask, Object marker) {
        // Only bit 2 matters here. For example, mask 3 with size 5 still requests 20, and page is
        // kept.
        model.loadHotArticles(page, (mask & 2) != 0 ? 20 : size, listener);
    }
}
