/*
 * Binds one evaluation row per order item, showing the product image, an integer star rating, a
 * review text box and a nested three-column grid of upload slots. No separate UI state is kept:
 * every edit is written straight back into the bound orderItemListInfo (proStarNum,
 * evaluationContent, uploadImg), so the caller reads the finished review from the same list it
 * passed in. Each bind builds a fresh EveluationUploadImgAdapter over the item's uploadImg list
 * and hands it the row position, which that adapter puts into its click events.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.OrderDetailRspEntity;
import com.mireza.app.model.UploadImgInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCornerImageView;
import com.mireza.app.view.StarBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluationRecylerAdapter extends RecyclerView.Adapter<EvaluationRecylerAdapter.EvaluationViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Column count for the nested upload grid, so three upload slots sit on each grid row.
     */
    private int NUM_COLUMNS = 3;

    private List<OrderDetailRspEntity.orderItemListInfo> mList = new ArrayList<>();

    /**
     * The caller's list is stored as given, so edits the listeners make to its items are visible
     * to whoever owns the list.
     */
    public EvaluationRecylerAdapter(Context context, List<OrderDetailRspEntity.orderItemListInfo> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public EvaluationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_evaluation_item, parent, false);
        EvaluationViewHolder viewHolder = new EvaluationViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationViewHolder holder, int position) {
        OrderDetailRspEntity.orderItemListInfo itemInfo = mList.get(position);
        // HelpUtils.getImagePath receives all four image candidates and decides which path is
        // shown.
        String path = HelpUtils.getImagePath(itemInfo.infoImages, itemInfo.skuImages, itemInfo.productInfoImages, itemInfo.productCoverImg);
        ImageUtil.loadProductImage(mContext, holder.img_pro, path, R.drawable.bg_err_sale);
        // Integer mark mode is set before the listener is attached, so the mark stored on the item
        // should be a whole number even though the field holds a float.
        holder.starbar_pro.setIntegerMark(true);
        holder.starbar_pro.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                itemInfo.proStarNum = mark;
            }
        });

        // afterTextChanged copies the whole current text, so evaluationContent always matches the
        // box after the last keystroke rather than only the last change.
        if (holder.contentWatcher != null) {
            holder.tv_review_content.removeTextChangedListener(holder.contentWatcher);
        }
        holder.tv_review_content.setText(itemInfo.evaluationContent);
        holder.contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                itemInfo.evaluationContent = s.toString();
            }
        };
        holder.tv_review_content.addTextChangedListener(holder.contentWatcher);

        // An item with no upload entries gets one entry with uploadType "2", which the nested
        // adapter shows as its select view. After that the list has size 1, so later binds of the
        // same item do not add another.
        if (itemInfo.uploadImg.size() == 0) {
            UploadImgInfo imgInfo = new UploadImgInfo();
            imgInfo.uploadType = "2";
            itemInfo.uploadImg.add(imgInfo);
        }

        // Passing the row position lets a tapped slot name its row, e.g. slot 0 of row 2 is posted
        // as parent 2, position 0.
        EveluationUploadImgAdapter adapter = new EveluationUploadImgAdapter(mContext, itemInfo.uploadImg, position);
        holder.upload_photo_list.setLayoutManager(new GridLayoutManager(mContext, NUM_COLUMNS));
        holder.upload_photo_list.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the four child views looked up once from order_evaluation_item.
     */
    class EvaluationViewHolder extends RecyclerView.ViewHolder {
        private AllRoundCornerImageView img_pro;
        private StarBar starbar_pro;
        private EditText tv_review_content;
        private RecyclerView upload_photo_list;
        private TextWatcher contentWatcher;

        public EvaluationViewHolder(View itemView) {
            super(itemView);
            img_pro = itemView.findViewById(R.id.img_pro);
            starbar_pro = itemView.findViewById(R.id.starbar_pro);
            tv_review_content = itemView.findViewById(R.id.tv_review_content);
            upload_photo_list = itemView.findViewById(R.id.upload_photo_list);
        }
    }
}
