/*
 * Binds the product detail section by rendering the product memo as HTML in a WebView. The memo is
 * wrapped by WebUtil.getHtmlData, passed through HelpUtils.modifyImagePath, and the result is
 * loaded directly as page data.
 */
package com.mireza.app.adapter.malldetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.malldetail.MallDetailWebMember;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.WebUtil;

import me.drakeet.multitype.ItemViewBinder;

public class MallDetailWebView extends ItemViewBinder<MallDetailWebMember, MallDetailWebView.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_pro_img, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MallDetailWebMember member) {
        String htmlData = HelpUtils.modifyImagePath( WebUtil.getHtmlData(member.getProductMemo()));

        // The page is loaded as inline data with a null base URL and a null history URL. It is
        // rebuilt from the memo on every bind, including when a recycled holder is bound again.
        holder.webProDetail.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        WebView webProDetail;
        ViewHolder(@NonNull View itemView) {
            super(itemView);

            webProDetail = itemView.findViewById(R.id.web_pro_detail);
        }
    }
}
