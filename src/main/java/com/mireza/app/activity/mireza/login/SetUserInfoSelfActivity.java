/*
 * Collects the user's own profile details (profession, income, city, relationship status,
 * introduction, dating labels, expectations, WeChat) on one screen and sends them to the server
 * with updateUserExtend. initView loads the two-level province/city data from the bundled
 * city.json, and initData fetches the attribute option lists that the in-place pickers show. The
 * bound TextViews hold the chosen values: pickers write into them directly, and child activities
 * send text back through onActivityResult by request code. The province and city are the only
 * values also kept in fields. submit checks the TextViews, posts the profile and moves to the next
 * setup screen; jumpInput skips the details and only advances the phase.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.UserAttributes;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.GetJsonDataUtil;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.JsonUtils;
import com.mireza.app.utils.city.bean.JsonBean;
import com.mireza.app.view.ItemSelectFragment;
import com.mireza.app.view.ItemsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Most profile values exist only as the text of the bound TextViews, so both submit and the child
 * screens read the current choice from the views.
 */
public class SetUserInfoSelfActivity extends NewBaseActivity {

    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_affective)
    TextView tvAffective;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_my_label)
    TextView tvMyLabel;
    @BindView(R.id.tv_expect)
    TextView tvExpect;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Filled by convertList when getAttributes returns; until then these lists are empty, and a
     * picker opened earlier gets an empty list.
     */
    List<ItemsEntity> occupationList = new ArrayList<>();
    List<ItemsEntity> incomeList = new ArrayList<>();
    List<ItemsEntity> emotionalList = new ArrayList<>();
    List<ItemsEntity> mylableList = new ArrayList<>();
    List<ItemsEntity> expectationsList = new ArrayList<>();

    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;

    /**
     * Set only by the city picker callback. submit checks these fields rather than tvCity's text,
     * so the city passes the check only after a pick in showCitySelect.
     */
    String province_txt = "";
    String city_txt = "";
    /**
     * Parallel structures: options2Items.get(i) holds the city names of province
     * options1Items.get(i). Both are built once by initCityJsonData.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).keyboardEnable(true).init();
        // Sex 2 hides the income row, while submit requires income only for sex 1. Any other value
        // shows the row without making it mandatory.
        if(AppUserInfo.getInstance().userInfo.sex==2){
            llIncome.setVisibility(View.GONE);
        }else{
            llIncome.setVisibility(View.VISIBLE);
        }
        // Must run before any city click, because showCitySelect indexes options2Items by the
        // province position.
        initCityJsonData();
    }

    @Override
    public void initData() {
        // The request runs on the io scheduler and results come back on the main thread, so
        // convertList and the toasts run on the UI thread.
        NetTool.getApi().getAttributes(AppUserInfo.getInstance().token,"ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<UserAttributes>>() {
                    @Override
                    public void onData(V2BaseResponse<UserAttributes> response) {
                        if (response.isSuccess()) {
                            convertList(response.data);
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

    /**
     * Clearing first makes a repeated response replace the lists instead of appending to them.
     * Each entry pairs the display value with its id, but later code uses only the name.
     */
    private void convertList(UserAttributes data){
        occupationList.clear();
        incomeList.clear();
        emotionalList.clear();
        mylableList.clear();
        expectationsList.clear();
        for (UserAttributes.ParamsItem item:data.occupationList){
            occupationList.add(new ItemsEntity(item.paramValue,item.id));
        }
        for (UserAttributes.ParamsItem item:data.incomeList){
            incomeList.add(new ItemsEntity(item.paramValue,item.id));
        }
        for (UserAttributes.ParamsItem item:data.emotionalList){
            emotionalList.add(new ItemsEntity(item.paramValue,item.id));
        }
        for (UserAttributes.ParamsItem item:data.mylableList){
            mylableList.add(new ItemsEntity(item.paramValue,item.id));
        }
        for (UserAttributes.ParamsItem item:data.expectationsList){
            expectationsList.add(new ItemsEntity(item.paramValue,item.id));
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_set_userinfo_self;
    }

    /**
     * Each row layout and its text view go to the same case. tv_expect has no row id here, and
     * tv_next_step is the only branch not gated by HelpUtils.isEffectiveClick().
     */
    @OnClick({R.id.tv_city,R.id.tv_wx, R.id.tv_profession,R.id.tv_income, R.id.tv_affective, R.id.tv_introduce, R.id.tv_my_label, R.id.tv_expect, R.id.tv_jump, R.id.tv_next_step,R.id.ll_introduce,R.id.ll_my_label,R.id.ll_income,R.id.ll_wx,R.id.ll_city,R.id.ll_profession,R.id.ll_affective})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
            case R.id.tv_wx:
                if(HelpUtils.isEffectiveClick()){
                    Intent intent = new Intent(mContext, SetWxActivity.class);
                    // The current text goes to the child screen under "TXT". The edited text
                    // returns under the same key and is applied in onActivityResult for request
                    // code 996.
                    intent.putExtra("TXT" , tvWx.getText().toString());
                    startActivityForResult(intent, 996);
                }
                break;
            case R.id.ll_profession:
            case R.id.tv_profession:
                if(HelpUtils.isEffectiveClick()){
                    String txt = tvProfession.getText().toString();
                    // The picker gets the list and the current text. The callback's index is read
                    // back from the same occupationList, so the list must not change while the
                    // picker is open.
                    new ItemSelectFragment().show(occupationList,txt,getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                        @Override
                        public void select(int index) {
                                tvProfession.setText(occupationList.get(index).name);
                        }
                    });
                }
                break;
            case R.id.ll_income:
            case R.id.tv_income:
                if(HelpUtils.isEffectiveClick()){
                    String txt = tvIncome.getText().toString();
                    new ItemSelectFragment().show(incomeList,txt,getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                        @Override
                        public void select(int index) {
                            tvIncome.setText(incomeList.get(index).name);
                        }
                    });
                }
                break;
            case R.id.ll_city:
            case R.id.tv_city:
                if(HelpUtils.isEffectiveClick()){
                    showCitySelect();
                }
                break;
            case R.id.ll_affective:
            case R.id.tv_affective:
                if(HelpUtils.isEffectiveClick()){
                    String txt = tvAffective.getText().toString();
                    new ItemSelectFragment().show(emotionalList,txt,getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                        @Override
                        public void select(int index) {
                            tvAffective.setText(emotionalList.get(index).name);
                        }
                    });
                }
                break;
            case R.id.ll_introduce:
            case R.id.tv_introduce:
                if(HelpUtils.isEffectiveClick()){
                    Intent intent = new Intent(mContext, IntroduceActivity.class);
                    intent.putExtra("TXT" ,tvIntroduce.getText().toString());
                    startActivityForResult(intent , 999);
                }
                break;
            case R.id.ll_my_label:
            case R.id.tv_my_label:
                if(HelpUtils.isEffectiveClick()){
                    Intent intent = new Intent(mContext, LabelActivity.class);
                    intent.putExtra("TXT" , tvMyLabel.getText().toString());
                    intent.putExtra("TITLE","我的约会标签");
                    // The label options are passed as a JSON string made by JsonUtils.x2json. The
                    // chosen text returns under request code 998 (997 for expectations below).
                    intent.putExtra("LIST", JsonUtils.x2json(mylableList));
                    startActivityForResult(intent, 998);
                }
                break;
            case R.id.tv_expect:
                if(HelpUtils.isEffectiveClick()){
                    Intent intent = new Intent(mContext, LabelActivity.class);
                    intent.putExtra("TXT" , tvExpect.getText().toString());
                    intent.putExtra("TITLE","期望对象");
                    intent.putExtra("LIST", JsonUtils.x2json(expectationsList));
                    startActivityForResult(intent, 997);
                }
                break;
            case R.id.tv_jump:
                if(HelpUtils.isEffectiveClick()){
                    jumpInput();
                }
                break;
            case R.id.tv_next_step:
                // Validation happens inside submit, which shows a toast for the first empty
                // required field.
                submit();
                break;
        }
    }

    /**
     * Sends only the certificationPhase value, the same one submit sends, with no profile fields.
     * On success it always opens SetUserInfoHeadActivity, whatever the user's sex.
     */
    private void jumpInput() {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("certificationPhase", "3");

        // The map is serialized with Gson and sent as an application/json body, the same way
        // submit builds its body.
        RequestBody bodyPhase = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().updateUserExtend(bodyPhase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            // The cached user is replaced with the server's copy and
                            // HelpUtils.updateUser() is called before the next screen is started.
                            AppUserInfo.getInstance().userInfo = response.data;
                            HelpUtils.updateUser();
                            startActivity(new Intent(mContext, SetUserInfoHeadActivity.class));
                            // Finishing removes this screen, so Back from the next step does not
                            // return here.
                            finish();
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

    /**
     * Preselects the picker from tvCity's "province-city" text. For example, "A-B", with A at
     * index 3 and B at index 5 of options2Items.get(3), gives setSelectOptions(3, 5). If a name
     * isn't found, its position stays 0. An unmatched province makes the city search run over the
     * first province's list.
     */
    private void showCitySelect() {
            String curTxt = tvCity.getText().toString();
            int position1 = 0;
            int position2 = 0;
            if (curTxt.length() != 0 && curTxt.contains("-")) {
                String[] curTxtArr = curTxt.split("-");
                for (int i = 0; i < options1Items.size(); i++) {
                    if (options1Items.get(i).getName().equals(curTxtArr[0])) {
                        position1 = i;
                        break;
                    }
                }
                for (int i = 0; i < options2Items.get(position1).size(); i++) {
                    if (options2Items.get(position1).get(i).equals(curTxtArr[1])) {
                        position2 = i;
                        break;
                    }
                }
            }
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Each level falls back to an empty string when its list is empty, for example
                    // when city.json parsed to no provinces.
                    String opt1tx = options1Items.size() > 0 ?
                            options1Items.get(options1).getPickerViewText() : "";


                    String opt2tx = options2Items.size() > 0
                            && options2Items.get(options1).size() > 0 ?
                            options2Items.get(options1).get(options2) : "";
                    province_txt = opt1tx;
                    city_txt = opt2tx;
                    // Written in the same "province-city" form that the preselect code splits on
                    // "-", so reopening the picker restores the last choice.
                    tvCity.setText(opt1tx + "-" + opt2tx);
                }
            }).setTitleText("城市选择").isRestoreItem(true)
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setSelectOptions(position1, position2)
                    .build();
            // Only two levels are set, so options3 in the callback is never used.
            pvOptions.setPicker(options1Items, options2Items);
            pvOptions.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates a view; a cancelled child screen leaves the previous text. Each
        // request code matches one launch in onClick.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            tvIntroduce.setText(data.getStringExtra("TXT"));
        }else if (requestCode == 998 && resultCode == RESULT_OK){
            tvMyLabel.setText(data.getStringExtra("TXT"));
        }else if (requestCode == 997 && resultCode == RESULT_OK){
            tvExpect.setText(data.getStringExtra("TXT"));
        }else if (requestCode == 996 && resultCode == RESULT_OK){
            tvWx.setText(data.getStringExtra("TXT"));
        }

    }

    /**
     * The local province_txt and city_txt copies only feed the checks; the request body reads the
     * fields again.
     */
    private void submit() {
        String profession = tvProfession.getText().toString();
        String income = tvIncome.getText().toString();
        String province_txt = this.province_txt;
        String city_txt = this.city_txt;
        String emotional = tvAffective.getText().toString();
        String introduce = tvIntroduce.getText().toString();
        String mylable = tvMyLabel.getText().toString();
        // The "、" separators are turned into commas before sending, so "a、b" becomes "a,b". The
        // character is not special in a regex, so replaceAll treats it literally.
        if (mylable.contains("、")){
            mylable = mylable.replaceAll("、",",");
        }

        // Checks run in order, and only the first failing field is reported. Expectations are sent
        // but never checked.
        if (profession.trim().length() == 0) {
            RxToast.showToast("请选择职业");
        } else if (AppUserInfo.getInstance().userInfo.sex==1&&income.trim().length() == 0) {
            RxToast.showToast("请选择年薪");
        } else if (province_txt.trim().length() == 0 || city_txt.trim().length() == 0) {
            RxToast.showToast("请选择常驻城市");
        }  else if (emotional.trim().length() == 0) {
            RxToast.showToast("请选择情感状况");
        } else if (introduce.trim().length() == 0) {
            RxToast.showToast("请输入自我介绍");
        } else if (mylable.trim().length() == 0) {
            RxToast.showToast("请选择我的约会标签");
        } else {
            showProgressDialog();
            // Values are read again from the views, except the label text, which uses the
            // comma-converted mylable.
            Map<String, Object> map = new HashMap<>();
            map.put("certificationPhase", "3");
            map.put("occupation", tvProfession.getText().toString());
            map.put("income", tvIncome.getText().toString());
            map.put("province",this.province_txt);
            map.put("city", this.city_txt);
            map.put("emotional", tvAffective.getText().toString());
            map.put("introduce", tvIntroduce.getText().toString());
            map.put("mylable", mylable);
            map.put("expectations", tvExpect.getText().toString());
            map.put("wxNumber", tvWx.getText().toString());

            RequestBody bodyPhase = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
            NetTool.getApi().updateUserExtend(bodyPhase)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                        @Override
                        public void onData(BaseResponse<LoginRes.YYUserInfo> response) {
                            dismissProgressDialog();
                            if (response.isSuccess()) {
                                AppUserInfo.getInstance().userInfo = response.data;
                                HelpUtils.updateUser();
                                // The next screen depends on the sex in the returned user, not the
                                // cached one: 2 opens SetUserInfoWxActivity, and any other value
                                // opens SetUserInfoHeadActivity.
                                if(response.data.sex==2){
                                    startActivity(new Intent(mContext, SetUserInfoWxActivity.class));
                                }else{
                                    startActivity(new Intent(mContext, SetUserInfoHeadActivity.class));
                                }

                                finish();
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
    }

    /**
     * Reads city.json through GetJsonDataUtil and parses it with HelpUtils.parseCityData.
     * options1Items becomes the parsed list itself, and options2Items is only appended to, so each
     * call adds another copy of the city lists.
     */
    private void initCityJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this,"city.json");//获取city.json文件数据
        ArrayList<JsonBean> jsonBean = HelpUtils.parseCityData(JsonData);//转成实体
        options1Items = jsonBean;
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            // The city names are copied in order, so a city's index here matches its position in
            // the province's getCityList().
            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
        }
    }
}
