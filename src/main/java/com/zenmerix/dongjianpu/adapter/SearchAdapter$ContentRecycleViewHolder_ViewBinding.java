/*
 * Looks up seven views of a search result row by id and stores them in the
 * SearchAdapter.ContentRecycleViewHolder, so the adapter can fill them without searching the row
 * again. unbind drops every reference to the views and to the holder.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class SearchAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ContentRecycleViewHolder target;

  public SearchAdapter$ContentRecycleViewHolder_ViewBinding(SearchAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here at once, with the quoted field name in
    // the exception message.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_search_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_search_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.adapter_search_time, "field 'time'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.adapter_search_count, "field 'count'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_search_name, "field 'name'", TextView.class);
    target.jiaoXue = Utils.findRequiredViewAsType(source, R.id.adapter_search_jiao_xue, "field 'jiaoXue'", TextView.class);
    target.viewImg = Utils.findRequiredViewAsType(source, R.id.adapter_search_time_viewimg, "field 'viewImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ContentRecycleViewHolder target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
    target.count = null;
    target.name = null;
    target.jiaoXue = null;
    target.viewImg = null;
  }
}
