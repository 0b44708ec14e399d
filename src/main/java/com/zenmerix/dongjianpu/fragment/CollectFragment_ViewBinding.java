/*
 * Binds CollectFragment's four view fields and clears them again through ButterKnife. The
 * constructor looks up each id in the source view and casts it to the field's type, throwing if a
 * view is missing or has a different type. unbind nulls the fields and the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.zenmerix.dongjianpu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_collect_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomWeight = Utils.findRequiredViewAsType(source, R.id.fragment_collect_bottom_all, "field 'bottomWeight'", LinearLayout.class);
    target.tv_collect_tu = Utils.findRequiredViewAsType(source, R.id.fragment_search_zong_he, "field 'tv_collect_tu'", TextView.class);
    target.tv_collect_dong = Utils.findRequiredViewAsType(source, R.id.fragment_search_liu, "field 'tv_collect_dong'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any repeat unbind fail fast.
    this.target = null;

    target.recyclerView = null;
    target.bottomWeight = null;
    target.tv_collect_tu = null;
    target.tv_collect_dong = null;
  }
}
