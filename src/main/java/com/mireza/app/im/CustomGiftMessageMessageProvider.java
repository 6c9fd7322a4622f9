/*
 * Renders gift messages in the chat view. Binding parses the message content into CustomGiftBean
 * and deletes messages whose content cannot be parsed. It then loads the gift image. For received
 * messages it shows a claim button whose text follows the message's "status" expansion entry.
 * Clicking an unclaimed gift posts ReceiveGiftEvent on the default EventBus. isMessageViewType
 * routes only CustomGiftMessage to this provider, and getSummarySpannable gives its preview text.
 */
package com.mireza.app.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mireza.app.R;
import com.mireza.app.bean.ReceiveGiftEvent;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.JsonUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomGiftMessageMessageProvider extends BaseMessageItemProvider<CustomGiftMessage> {

    public CustomGiftMessageMessageProvider() {
        // mConfig comes from BaseMessageItemProvider; this turns on read-state display for gift
        // items.
        mConfig.showReadState = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.im_item_gift, viewGroup, false);
        ViewHolder holder = new ViewHolder(view.getContext(), view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder holder1, CustomGiftMessage customMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        CustomGiftBean bean = JsonUtils.json2Class(customMessage.getContent(), CustomGiftBean.class);
        ImageView iv_gift_img = holder.getView(R.id.iv_gift_img);
        if (bean == null) {
            // 内容无法解析的礼物消息直接删除
            IMCenter.getInstance().deleteMessages(uiMessage.getConversationType(), uiMessage.getTargetId(), new int[]{uiMessage.getMessage().getMessageId()}, null);
            return;
        }
        ImageUtil.loadPhotoImg(iv_gift_img.getContext(), iv_gift_img, bean.img);
        View rl_gift = holder.getView(R.id.rl_gift);

        // Sent gifts hide the claim area entirely, so only the receiver ever sees the button.
        if(uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)) {
            rl_gift.setVisibility(View.GONE);
        } else {
            rl_gift.setVisibility(View.VISIBLE);
            // Status mapping: "1" shows claimed and "2" shows expired. An empty or any other value
            // shows the claim button, so an expansion status of "3" still allows claiming.
            String statu = "";
            if (uiMessage.getMessage().getExpansion() != null
                    && !TextUtils.isEmpty(uiMessage.getMessage().getExpansion().get("status"))) {
                statu = uiMessage.getMessage().getExpansion().get("status");
            }
            rl_gift.setOnClickListener(null);
            if ("1".equals(statu)) {
                holder.setText(R.id.tv_gift_btn, "已领取");
            } else if ("2".equals(statu)) {
                holder.setText(R.id.tv_gift_btn, "已过期");
            } else {
                holder.setText(R.id.tv_gift_btn, "点击领取");
                rl_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries the UiMessage and the gift's rewardRecordId to
                        // EventBus subscribers.
                        EventBus.getDefault().post(new ReceiveGiftEvent(uiMessage, bean.rewardRecordId));
                    }
                });
            }

        }



    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof CustomGiftMessage) {
            return true;
        }
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CustomGiftMessage customMessage) {
        // The preview text is fixed and does not depend on the message content.
        return new SpannableString("[礼物]");
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, CustomGiftMessage customMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Item clicks do nothing here; claiming goes only through the rl_gift listener set during
        // binding.
        return false;
    }
}
