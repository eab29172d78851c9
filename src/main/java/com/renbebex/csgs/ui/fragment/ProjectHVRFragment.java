/*
 * Shows a project's cover image and a VR entry that leads to an external HVR app. onCreateView
 * inflates the layout and binds the image view and the click listener. onViewCreated then reads
 * the iOS URL, package name, download link, minimum version and cover id from the arguments, so
 * the image view already exists when the cover is loaded. The click handler reads those fields at
 * tap time and runs a chain of checks that ends in a toast, an HvrHelper dialog or a direct launch
 * through ApkInstaller.
 */
package com.renbebex.csgs.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbebex.architecture.ui.page.BaseFragment;
import com.renbebex.csgs.R;

import app.core.presenter.ClickHandler;
import app.process.ApkInstaller;
import app.core.net.api.ApiService;
import app.common.ui.HvrHelper;
import app.common.ui.ImageLoader;

import java.util.HashMap;
import java.util.Objects;

public class ProjectHVRFragment extends BaseFragment {
    // The HVR app's package name (HvrHelper.pkgKey); hvrDownloadUrl holds its download link
    // (HvrHelper.downloadUrlKey) and minVersion the minimum SDK (HvrHelper.versionKey).
    public String hvrPackageName;
    public String iosUrl;
    public ImageView projectImage;
    public String hvrDownloadUrl;
    /**
     * Parsed as an integer SDK level at tap time; text that is not a number counts as 0 and never
     * blocks the tap.
     */
    public String minVersion;
    public HashMap viewCache;
    /**
     * The checks run in order and the first match ends the click. A non-empty iosUrl only shows a
     * toast. Next, the device must be at least SDK 21 and at least the parsed minVersion. Finally,
     * hvrPackageName decides between opening, an open tip, a download tip or a failure toast.
     */
    public final ClickHandler vrClickListener = new ClickHandler() {
        @Override
        public void onClick(View view) {
            int sdkInt = Build.VERSION.SDK_INT;
            // bindViews sets the listener only on item_house_vr, so this guard just turns away any
            // other view.
            if (view.getId() != R.id.item_house_vr) {
                return;
            }
            if (!TextUtils.isEmpty(iosUrl)) {
                ProjectHVRFragment.this.showToast(ProjectHVRFragment.this.getString(R.string.hvr_ios_available));
                return;
            }
            Context context = ProjectHVRFragment.this.getContext();
            // getContext is null once the fragment is detached, and the tap is then ignored.
            if (context == null) {
                return;
            }
            // LOLLIPOP is SDK 21, which the dialog shows as Android "5.0".
            if (sdkInt < Build.VERSION_CODES.LOLLIPOP) {
                HvrHelper.showVersionTooLowDialog(context, "5.0");
                return;
            }
            int requiredSdk = 0;
            try {
                // For example, minVersion "26" on an SDK 24 device shows the too-low dialog with
                // androidVersionName(26). A value like "abc" is caught, leaves requiredSdk at 0
                // and passes.
                requiredSdk = Integer.parseInt(Objects.requireNonNull(minVersion));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (sdkInt < requiredSdk) {
                HvrHelper.showVersionTooLowDialog(context, HvrHelper.androidVersionName(requiredSdk));
                return;
            }
            int messageId;
            if (!TextUtils.isEmpty(hvrPackageName)) {
                if (ApkInstaller.isAvailable(hvrPackageName)) {
                    // With never-remind set, the app opens at once; otherwise a dialog offers to
                    // open it.
                    if (HvrHelper.INSTANCE.isNeverRemind(ProjectHVRFragment.this.requireContext())) {
                        ApkInstaller.launchApp(hvrPackageName);
                        return;
                    }
                    HvrHelper.showOpenHvrDialog(context, hvrPackageName);
                    return;
                }
                // When ApkInstaller does not report hvrPackageName as installed, the download tip is
                // shown with hvrDownloadUrl instead.
                if (!TextUtils.isEmpty(hvrDownloadUrl)) {
                    HvrHelper.showDownloadDialog(context, hvrDownloadUrl);
                    return;
                }
                // The package is not reported as installed and there is no download link, so the
                // toast uses get_hvr_download_address_failed. An empty package name uses
                // get_hvr_failed instead.
                messageId = R.string.get_hvr_download_address_failed;
            } else {
                messageId = R.string.get_hvr_failed;
            }
            ProjectHVRFragment.this.showToast(ProjectHVRFragment.this.getString(messageId));
        }
    };

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_proejct_hvr, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindArguments(view);
    }

    public final void bindViews(View view) {
        this.projectImage = view.findViewById(R.id.imv_project);
        // The method reference sends taps to vrClickListener, which checks the view id again.
        view.findViewById(R.id.item_house_vr).setOnClickListener(this.vrClickListener::onClick);
    }

    public void bindArguments(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys leave these fields null, and TextUtils.isEmpty treats null as empty in
            // the click handler.
            this.iosUrl = arguments.getString("key_ios_url");
            this.hvrPackageName = arguments.getString(HvrHelper.pkgKey);
            this.hvrDownloadUrl = arguments.getString(HvrHelper.downloadUrlKey);
            this.minVersion = arguments.getString(HvrHelper.versionKey);
            String coverId = arguments.getString("key_project_cover");
            // An empty or absent cover id skips loading, so projectImage is left untouched.
            if (!TextUtils.isEmpty(coverId)) {
                // ApiService.client turns the id into a preview URL; ic_default_project is passed
                // as both the placeholder and the error image.
                String coverUrl = ApiService.client.getFilePreviewUrl(coverId);
                ImageLoader.loadImageWithTransformNoListener(getContext(), coverUrl, R.drawable.ic_default_project, R.drawable.ic_default_project, 2, this.projectImage);
            }
        }
    }
}
