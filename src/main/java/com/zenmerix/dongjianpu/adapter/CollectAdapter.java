/*
 * Acts as the RecyclerView adapter for the collection list, showing one row per entry with a title
 * and a cancel icon. The row and its cancel icon report clicks through the same
 * OnItemClickListener with the same position, so the listener tells them apart by the view id.
 * Each title comes from either the song name or the title field, chosen by the static
 * CollectFragment.currentType at bind time. The type must therefore be set before setData triggers
 * a rebind.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.CollectListBean;
import com.zenmerix.dongjianpu.fragment.CollectFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty so getItemCount returns 0 before the first setData.
     */
    private List<CollectListBean.Data> collectList = new ArrayList<>();

    public CollectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<CollectListBean.Data> collectList) {
        // The caller's list is stored by reference, so a caller that edits it must call setData
        // again to refresh the rows.
        this.collectList = collectList;
        notifyDataSetChanged();
    }



    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_collection, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentRecycleViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });
        holder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });
        // Any currentType other than 1 falls to getTitle, so an entry lacking the field for the
        // current type shows a null title.
        if (CollectFragment.currentType == 1) {//动简谱
            holder.title.setText(collectList.get(position).getSong_name());
        }else {
            holder.title.setText(collectList.get(position).getTitle());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return collectList.size();
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_collection_title)
        TextView title;
        @BindView(R.id.adapter_collection_cancle)
        ImageView cancle;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            // Fills title and cancel from the inflated row by their ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * view is either the whole row or the cancel icon; position is the index bound when the
         * row was last bound.
         */
        void OnItemClick(View view, int position);
    }
}
