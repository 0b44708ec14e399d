/*
 * Base for the app's fragments: each subclass names a layout and a presenter, and the view is set
 * up in one place.
 */
package com.zenmerix.dongjianpu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;

/** Inflates getLayoutId(), binds its views with ButterKnife and builds the presenter. */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;

    protected abstract int getLayoutId();

    public abstract P buildPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // mPresenter stays null until this line runs, so nothing before view creation can use it.
        mPresenter = buildPresenter();
        return view;
    }
}
