/*
 * Binds a person's photo posts: each row shows the creation date and a nested grid of that post's
 * images. The grid is built from the comma-separated topicImage string and shown through
 * CirclePhoneChildAdapter.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.adapter.circle.CirclePhoneChildAdapter;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.model.PersonPhotoRspEntity;
import com.mireza.app.model.TieTuhmbInfo;
import com.mireza.app.view.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class PersonPhotoAdapter extends BaseAdapter<PersonPhotoRspEntity.PhotoInfo> {
      public PersonPhotoAdapter(Context context, List<PersonPhotoRspEntity.PhotoInfo> list, boolean showLoadMore) {
        super(context, list, showLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.person_photo_list_item;
    }

    @Override
    protected void convert(ViewHolder holder, PersonPhotoRspEntity.PhotoInfo info, int position) {
        TextView tvCreateData = (TextView) holder.getView(R.id.tv_create_date);
        tvCreateData.setText(info.createDateStr);
        RecyclerView reImg = (RecyclerView) holder.getView(R.id.recycler_photo);
        // Each comma-separated part becomes one TieTuhmbInfo. An empty topicImage still yields one
        // entry with an empty url, because splitting "" gives one empty string; a null one throws
        // NullPointerException.
        String[] array = info.topicImage.split(",");
        List<TieTuhmbInfo> images = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            TieTuhmbInfo imgFile = new TieTuhmbInfo();
            imgFile.url = array[i];
            images.add(imgFile);
        }
        CirclePhoneChildAdapter adapter = new CirclePhoneChildAdapter(mContext, images, info.topicImage);
        // Columns follow the image count: 1 image gives 1 column, 2 or 4 give 2, 3 and 5 to 9 give
        // 3, and any other count keeps the default 3.
        int spanCount = 3;
        switch (images.size()) {
            case 1:
                spanCount = 1;
                break;
            case 2:
            case 4:
                spanCount = 2;
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                spanCount = 3;
                break;
        }

        // A fresh GridLayoutManager is set on every bind because the span count changes from post
        // to post.
        reImg.setLayoutManager(new GridLayoutManager(reImg.getContext(), spanCount));
        // The nested RecyclerView is reused across binds, so the decoration is added only the
        // first time; adding it on every bind would stack offsets.
        if (reImg.getItemDecorationCount() == 0){
            reImg.addItemDecoration(new GridDecoration(reImg.getContext(), 8, reImg.getContext().getResources().getColor(R.color.transparent)) {
                @Override
                public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                    return new boolean[]{false,false,true,true};
                }
            });
        }


        reImg.setVisibility(View.VISIBLE);
        reImg.setAdapter(adapter);
    }

}
