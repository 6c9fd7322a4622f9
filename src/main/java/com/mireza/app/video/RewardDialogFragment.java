/*
 * Shows a centred, non-cancelable dialog with a user's weekly rank and reward amounts, built from
 * a JSON record. show() parses the JSON into a WeekTaskRecord and stores the result handler before
 * committing the transaction, and onCreateDialog then reads both. The OK and close buttons report
 * to the handler, which decides what happens next.
 */
package com.mireza.app.video;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mireza.app.R;
import com.mireza.app.model.WeekTaskRecordRspEntity;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.JsonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDialogFragment extends BaseDialogFragment {
    /**
     * Read by the button listeners, so it must be set through show() before either button is
     * tapped.
     */
    public ResultHandler handler;
    /**
     * Filled only by show(); onCreateDialog reads it without a null check, so the dialog must not
     * be created before show() has run.
     */
    WeekTaskRecordRspEntity.WeekTaskRecord record;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.record_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);// 创建自定义样式dialog

        dialog.setContentView(view);
        // Back presses and outside taps are ignored, so the dialog closes only when the handler
        // acts on sendOk.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // OK reports true and the close icon reports false; neither listener dismisses the dialog
        // itself.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> handler.sendOk(true));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> handler.sendOk(false));
        CircleImageView civHead = (CircleImageView) view.findViewById(R.id.img_head);
        TextView tvRank = (TextView) view.findViewById(R.id.tv_rank);
        ImageView ivSB = (ImageView) view.findViewById(R.id.iv_sb);
        ImageView ivTB = (ImageView) view.findViewById(R.id.iv_tb);
        TextView tvSB = (TextView) view.findViewById(R.id.tv_sb);
        TextView tvTB = (TextView) view.findViewById(R.id.tv_tb);

        ImageUtil.loadPersonImage(getContext(), civHead, record.userImg, R.drawable.st_avatar);
        tvRank.setText("" + record.rank);
        // Both amounts are shown only when isSignancor is the string "1"; otherwise the iv_sb icon
        // and tv_sb text are hidden and only rewardGold is shown.
        if ("1".equals(record.isSignancor)) {
            tvSB.setText("" + record.rewardGoldIngot);
            tvTB.setText("" + record.rewardGold);
        } else {
            ivSB.setVisibility(View.GONE);
            tvSB.setVisibility(View.GONE);
            tvTB.setText("" + record.rewardGold);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The window takes the full screen width measured from the default display and keeps the
        // height already set on its attributes.
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    public void show(String record, FragmentManager fragmentManager, ResultHandler handler) {
        // JSON parsing happens here, before the fragment is added, so a record that does not parse
        // reaches onCreateDialog in whatever form JsonUtils.json2Class returns.
        this.record = JsonUtils.json2Class(record, WeekTaskRecordRspEntity.WeekTaskRecord.class);
        this.handler = handler;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResultHandler {
        void sendOk(boolean isOk);
    }
}
