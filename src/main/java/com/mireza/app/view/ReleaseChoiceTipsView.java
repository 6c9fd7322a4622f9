/*
 * Centered chooser with two publish actions, video and topic, plus an upload progress panel that
 * follows UploadVideoProgressEvent. The fragment registers itself on the default EventBus in
 * onCreate and unregisters in onDestroyView. While it is registered, progress events arrive on the
 * main thread and show or hide the panel. The caller opens it through show, which stores the click
 * listener before the fragment is added.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gcssloop.widget.RCRelativeLayout;
import com.mireza.app.R;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.bean.UploadVideoProgressEvent;
import com.mireza.app.utils.HelpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseChoiceTipsView extends com.mireza.app.video.BaseDialogFragment {
    BtnClickListener btnClickListener;
    //处理上传进度代码
    RCRelativeLayout layout_video_upload_pro;
    TextView tv_pro;
    ProgressBar progressbar;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second registration from throwing if onCreate runs again
        // for the same instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.release_choice_layout, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Tapping ll_main dismisses the chooser.
        view.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.iv_send_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless a listener is set and HelpUtils.isEffectiveClick() is true;
                // the chooser is dismissed before the listener runs. The topic button below works
                // the same way.
                if(btnClickListener != null && HelpUtils.isEffectiveClick()){
                    dismiss();
                    btnClickListener.onSendVideo();
                }
            }
        });
        view.findViewById(R.id.layout_video_upload_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //什么也不处理,只用拦截点击事件
            }
        });
        view.findViewById(R.id.iv_send_tie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btnClickListener != null && HelpUtils.isEffectiveClick()){
                    dismiss();
                    btnClickListener.onSendTopic();
                }
            }
        });
        //对上传处理
        layout_video_upload_pro = (RCRelativeLayout)view.findViewById(R.id.layout_video_upload_pro);
        // These views are looked up in onCreateDialog, so the progress handlers below rely on the
        // dialog already being built.
        tv_pro = (TextView)view.findViewById(R.id.tv_pro);
        progressbar = (ProgressBar)view.findViewById(R.id.progressbar);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is set to the full screen width while the current height is kept; gravity then
        // centers the window.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams lla = getDialog().getWindow().getAttributes();
        lla.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lla);
    }

    public void show(FragmentManager fm, BtnClickListener listener) {
        // Stored before show(ft, ...) so the buttons see it; exceptions from show are printed and
        // swallowed.
        btnClickListener = listener;
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops progress events from reaching views that have been destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUploadVideoProgressEvent(UploadVideoProgressEvent event){
        // A pro of 101 hides the panel. Any other value updates it only while MyAppliction's
        // upload_video_ing flag is true, so late events after an upload ends are ignored.
        if(event.pro == 101){
            reset_upload_btn();
        }else{
            //判断主程序是否还继续在上传
            if(MyAppliction.getInstance().upload_video_ing){
                update_upload_pro(event.pro);
            }
        }
    }

    private void reset_upload_btn(){
        layout_video_upload_pro.setVisibility(View.GONE);
    }

    private void update_upload_pro(int pro){
        layout_video_upload_pro.setVisibility(View.VISIBLE);
        // 100 is shown as 99.9% and any other value as the plain number; the panel disappears only
        // when the 101 event arrives.
        if(pro == 100){
            tv_pro.setText("已上传99.9%");
        }else{
            tv_pro.setText("已上传"+pro+"%");
        }
    }

    public interface BtnClickListener{
        void onSendVideo();
        void onSendTopic();
    }
}
