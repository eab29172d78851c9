package app.common.ui;

import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.data.bean.HotArticleBean;
import com.renbebex.csgs.data.bean.ProjectBean;

import app.core.net.api.ApiService;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads cover, title, text and id from a HotArticleBean. A bean of type 1 holds an article; any
 * other type holds a build project.
 */
public final class ArticleUtilsKt {
    /**
     * Type 1 resolves the first cover id through ApiService.client. Type 2 uses the stored cover
     * URL. Any other type, or type 1 with no ids, gives "".
     */
    public static final String getArticleInfoCoverUrl(ArticleInfoBean $this$getArticleInfoCoverUrl) {
        Intrinsics.checkNotNullParameter($this$getArticleInfoCoverUrl, "$this$getArticleCoverUrl");
        if ($this$getArticleInfoCoverUrl.getArticleType() == 1) {
            List<String> coverIdList = $this$getArticleInfoCoverUrl.getArticleCoverIdList();
            // Only the first cover id is used.
            if (!(coverIdList == null || coverIdList.isEmpty())) {
                return ApiService.client.getFilePreviewUrl($this$getArticleInfoCoverUrl.getArticleCoverIdList().get(0));
            }
        }
        return $this$getArticleInfoCoverUrl.getArticleType() == 2 ? $this$getArticleInfoCoverUrl.getArticleCoverUrl() : "";
    }

    /**
     * Never returns null, because missing parts become "". For projects, the cover id is resolved
     * to its preview URL, as for articles.
     */
    public static final String getArticleCoverUrl(HotArticleBean $this$getArticleCoverUrl) {
        Intrinsics.checkNotNullParameter($this$getArticleCoverUrl, "$this$getArticleCoverUrl");
        if ($this$getArticleCoverUrl.getType() == 1) {
            ArticleInfoBean articleInfo = $this$getArticleCoverUrl.getArticleInfo();
            if (articleInfo == null) {
                return "";
            }
            String articleCoverUrl = getArticleInfoCoverUrl(articleInfo);
            if (articleCoverUrl == null) {
                return "";
            }
            return articleCoverUrl;
        }
        ProjectBean buildProject = $this$getArticleCoverUrl.getBuildProject();
        if (buildProject == null) {
            return "";
        }
        String projectCoverId = buildProject.getProjectCoverId();
        if (projectCoverId == null) {
            return "";
        }
        return ApiService.client.getFilePreviewUrl(projectCoverId);
    }

    /**
     * Unlike the cover helper, this returns null when the nested bean is missing.
     */
    public static final String getArticleTitle(HotArticleBean $this$getArticleTitle) {
        Intrinsics.checkNotNullParameter($this$getArticleTitle, "$this$getArticleTitle");
        if ($this$getArticleTitle.getType() == 1) {
            ArticleInfoBean articleInfo = $this$getArticleTitle.getArticleInfo();
            if (articleInfo == null) {
                return null;
            }
            return articleInfo.getArticleTitle();
        }
        ProjectBean buildProject = $this$getArticleTitle.getBuildProject();
        if (buildProject == null) {
            return null;
        }
        return buildProject.getProjectName();
    }

    public static final String getArticleContent(HotArticleBean $this$getArticleContent) {
        Intrinsics.checkNotNullParameter($this$getArticleContent, "$this$getArticleContent");
        if ($this$getArticleContent.getType() == 1) {
            ArticleInfoBean articleInfo = $this$getArticleContent.getArticleInfo();
            if (articleInfo == null) {
                return null;
            }
            return articleInfo.getArticleTitle();
        }
        ProjectBean project = $this$getArticleContent.getBuildProject();
        if (project == null) {
            return null;
        }
        // A missing field prints as "null". Price and unit are joined without a space, so name
        // "Park", address "East St", 12000 and "/m2" give "Park East St 12000/m2".
        return project.getProjectName() + " " + project.getProjectAddress() + " " + project.getAveragePrice() + project.getAveragePriceUnit();
    }

    /**
     * Gives the article id for type 1, otherwise the project id. Returns null when the nested bean
     * is missing.
     */
    public static final String getArticleId(HotArticleBean $this$getArticleId) {
        Intrinsics.checkNotNullParameter($this$getArticleId, "$this$getArticleId");
        if ($this$getArticleId.getType() == 1) {
            ArticleInfoBean articleInfo = $this$getArticleId.getArticleInfo();
            if (articleInfo == null) {
                return null;
            }
            return articleInfo.getId();
        }
        ProjectBean buildProject = $this$getArticleId.getBuildProject();
        if (buildProject == null) {
            return null;
        }
        return buildProject.getId();
    }
}
