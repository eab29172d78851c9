/*
 * Feeds a banner carousel. onCreateHolder inflates item_project_image, and the holder keeps a
 * reference to its item_auto_img view. onBindView then loads the preview URL for each path into
 * that view. The list given to the constructor is handed to BannerAdapter as its data.
 */
package com.renbebex.csgs.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbebex.csgs.R;
import com.youth.banner.adapter.BannerAdapter;

import app.core.net.api.ApiService;
import app.common.ui.ImageLoader;

import java.util.List;

/**
 * Banner adapter whose items are image paths. ApiService.client.getFilePreviewUrl turns each path into a
 * URL.
 */
public final class ProjectImageAdapter extends BannerAdapter<String, ProjectImageAdapter.ProjectImageViewHolder> {
    public ProjectImageAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ProjectImageViewHolder holder, String data, int position, int size) {
        // The image view supplies the context, and ic_default_project fills both drawable
        // arguments.
        ImageLoader.loadImageWithTransformNoListener(holder.getImageView().getContext(),
                ApiService.client.getFilePreviewUrl(data), R.drawable.ic_default_project,
                R.drawable.ic_default_project,2, holder.getImageView());
    }

    @Override
    public ProjectImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the banner's RecyclerView attach the view itself
        // while the view still gets layout params from parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_image, parent, false);
        return new ProjectImageViewHolder(view);
    }

    public static final class ProjectImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView getImageView() {
            return imageView;
        }

        public ImageView imageView;

        public ProjectImageViewHolder(View view) {
            super(view);
            // The view is looked up once per holder, so each bind reuses it instead of searching
            // the layout again.
            imageView = view.findViewById(R.id.item_auto_img);
        }
    }
}
