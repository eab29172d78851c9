/*
 * Loads property projects. A single project loaded by id goes into a lazily created LiveData.
 * Filtered pages of projects go to a caller's list observer. loadProjectsWithDefaults replaces
 * arguments with defaults according to a bit mask, then calls loadProjects.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.data.bean.ProjectBean;
import com.renbebex.csgs.ui.BaseViewModel;

import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.repository.ProjectRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectViewModel extends BaseViewModel<ProjectRepository> {
    /**
     * Created on the first getProject call, so loadProject and every observer share one instance.
     */
    private MutableLiveData<ProjectBean> project;

    @Override
    public void releaseResources() {

    }

    public ProjectViewModel(Application application) {
        super(application);
        setPresenter(ProjectRepository.Companion.getInstance());
    }

    public final MutableLiveData<ProjectBean> getProject() {
        // After the first call this returns the same instance every time.
        if (project == null) {
            project = new MutableLiveData<>();
        }

        return project;
    }

    public final void loadProject(String projectId) {
        ProjectRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadProject(projectId, new BaseObserver<ProjectBean>() {
            @Override
            public void onSuccess(BaseBean<ProjectBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                // getProject never returns null, so the check below always passes. postValue can
                // be called from any thread, unlike setValue. A success with null data posts null.
                MutableLiveData<ProjectBean> project = getProject();
                if (project != null) {
                    project.postValue(bean.getData());
                }
            }

            @Override
            public void onFailed(BaseBean<ProjectBean> bean) {
                // A failure leaves the previously loaded project in place.
                Intrinsics.checkNotNullParameter(bean, "bean");
            }
        });
    }

    public final void loadProjects(String name, String district, String averagePrice, String projectType, int page, int pageSize, BaseListObserver<ProjectBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ProjectRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // The filters, page and pageSize pass unchanged to the repository.
        presenter.loadProjects(name, district, averagePrice, projectType, page, pageSize, listener);
    }

    // Each set bit of the mask replaces the matching argument with its default.
    public static void loadProjectsWithDefaults(ProjectViewModel projectViewModel, String name, String district, String averagePrice, String projectType, int page, int pageSize, BaseListObserver listener, int mask, Object marker) {
        // Bits 1, 2, 4 and 8 null name, district, price and type. Bit 32 sets pageSize to 20. No bit
        // touches page, so the caller's page always passes. For example, mask 33 nulls name and
        // forces 20 per page.
        if ((mask & 1) != 0) {
            name = null;
        }
        if ((mask & 2) != 0) {
            district = null;
        }
        if ((mask & 4) != 0) {
            averagePrice = null;
        }
        if ((mask & 8) != 0) {
            projectType = null;
        }
        if ((mask & 32) != 0) {
            pageSize = 20;
        }
        // Bit 16 is not tested, so it has no effect.
        projectViewModel.loadProjects(name, district, averagePrice, projectType, page, pageSize, listener);
    }
}
