/*
 * Derives the display fields of a list item: cover URL, title, summary text and id. An item is
 * either an article (type 1) or a building project (any other type). Each accessor branches on
 * getType and reads from the nested article info or project. Stored cover ids become URLs through
 * ApiService.client.getFilePreviewUrl. A missing nested object gives null, except in the cover
 * accessor, which gives an empty string.
 */
package app.common.ui;

import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.data.bean.HotArticleBean;
import com.renbebex.csgs.data.bean.ProjectBean;

import app.core.net.api.ApiService;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleUtilsKt {
    public static final String getArticleInfoCoverUrl(ArticleInfoBean article) {
        Intrinsics.checkNotNullParameter(article, "$this$getArticleCoverUrl");
        // Type 1 turns the first id of its cover id list into a preview URL, and type 2 uses its
        // stored cover URL as is. Any other type gives an empty string, as does type 1 with a null
        // or empty list, because it falls through to the type 2 test.
        if (article.getArticleType() == 1) {
            List<String> coverIdList = article.getArticleCoverIdList();
            if (!(coverIdList == null || coverIdList.isEmpty())) {
                return ApiService.client.getFilePreviewUrl(article.getArticleCoverIdList().get(0));
            }
        }
        return article.getArticleType() == 2 ? article.getArticleCoverUrl() : "";
    }

    /**
     * Never returns null, because missing parts become "". For projects, the cover id is resolved
     * to its preview URL, as for articles.
     */
    public static final String getArticleCoverUrl(HotArticleBean hotArticle) {
        Intrinsics.checkNotNullParameter(hotArticle, "$this$getArticleCoverUrl");
        if (hotArticle.getType() == 1) {
            ArticleInfoBean articleInfo = hotArticle.getArticleInfo();
            if (articleInfo == null) {
                return "";
            }
            String articleCoverUrl = getArticleInfoCoverUrl(articleInfo);
            if (articleCoverUrl == null) {
                return "";
            }
            return articleCoverUrl;
        }
        ProjectBean buildProject = hotArticle.getBuildProject();
        if (buildProject == null) {
            return "";
        }
        String projectCoverId = buildProject.getProjectCoverId();
        if (projectCoverId == null) {
            return "";
        }
        return ApiService.client.getFilePreviewUrl(projectCoverId);
    }

    public static final String getArticleTitle(HotArticleBean hotArticle) {
        Intrinsics.checkNotNullParameter(hotArticle, "$this$getArticleTitle");
        if (hotArticle.getType() == 1) {
            ArticleInfoBean articleInfo = hotArticle.getArticleInfo();
            if (articleInfo == null) {
                return null;
            }
            return articleInfo.getArticleTitle();
        }
        ProjectBean buildProject = hotArticle.getBuildProject();
        if (buildProject == null) {
            return null;
        }
        return buildProject.getProjectName();
    }

    public static final String getArticleContent(HotArticleBean hotArticle) {
        Intrinsics.checkNotNullParameter(hotArticle, "$this$getArticleContent");
        // For articles this returns the title, so it matches getArticleTitle. For projects it
        // joins name, address and average price with spaces and appends the unit directly. For
        // example, "A", "B", 12000 and "/m2" give "A B 12000/m2". A null field appears as the text
        // "null".
        if (hotArticle.getType() == 1) {
            ArticleInfoBean articleInfo = hotArticle.getArticleInfo();
            if (articleInfo == null) {
                return null;
            }
            return articleInfo.getArticleTitle();
        }
        ProjectBean project = hotArticle.getBuildProject();
        if (project == null) {
            return null;
        }
        return project.getProjectName() + " " + project.getProjectAddress() + " " + project.getAveragePrice() + project.getAveragePriceUnit();
    }

    /**
     * Returns the id of whichever nested object matches the type, or null when that object is
     * absent.
     */
    public static final String getArticleId(HotArticleBean hotArticle) {
        Intrinsics.checkNotNullParameter(hotArticle, "$this$getArticleId");
        if (hotArticle.getType() == 1) {
            ArticleInfoBean articleInfo = hotArticle.getArticleInfo();
            if (articleInfo == null) {
                return null;
            }
            return articleInfo.getId();
        }
        ProjectBean buildProject = hotArticle.getBuildProject();
        if (buildProject == null) {
            return null;
        }
        return buildProject.getId();
    }
}
