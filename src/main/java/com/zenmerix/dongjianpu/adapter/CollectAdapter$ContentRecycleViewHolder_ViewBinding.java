/*
 * Fills a CollectAdapter.ContentRecycleViewHolder's title and cancle fields from its row view, and
 * clears them again on unbind. The holder is kept only between those two calls.
 */
package com.zenmerix.dongjianpu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class CollectAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private CollectAdapter.ContentRecycleViewHolder target;

  public CollectAdapter$ContentRecycleViewHolder_ViewBinding(CollectAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another class, and
    // the quoted field name goes into that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_collection_title, "field 'title'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.adapter_collection_cancle, "field 'cancle'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.ContentRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancle = null;
  }
}
