/*
 * Loads a single project by id, or a filtered page of projects, through getApi(). The call is
 * subscribed via ApiService.client with the caller's listener, and the result is passed to
 * addDisposable. A lazily created shared instance is reached through Companion.getInstance, with
 * the same double-checked locking as the other repositories.
 */
package app.repository;

import app.core.net.BaseListObserver;
import app.core.net.BaseModel;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.csgs.data.bean.ProjectBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProjectRepository extends BaseModel {

    public static volatile ProjectRepository instance;

    public static final ProjectRepository getInstance() {
        return instance;
    }

    public static final void setInstance(ProjectRepository projectRepository) {
        instance = projectRepository;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ProjectRepository getInstance() {
            ProjectRepository repository = ProjectRepository.getInstance();
            if (repository == null) {
                // Locks on the companion object and re-reads before constructing, so racing first
                // callers end up with one instance.
                synchronized (this) {
                    repository = ProjectRepository.getInstance();
                    if (repository == null) {
                        repository = new ProjectRepository(null);
                        setInstance(repository);
                    }
                }
            }
            return repository;
        }
    }

    public ProjectRepository() {
    }

    public /* synthetic */ ProjectRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public final void loadProject(String projectId, BaseObserver<ProjectBean> listener) {
        // projectId passes unchanged to getProjectDetails; the listener gets one ProjectBean.
        addDisposable(ApiService.client.subscribeObserver(getApi().getProjectDetails(projectId), listener));
    }

    /**
     * All four filters and both paging values are forwarded as given, with no defaults or checks.
     * The list listener receives ProjectBean pages.
     */
    public final void loadProjects(String name, String district, String averagePrice, String projectType, int currentPageNo, int perPage, BaseListObserver<ProjectBean> listener) {
        // The four filters are Strings passed straight through in the same order as the query
        // parameters. Swapping two of them changes the filter silently.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getProjectPage(name, district, averagePrice, projectType, currentPageNo, perPage), listener));
    }
}
