/*
 * Shows one image in a fragment. newInstance puts the URL in the arguments bundle, onCreate reads
 * it back into imageUrl, and onCreateView inflates the layout and passes the URL to ImageLoader.
 * Keeping the URL in arguments rather than in a constructor lets the system rebuild the fragment
 * with its URL.
 */
package com.misarex.younixiaoyuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.utils.ImageLoader;

/**
 * One page of the image viewer (ImageShowActivity): the image at the URL it was made with,
 * fitted to the screen.
 */
public class ImageDetailFragment extends Fragment {
    private static final String ARG_URL = "url";

    private String imageUrl;

    /** A page showing the image at imageUrl; the URL survives the fragment being recreated. */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave imageUrl null, and that null is passed to the loader as is.
        imageUrl = getArguments() != null ? getArguments().getString(ARG_URL) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageLoader.loadImage(getActivity(), imageUrl, image);
        return view;
    }
}
