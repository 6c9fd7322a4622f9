/*
 * Bottom sheet for sharing a video: a row of recent chat conversations and a grid of nine share
 * actions. Picking a conversation reports type 2 with that conversation; picking an action
 * reports type 1 with the action's index (0 private message, 1 group, 2 WeChat, 3 moments, 4 QQ,
 * 5 QQ zone, 6 Weibo, 7 report, 8 collect). The handler decides what happens and dismisses.
 * show() sets the collect flag and handler before committing, because onCreateDialog reads them.
 */
package com.mireza.app.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.mireza.app.R;
import com.mireza.app.adapter.circle.LatestImMsgAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Both public fields come from show() and are read when the dialog is built and on each row or
 * cell tap; the cancel button only dismisses and never reaches the handler.
 */
public class ShareVideoDialogFragment extends BaseDialogFragment {
    public ShareHandler handler;
    public boolean isCollect;

    /**
     * Same order as the labels built in onCreateDialog and indexed by cell position; slot 8 is
     * swapped for icon_collect_ed when isCollect is true.
     */
    private static final int[] ICONS = {R.drawable.icon_share_im, R.drawable.icon_share_tgt, R.drawable.icon_chat_firend,
            R.drawable.icon_chat_firends, R.drawable.icon_qq, R.drawable.icon_qq_zone, R.drawable.icon_weibo,
            R.drawable.icon_report, R.drawable.icon_collect};

    /**
     * type is 1 for a grid action, with item as its index and a null conversation, or 2 for a
     * recent conversation, with item 0.
     */
    public interface ShareHandler {
        void share(int type, int item, Conversation mConversation);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.share_video_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        RecyclerView rvIm = view.findViewById(R.id.rv_im);
        // An empty list hides the conversation row, but an adapter is still attached to it.
        List<Conversation> conversations = JMessageClient.getConversationList();
        rvIm.setVisibility(conversations.isEmpty() ? View.GONE : View.VISIBLE);
        rvIm.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        LatestImMsgAdapter imAdapter = new LatestImMsgAdapter(getActivity(), conversations);
        // Passes the tapped conversation with type 2 and item 0; the fragment itself does not
        // dismiss here.
        imAdapter.setItemListener(obj -> handler.share(2, 0, obj));
        rvIm.setAdapter(imAdapter);

        // Nine labels whose positions are the item indices sent to the handler; the last one reads
        // as already collected when isCollect is true, so isCollect has to be set before the
        // dialog is created.
        List<String> labels = Arrays.asList("私信好友", "分享到同购团", "分享微信", "分享朋友圈", "分享QQ",
                "分享空间", "分享微博", "举报", isCollect ? "已收藏" : "收藏");
        RecyclerView rvShare = view.findViewById(R.id.rv_share);
        // Five columns, so the nine actions fill one full row and four cells of a second row.
        rvShare.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvShare.setAdapter(new ShareItemAdapter(getActivity(), labels));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the full display width in pixels, while the height keeps the window's
        // current value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Anchors the sheet to the bottom edge of the screen.
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * Fields are assigned before the transaction commits, because onCreateDialog runs afterwards
     * and reads them.
     */
    public void show(boolean isCollect, FragmentManager fm, ShareHandler handler) {
        this.isCollect = isCollect;
        this.handler = handler;
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            // Empty tag; any exception from showing is printed and swallowed, so the sheet simply
            // does not appear.
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One share_item cell per label; the cell's position is the item index sent to the handler.
     */
    class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.ViewHolder> {
        private final Context context;
        private final List<String> data;

        ShareItemAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.share_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tv_name.setText(data.get(position));
            // Only position 8 depends on isCollect; every other cell takes ICONS[position], so the
            // label list cannot be longer than ICONS' nine entries.
            int icon = position == 8 && isCollect ? R.drawable.icon_collect_ed : ICONS[position];
            holder.iv_icon.setBackground(context.getResources().getDrawable(icon));
            // The lambda captures this bind's position; the label list is fixed-size and never
            // altered here, so that position stays correct.
            holder.itemView.setOnClickListener(v -> handler.share(1, position, null));
        }

        @Override
        public int getItemCount() {
            // Nine for the label list built in onCreateDialog.
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_icon;
            TextView tv_name;

            ViewHolder(View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
