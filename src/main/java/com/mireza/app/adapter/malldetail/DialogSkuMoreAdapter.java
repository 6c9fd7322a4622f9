/*
 * Lists product spec groups, one row per TypeInfo, each showing its options as chips in a
 * FlexboxLayout, and keeps each choice in the option's isSel flag. When a row is bound, it joins
 * the selected options of the other rows with $ and enables only the options whose completed code
 * appears in the valid code list. A tap updates the flags, rebinds every row so availability is
 * recomputed, and sends the full selected code to ClickTypeButtonListener, which must be set
 * before the first tap.
 */
package com.mireza.app.adapter.malldetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mireza.app.R;
import com.mireza.app.model.malldetail.SkuTypeProRspEntity;

import java.util.ArrayList;
import java.util.List;

public class DialogSkuMoreAdapter extends RecyclerView.Adapter<DialogSkuMoreAdapter.MyViewHolder> implements View.OnClickListener{
    private Context mContext;
    private ClickTypeButtonListener mListener;
    private List<SkuTypeProRspEntity.TypeInfo> mList = new ArrayList<>();
    private List<String> mSkuNormCodeList = new ArrayList<>();

    /**
     * Keeps the caller's lists rather than copies, so isSel changes made here show up on the same
     * TypeInfo objects the caller holds.
     */
    public DialogSkuMoreAdapter(Context context, List<SkuTypeProRspEntity.TypeInfo> list, List<String> codeList) {
        mContext = context;
        mList = list;
        mSkuNormCodeList = codeList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sku_more_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        SkuTypeProRspEntity.TypeInfo typeInfo = mList.get(position);

        // Builds a template in row order. Each other row adds its selected normCode plus "$", and
        // this row adds the placeholder "curcode$". With rows colour then size, colour C1 selected
        // and this being the size row, the template is "C1$curcode$". A row with nothing selected
        // adds nothing, so the key comes out shorter.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mList.size(); i++) {
            if (i != position) {
                for (SkuTypeProRspEntity.TypeChildInfo selChildInfo : mList.get(i).itemChildList) {
                    if (selChildInfo.isSel) {
                        buffer.append(selChildInfo.normCode);
                        buffer.append("$");
                        break;
                    }
                }
            } else {
                buffer.append("curcode");
                buffer.append("$");
            }
        }
        String curCodeStr = buffer.toString();
        holder.tv_type_tile.setText(typeInfo.normName);

        // The holder may be recycled, so chips from the previous bind are removed before this
        // row's options are added.
        holder.flex_type.removeAllViews();
        for (int k = 0; k < typeInfo.itemChildList.size(); k++) {
            final SkuTypeProRspEntity.TypeChildInfo childInfo = typeInfo.itemChildList.get(k);
            @SuppressLint("InflateParams")
            View line = LayoutInflater.from(holder.flex_type.getContext()).inflate(R.layout.mail_flex, null);
            TextView tv_name = line.findViewById(R.id.tv_name);

            tv_name.setBackground( mContext.getDrawable(R.drawable.bt_mall_type_selector));

            // Fills the placeholder with this option: option S2 turns "C1$curcode$" into "C1$S2$".
            String curCode = curCodeStr.replace("curcode", childInfo.normCode);
            if (childInfo.isSel) {
                childInfo.isSel = true;
                tv_name.setSelected(true);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.bt_text_color));
            } else {
                childInfo.isSel = false;
                tv_name.setSelected(false);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.blackText6));
            }
            //两边同时存在，才可点击
            if (mSkuNormCodeList.contains(curCode)) {
                tv_name.setEnabled(true);
            } else {
                // Options whose code is not in the list get the disabled background and colour,
                // overriding any selected styling set above. A disabled view does not deliver taps
                // to the listener set below.
                tv_name.setEnabled(false);
                tv_name.setBackground( mContext.getDrawable(R.drawable.bt_mall_type_unabled));
                tv_name.setTextColor(mContext.getResources().getColor(R.color.font_grey3));;
            }
            tv_name.setText(childInfo.normName);
            tv_name.setTag(childInfo.normCode);
            holder.flex_type.addView(line);

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one option per row can be selected, so all siblings are cleared before
                    // the tapped one is set.
                    for (SkuTypeProRspEntity.TypeChildInfo type: typeInfo.itemChildList
                    ) {
                        type.isSel = false;
                    }
                    childInfo.isSel = true;
                    // Rebinds every row, because changing this row's selection changes which
                    // options in the other rows form valid codes.
                    notifyDataSetChanged();

                    //每层都找一个选中属性，拼成code传回去
                    StringBuffer typeCode = new StringBuffer();
                    // Walks the rows in order and takes the first selected option of each. With C1
                    // and S2 chosen, the listener gets "C1$S2$", including the trailing $. Rows
                    // without a selection are skipped.
                    for (SkuTypeProRspEntity.TypeInfo info: mList
                    ) {

                        for (SkuTypeProRspEntity.TypeChildInfo cicInfo: info.itemChildList
                        ) {
                            if (cicInfo.isSel) {
                                typeCode.append(cicInfo.normCode);
                                typeCode.append("$");
                                break;
                            }
                        }

                    }
                    String sTypeCode = typeCode.toString();
                    mListener.onSelTypeButton(sTypeCode);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onClick(View view) {

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_type_tile;
        private FlexboxLayout flex_type;


        public MyViewHolder(final View itemView) {
            super(itemView);

            tv_type_tile = itemView.findViewById(R.id.tv_type_tile);
            flex_type = itemView.findViewById(R.id.flex_type);

        }
    }



    public interface ClickTypeButtonListener {
        void onSelTypeButton(String typeCode);
    }

    public void setClickTypeButtonListener(ClickTypeButtonListener listener) {
        mListener = listener;
    }
}
