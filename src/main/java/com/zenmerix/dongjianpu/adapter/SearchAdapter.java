/*
 * Renders search results of two kinds in one row layout, choosing the layout per item by its type.
 * Type 1 items fill the title, summary, a category label, a tutorial marker and the author. Every
 * other type reads from getSecondData and shows song name, singer and arranger, hiding lines whose
 * text is empty. Because rows are recycled, both branches set the visibility of the content,
 * tutorial, name, time and image views, so a row never keeps the previous item's layout. The
 * static setColor highlights the first occurrence of a substring in the main color.
 */
package com.zenmerix.dongjianpu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty so getItemCount returns 0 before the first setData.
     */
    private List<ContentListBean.Content> contents = new ArrayList<>();
    private String searchText;

    public SearchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the list by reference and rebinds every row at once.
     */
    public void setData(List<ContentListBean.Content> contents, String searchText) {
        this.contents = contents;
        this.searchText = searchText;
        notifyDataSetChanged();
    }


    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search, parent, false);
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
        ContentListBean.Content bean = contents.get(position);
        // Type 1 selects the fields filled from the item itself; any other value goes to the
        // getSecondData branch.
        if (bean.getType() == 1) {
            holder.title.setText(bean.getTitle());
            holder.time.setText(MathUtils.formatBigNum(bean.getViewnum()));
            holder.content.setText(bean.getSummary());
            holder.content.setVisibility(View.VISIBLE);
            // The category id picks the label: "10" gives 六线简谱, while "2", any other id, null or
            // empty all give 图片简谱; for example "5" shows 图片简谱.
            String itemType = bean.getCatid();
            if (!TextUtils.isEmpty(itemType)) {
                if (itemType.equalsIgnoreCase("2"))
                    holder.count.setText("图片简谱");
                else if (itemType.equalsIgnoreCase("10"))
                    holder.count.setText("六线简谱");
                else holder.count.setText("图片简谱");
            } else holder.count.setText("图片简谱");
            // Tag "16" shows the tutorial marker; otherwise INVISIBLE hides it but keeps its
            // space, unlike GONE in the other branch.
            if (bean.getTag().equalsIgnoreCase("16"))
                holder.jiaoXue.setVisibility(View.VISIBLE);
            else holder.jiaoXue.setVisibility(View.INVISIBLE);
            holder.name.setText("制谱:" + bean.getUsername());
            holder.name.setVisibility(View.VISIBLE);
            // The image beside time is hidden in both branches.
            holder.viewImg.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        } else {
            // The song name, singer and arranger all come from the nested second data object.
            holder.title.setText(bean.getSecondData().getSong_name());
            holder.jiaoXue.setVisibility(View.GONE);
            holder.viewImg.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.count.setText("动态简谱");
            // TextUtils.isEmpty treats null and "" alike, so either hides the singer line.
            if (!TextUtils.isEmpty(bean.getSecondData().getSinger())) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText("歌手:" + bean.getSecondData().getSinger());
            } else holder.time.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getSecondData().getArranger())) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText("编曲:" + bean.getSecondData().getArranger());
            } else holder.name.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the first match only: for txt "hello world" and condition "world", indexOf is 6 and
     * the span covers 6 to 11. When there is no match, the plain string is returned.
     */
    public static CharSequence setColor(Context context, String txt, String condition) {
        int indexOf = txt.indexOf(condition);
        if (!txt.contains(condition)) {
            return txt;
        }
        Spannable spannable = new SpannableStringBuilder(txt);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the match
        // uncolored.
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainColor)), indexOf, indexOf + condition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_search_title)
        TextView title;
        @BindView(R.id.adapter_search_content)
        TextView content;
        @BindView(R.id.adapter_search_time)
        TextView time;
        @BindView(R.id.adapter_search_count)
        TextView count;
        @BindView(R.id.adapter_search_name)
        TextView name;
        @BindView(R.id.adapter_search_jiao_xue)
        TextView jiaoXue;
        @BindView(R.id.adapter_search_time_viewimg)
        ImageView viewImg;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            // Binds all seven views by id from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener serves every row; clicks are dropped while it is null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
