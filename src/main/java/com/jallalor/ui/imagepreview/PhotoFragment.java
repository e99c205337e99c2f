/*
 * Builds one full-screen preview page in code: a black FrameLayout holding a SmoothImageView that
 * Glide fills from the fragment arguments, with the thumbnail rectangle set as the zoom's start.
 * transformIn, transformOut and changeBg act on views that exist only after onCreateView has run;
 * before that, transformIn and changeBg do nothing and transformOut reports completion at once.
 */
package com.jallalor.ui.imagepreview;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * One page of the preview: the image at "key_path" (cached unless "key_cache" is false) on a
 * black ground; a tap goes back. The start page zooms in from "startBounds".
 */
public class PhotoFragment extends Fragment {
    private SmoothImageView imageView;
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        FrameLayout layout = new FrameLayout(requireContext());
        layout.setBackgroundColor(Color.BLACK);
        imageView = new SmoothImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The rectangle may be absent, in which case SmoothImageView fades instead of zooming.
        imageView.setStartBounds((Rect) args.getParcelable("startBounds"));
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no "key_cache" argument caching stays on; false sets DiskCacheStrategy.NONE and
        // skips the memory cache, so this load neither reads nor writes Glide's caches.
        boolean cache = args.getBoolean("key_cache", true);
        Glide.with(this).load(args.getSerializable("key_path"))
                .diskCacheStrategy(cache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .skipMemoryCache(!cache).into(imageView);
        layout.setOnClickListener(v -> requireActivity().onBackPressed());
        // The image view fills the frame and becomes clickable once it has a listener, so it needs
        // its own listener as well as the frame.
        imageView.setOnClickListener(v -> requireActivity().onBackPressed());
        root = layout;
        return layout;
    }

    public void transformIn() {
        if (imageView != null) {
            imageView.transformIn(null);
        }
    }

    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (imageView != null) {
            imageView.transformOut(listener);
        } else {
            // With no view there is nothing to animate, so the caller is told straight away that
            // the zoom-out has finished and can go on closing.
            listener.onTransformCompleted(SmoothImageView.Status.STATE_OUT);
        }
    }

    /** Background colour of the page. */
    public void changeBg(int color) {
        if (root != null) {
            root.setBackgroundColor(color);
        }
    }
}
