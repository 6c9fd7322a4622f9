/*
 * Shows an order payment dialog and works out how much is still owed once the user's ownTb balance
 * is applied to the order's proTb part. setData fills the labels, computes needPay and payTb, and
 * installs the two button handlers. Those handlers report back through OrderPayListener, which
 * must be set with setOrderPayListener before either button is tapped, or the tap throws a
 * NullPointerException.
 */
package com.mireza.app.adapter.malldetail;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.model.OrderCartSkuRspEntity;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.utils.HelpUtils;

public class DialogPayView extends LinearLayout {

    private Context mContext;
    private View mView;
    TextView tvOrderNo,tvProSb,tvProTb,btPay, btNoPay;
    private float needPay;
    private float payTb;
    private OrderPayListener mOrderPayListener;

    public DialogPayView(Context context) {
        super(context);
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.order_pay_dialog, this);

        tvOrderNo = mView.findViewById(R.id.tv_order_no);
        tvProSb = mView.findViewById(R.id.tv_pro_sb);
        tvProTb = mView.findViewById(R.id.tv_pro_tb);
        btPay = mView.findViewById(R.id.tv_pay);
        btNoPay = mView.findViewById(R.id.tv_no_pay);
    }


    public void setData(final OrderCartSkuRspEntity.OrderCartSkuData data, UserInfoRspEntity.UserInfo userInfo) {

        tvOrderNo.setText(data.orderId);
        tvProSb.setText(HelpUtils.getRMB(data.payGoldIngotPriceStr,data.payGoldPriceStr));
        tvProTb.setText(data.payGoldPriceStr);

        // All four strings must parse as numbers, because Float.parseFloat throws on null or
        // non-numeric text before any handler is installed.
        float proSb = Float.parseFloat(data.payGoldIngotPriceStr);
        float proTb = Float.parseFloat(data.payGoldPriceStr);
        float ownSb = Float.parseFloat(userInfo.goldIngotNumberStr);
        float ownTb = Float.parseFloat(userInfo.goldNumberStr);

        // Example with proSb 10 and proTb 5: ownTb 3 gives needPay 12 and payTb 3; ownTb 8 gives
        // needPay 10 and payTb 5; ownTb 0 or negative falls to the last branch, giving needPay 15
        // and payTb 0. When proTb is 0, the second branch wins even with no balance.
        if (ownTb > 0 && ownTb < proTb) {
            needPay = proSb + proTb - ownTb;
            payTb =ownTb;
        }else if (ownTb >= proTb) {
            needPay = proSb;
            payTb =proTb;
        }else { //无悦币
            needPay = proSb+ proTb;
            payTb =0;
        }

        // needPay + "" uses Float's string form, so 12 is shown as 12.0.
        btPay.setText(getNeedPayTxt(needPay + ""));

        btPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Amounts are multiplied by 100 and truncated to int, so needPay 12.0 is sent as
                // "1200". The third argument is payTb scaled the same way. needPay and payTb are read
                // at tap time, so they reflect the most recent setData call.
                mOrderPayListener.OrderPay(data.orderId, ""+ (int)(needPay*100),""+ (int)(payTb*100),data.productName);
            }
        });

        btNoPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mOrderPayListener.OrderNoPay(data.orderId);
            }
        });
    }

    public void setOrderPayListener(OrderPayListener orderPayListener) {
        mOrderPayListener = orderPayListener;
    }

    /**
     * Only the first two characters of the label get a white foreground span. The amount and the
     * remaining text keep the view's own text colour.
     */
    private SpannableStringBuilder getNeedPayTxt(String rmb) {
        StringBuffer  buffer = new StringBuffer()
                .append("微信支付")
                .append(rmb)
                .append("人民币");

        SpannableStringBuilder stylebuilder = new SpannableStringBuilder(buffer.toString());
        stylebuilder.setSpan(new ForegroundColorSpan(Color.WHITE),
                0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stylebuilder;
    }

    /**
     * Receives the results of the dialog's buttons. OrderPay gets the order id, the cash total and
     * the payTb amount as integer strings in hundredths, plus the product name. OrderNoPay gets
     * only the order id.
     */
    public interface OrderPayListener {
        void OrderPay(String orderNo,String totalAmount, String payAmountTb,String productName);
        void OrderNoPay(String orderNo);

    }
}
