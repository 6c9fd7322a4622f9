/*
 * Shows interest tags in a three-column grid and submits the selected ones. initData fills the
 * interests list in place, and the adapter holds that same list. Item clicks reported by the
 * adapter call calcNextBtn, which reads each item's is_sel flag. The next button submits the
 * selected ids as a comma-joined string with certificationPhase "2". After a reply from the
 * server, it always moves on to SetUserInfoSelfActivity.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.login.adapter.InterestAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.InterestItem;
import com.mireza.app.model.InterestRes;
import com.mireza.app.model.LoginRes;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetUserInfoInterestActivity extends NewBaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * The adapter receives this same list instance. For that reason initData clears and refills it
     * rather than replacing it.
     */
    List<InterestItem> interests=new ArrayList<>();
    InterestAdapter mAdapter;
    @Override
    public int getContentView() {
        return R.layout.activity_set_userinfo_interest;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)//解决状态栏和布局重叠问题
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .init();

        mAdapter = new InterestAdapter(mContext,interests);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(mAdapter);
        // Recalculates the button after every item tap, so its look follows the selection.
        mAdapter.setOnItemClickListener(new InterestAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                calcNextBtn();
            }
        });
    }

    @Override
    public void initData() {
        NetTool.getApi().getInterests(AppUserInfo.getInstance().token,"ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<InterestRes>>() {
                    @Override
                    public void onData(V2BaseResponse<InterestRes> response) {
                        // On a failed response the list keeps its previous contents, which are
                        // empty on first load.
                        if (response.isSuccess()) {
                            interests.clear();
                            interests.addAll(response.data.list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }

    @OnClick(R.id.tv_next_step)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step:
                if (HelpUtils.isEffectiveClick()){
                    // calcNextBtn both repaints the button and gates the submit. submit only runs
                    // when at least one item is selected.
                    if (calcNextBtn()) {
                        submit();
                    }
                }
                break;
        }
    }

    /**
     * 提交兴趣
     */
    private void submit() {
        // Each selected id is prefixed with a comma; for example, selected ids 3 and 7 give
        // ",3,7". substring(1) drops the first comma to give "3,7". This needs at least one
        // selection, which onClick ensures through calcNextBtn.
        String tags="";
        for (int i = 0; i <interests.size() ; i++) {
            if (interests.get(i).is_sel){
                tags += ","+interests.get(i).id;
            }
        }
        String ids = tags.substring(1);
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Sends certificationPhase "2" together with the ids. The head screen sends "4" in its own
        // request.
        map.put("certificationPhase", "2");
        map.put("preferenceIds", ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().updateUserExtend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> response) {
                        dismissProgressDialog();
                        // Both branches open SetUserInfoSelfActivity and finish. A rejected submit
                        // only adds a toast with the server message.
                        if (response.isSuccess()) {
                            AppUserInfo.getInstance().userInfo = response.data;
                            HelpUtils.updateUser();
                            startActivity(new Intent(mContext, SetUserInfoSelfActivity.class));
                            finish();
                        }else {
                            RxToast.showToast(response.message);
                            startActivity(new Intent(mContext, SetUserInfoSelfActivity.class));
                            finish();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network failure keeps this screen open, so the user can tap next
                        // again.
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }

    private boolean calcNextBtn() {
        boolean isOK=false;
        // The loop does not stop early; it scans every item and sets isOK if any is_sel is true.
        for (int i = 0; i < interests.size(); i++) {
            if (interests.get(i).is_sel) {
                isOK=true;
            }
        }
        if (isOK) {
            tvNextStep.setBackground(getResources().getDrawable(R.drawable.btn_set_user_nex_step));
        } else {
            tvNextStep.setBackground(getResources().getDrawable(R.drawable.btn_set_user_nex_step_unclick));
        }
        return isOK;
    }
}
