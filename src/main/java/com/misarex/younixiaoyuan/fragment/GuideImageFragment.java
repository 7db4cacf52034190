/*
 * Shows one guide page: a drawable plus two lines of text, supplied when the fragment is created
 * and placed into its views once the layout is ready.
 */
package com.misarex.younixiaoyuan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;

public class GuideImageFragment extends BaseFragment {

    @Bind(R.id.imageview)
    ImageView imageview;
    @Bind(R.id.tv_first)
    TextView tv_first;
    @Bind(R.id.tv_second)
    TextView tv_second;

    /**
     * Stores the values as fragment arguments under "img", "first" and "second", which setupViews
     * reads back, so they survive when the framework recreates the fragment.
     */
    public static GuideImageFragment newInstance(int drawableId, String first, String second) {
        GuideImageFragment fragment = new GuideImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("img", drawableId);
        bundle.putString("first", first);
        bundle.putString("second", second);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    public void setupViews(View view) {
        // getArguments is null for an instance not built by newInstance, and a missing "img" reads
        // as 0.
        Bundle bundle = getArguments();
        final int resId = bundle.getInt("img");
        final String first = bundle.getString("first");
        final String second = bundle.getString("second");

        tv_second.setText(second);
        tv_first.setText(first);
        imageview.setImageResource(resId);
    }
}
