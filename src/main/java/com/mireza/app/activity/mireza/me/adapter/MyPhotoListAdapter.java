/*
 * Binds each photo or video entry into a my_photo_item cell through BaseAdapter's convert, and
 * turns taps into either a fullscreen video player or the PhotoViewActivity gallery. Video entries
 * (photoType 2) get a play icon and a frame thumbnail built from the video URL. Other entries load
 * their image and may show the iv_benren badge. setShow_check_box switches every cell into a
 * selection mode. In that mode each entry's own check field holds the tick state, so the state
 * survives rebinding and scrolling.
 */
package com.mireza.app.activity.mireza.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mireza.app.R;
import com.mireza.app.activity.PhotoViewActivity;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.PhotoListResp;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.JcVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoListAdapter extends BaseAdapter<PhotoListResp.PhotoListItem> {

    public MyPhotoListAdapter.OnItemClickListener itemClickListener;
    public void setOnItemBtnClickListener(MyPhotoListAdapter.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * When true, every cell shows a check box and the iv_benren badge is suppressed; change it
     * only through the setter so the cells are redrawn.
     */
    boolean show_check_box = false;
    /**
     * Same list reference handed to the superclass, kept here because an image tap has to scan
     * every entry to build the gallery.
     */
    List<PhotoListResp.PhotoListItem> datas;

    public MyPhotoListAdapter(Context mContext, List<PhotoListResp.PhotoListItem> datas) {
        super(mContext,datas);
        this.datas = datas;
    }

    public void setShow_check_box(boolean show_check_box) {
        this.show_check_box = show_check_box;
        // A full redraw is required because check-box and badge visibility are decided only inside
        // convert.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, PhotoListResp.PhotoListItem item, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageView iv_benren = holder.getView(R.id.iv_benren);
        ImageView iv_check_box = holder.getView(R.id.iv_check_box);
        ImageView iv_play = holder.getView(R.id.iv_play);

        if (item.photoType == 2){
            iv_play.setVisibility(View.VISIBLE);
            iv_benren.setVisibility(View.GONE);
            // The thumbnail is the video URL plus a frame-request suffix, loaded into the same
            // ImageView used for pictures.
            ImageUtil.loadImg(mContext,iv_img, NetConfig.getInstance().getBaseImageUrl() + item.photoVideo + "?vframe/jpg/offset/0");

        }else {
            iv_play.setVisibility(View.GONE);
            ImageUtil.loadImg(mContext,iv_img, NetConfig.getInstance().getBaseImageUrl() + item.photoImg);

            // Both branches set visibility because holders are reused, so a badge left on from an
            // earlier item must be cleared.
            if (item.authStatus == 2 && !show_check_box){
                iv_benren.setVisibility(View.VISIBLE);
            }else {
                iv_benren.setVisibility(View.GONE);
            }
        }

        if (show_check_box){
            iv_check_box.setVisibility(View.VISIBLE);
            if (item.check){
                ImageUtil.loadIcon(iv_check_box, R.drawable.icon_filtrate_check);
            }else {
                ImageUtil.loadIcon(iv_check_box, R.drawable.icon_filtrate_un_check);
            }
        }else {
            iv_check_box.setVisibility(View.GONE);
        }

        // Flips the item's own flag and redraws only this icon without notifying the adapter, so
        // the selection lives entirely in the items' check fields.
        iv_check_box.setOnClickListener(v -> {
            item.check = !item.check;
            if (item.check){
                ImageUtil.loadIcon(iv_check_box, R.drawable.icon_filtrate_check);
            }else {
                ImageUtil.loadIcon(iv_check_box, R.drawable.icon_filtrate_un_check);
            }
        });


        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.photoType == 2){
                    JcVideoPlayer.startFullscreen(mContext, JCVideoPlayerStandard.class, NetConfig.getInstance().getBaseImageUrl() + item.photoVideo, "");
                }else {
                    // Collects only photoType 1 URLs, so index counts within that filtered list
                    // rather than the adapter position. For example, with types [1,2,1] a tap on
                    // the third entry gives two paths and index 1. If photoIds repeat, the last
                    // match wins. An entry whose type is neither 1 nor 2 is not collected, so its
                    // index stays -1.
                    int index = -1;
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++){
                        if (datas.get(i).photoType == 1){
                            if (datas.get(i).photoId.equals(item.photoId)){
                                index = paths.size();
                            }
                            paths.add(NetConfig.getInstance().getBaseImageUrl() + datas.get(i).photoImg);
                        }
                    }
                    //显示图片列表
                    Intent in = new Intent(mContext, PhotoViewActivity.class);
                    in.putStringArrayListExtra("PATHS", paths);
                    in.putExtra("position", index);
                    mContext.startActivity(in);
                }

            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.my_photo_item;
    }

    public interface OnItemClickListener {
        void itemClick(int oldP, int newP);
    }


}
