/*
 * Renders a CircleTalentListBean as a row holding a nested vertical RecyclerView that lists the
 * bean's PostbarsInfo entries through WaitAttentionAdapter. Each bind builds a fresh adapter and
 * layout manager, then registers a follow-click listener on the adapter. With a non-empty login
 * token, a tap calls makeFollow for that entry's userId on the io scheduler and handles the reply
 * on the main thread. Without a token, the tap opens LoginMainActivity instead.
 */
package com.mireza.app.adapter.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.circle.CirclePostbarsEntity1;
import com.mireza.app.model.circle.CircleTalentListBean;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class WaitAttentionBinder extends ItemViewBinder<CircleTalentListBean, WaitAttentionBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.attention_list_v_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CircleTalentListBean item) {
        // The adapter receives this same list reference, so flagging an entry in it later is
        // exactly what the adapter shows after notifyDataSetChanged.
        List<CirclePostbarsEntity1.PostbarsInfo> postbarsInfoList = item.list;
        // A new adapter and layout manager are set on every bind because a recycled holder may
        // still carry the previous bean's list.
        WaitAttentionAdapter mAdapter = new WaitAttentionAdapter(holder.recycler_attention.getContext(), postbarsInfoList);
        LinearLayoutManager manager = new LinearLayoutManager(holder.recycler_attention.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recycler_attention.setLayoutManager(manager);
        holder.recycler_attention.setAdapter(mAdapter);
        //关注点击事件
        mAdapter.setOnGuanzhuClickListener(new WaitAttentionAdapter.onGuanzhuClickListener(){
            @Override
            public void onClick(int position) {
                // TextUtils.isEmpty is true for both null and "", so either counts as logged out
                // and leads to the login screen.
                if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)){
                    //关注
                    NetTool.getApi().makeFollow(postbarsInfoList.get(position).userId, AppLoginInfo.getInstance().token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<BaseResponse>() {
                                @Override
                                public void onData(BaseResponse data) {
                                    // Only status 200 flips isGuanzhu; any other status leaves the
                                    // entry and its displayed state unchanged. The position
                                    // captured at click time is reused here to index the list.
                                    if (data.getStatus() == 200){
                                        postbarsInfoList.get(position).isGuanzhu = true;
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Failures go to BaseObserver's default handling, and the follow
                                // flag stays false.
                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                }
                            });
                }else {
                    // The nested list's own context starts the login activity, so no Activity
                    // reference has to be kept in this binder.
                    Intent intent = new Intent(holder.recycler_attention.getContext(), LoginMainActivity.class);
                    holder.recycler_attention.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Holds only the nested list found by id in attention_list_v_layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler_attention;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            recycler_attention = itemView.findViewById(R.id.recycler_attention);
        }
    }
}
