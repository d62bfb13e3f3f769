/*
 * Screen for creating or editing a set meal: every edit is written into the shared
 * MealSet.instance, and setData redraws all fields and both dish lists from that model. Pickers
 * for unit, group, status, required dishes and group settings are opened for result, and
 * onActivityResult stores the returned choice in the model before redrawing. Saving validates the
 * model and posts it to the add endpoint when product_id is empty, or to the update endpoint
 * otherwise. "Save and back" then finishes with RESULT_OK, while "save and continue" resets the
 * model for another new set. A picked photo is uploaded through PhotoUpLoadPresenter, and the
 * returned URL becomes the set's image.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.AddFoodForSetMealActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.PhotoUpLoadPresenter;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelectFoodGroupActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelectUnitActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SetMealStatusActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.MealGroup;
import com.evtenix.ousicanteen.http.entity.MealLine;
import com.evtenix.ousicanteen.http.entity.MealSet;
import com.evtenix.ousicanteen.http.entity.ProFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.MyTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加套餐 界面
 */
public class AddMealSetActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Handles the "setting" button of each optional-dish group. setGroupData stores the group's
     * index in the list as the button's tag, so the Integer cast depends on that tag being set.
     * The index goes to MealSetGroupEditActivity as "position", and the edited group comes back
     * under request code 99.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int grouppostion = (Integer) v.getTag();
            startActivityForResult(new Intent(mActivity, MealSetGroupEditActivity.class).putExtra("position", grouppostion), 99);
        }
    };

    /**
     * 套餐名称
     */
    private EditText etSetName;
    /**
     * 套餐分组
     */
    private LinearLayout rlItemFoodGroup;
    /**
     * 请选择分组
     */
    private TextView tvFoodGroup;
    /**
     * 套餐简称
     */
    private EditText etSetNickName;
    /**
     * 套餐图片上传点击
     */
    private LinearLayout llItemUpLoadPic;
    /**
     * 点击上传图片
     */
    private TextView tvTransPic;
    /**
     * 上传图片的图片
     */
    private ImageView ivFoodPic;
    /**
     * 上传图片的CarView
     */
    private CardView cvFoodPic;
    /**
     * 单位
     */
    private LinearLayout llItemUnit;
    /**
     * 请选择单位
     */
    private TextView tvUnit;
    /**
     * 套餐的价格
     */
    private EditText etPrice;
    /**
     * 套餐必选菜品 layout
     */
    private LinearLayout llItemFoods;
    /**
     * 套餐可选菜品 layout
     */
    private LinearLayout llItemSelectFoods;
    /**
     * 出售状态
     */
    private LinearLayout llItemStatus;
    /**
     * 出售状态：上线/预售/禁用
     */
    private TextView tvStatus;
    /**
     * 备注：
     */
    private EditText etSetDesc;
    /**
     * 保存并返回
     */
    private TextView tvSaveAndBack;
    /**
     * 保存并继续
     */
    private TextView tvSaveAndContinue;
    /**
     * 必选菜品 layout
     */
    private LinearLayout llFoodsContainer;
    /**
     * 可选菜品 layout
     */
    private LinearLayout llSelectFoodContainer;
    /**
     * 时间戳
     */
    private TextView tvDateStamp;

    /**
     * 套餐id
     */
    private String product_id;

    /**
     * Both presenters are created in onCreate and created again in onNewIntent. The upload
     * callback is registered on photoUpLoadPresenter by uploadPicture.
     */
    private PhotoUpLoadPresenter photoUpLoadPresenter;
    private AddMealSetPresenter addMealSetPresenter;

    /**
     * Opens the screen for result with request code 1008. A non-empty product_id makes onCreate
     * load that set and makes save use the update endpoint. An empty or missing product_id means a
     * new set.
     */
    public static void start(BaseActivityNew mActivity, String product_id, String strtitle) {
        mActivity.startActivityForResult(new Intent(mActivity, AddMealSetActivity.class).putExtra("product_id", product_id).putExtra("strtitle", strtitle), 1008);
    }

    /**
     * Like the three-argument start, but also passes a food group so the new set starts in that
     * group. The group is copied by a JSON round trip, and its skus are cleared on the copy only.
     * The caller's object keeps its skus, and the extra does not carry the sku list.
     */
    public static void start(BaseActivityNew mActivity, String product_id, String strtitle, ProFoodGroupJs foodGroupJs) {
        ProFoodGroupJs js = JSON.parseObject(Tools.toJson(foodGroupJs, 1), ProFoodGroupJs.class);
        js.setSkus(null);
        String proFoodGroupJs = Tools.toJson(js, 1);
        mActivity.startActivityForResult(new Intent(mActivity, AddMealSetActivity.class).putExtra("foodGroupJs", proFoodGroupJs).putExtra("product_id", product_id).putExtra("strtitle", strtitle), 1008);
    }

    /**
     * Variant without product_id that uses the caller's own request code. With no product_id, a
     * save from this entry always goes to the add endpoint.
     */
    public static void start(BaseActivityNew mActivity, String strtitle, ProFoodGroupJs foodGroupJs, int requestCode) {
        ProFoodGroupJs js = JSON.parseObject(Tools.toJson(foodGroupJs, 1), ProFoodGroupJs.class);
        js.setSkus(null);
        String proFoodGroupJs = Tools.toJson(js, 1);
        mActivity.startActivityForResult(new Intent(mActivity, AddMealSetActivity.class).putExtra("foodGroupJs", proFoodGroupJs).putExtra("strtitle", strtitle), requestCode);

    }

    /**
     * Group passed in by the start overloads; null when the "foodGroupJs" extra is absent.
     */
    private ProFoodGroupJs foodGroupJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meal_set);
        // initView ends with cleanData, which replaces MealSet.instance. It must run before the
        // group is written below, or the reset would discard the preset group.
        initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A missing extra parses to null, which is why the group branch below is guarded.
        foodGroupJs = JSON.parseObject(getIntent().getStringExtra("foodGroupJs"), ProFoodGroupJs.class);
        addMealSetPresenter = new AddMealSetPresenter(AddMealSetActivity.this);
        photoUpLoadPresenter = new PhotoUpLoadPresenter(AddMealSetActivity.this);

        product_id = getIntent().getStringExtra("product_id");
        // The preset group goes straight into the model, so it is sent as foodgroup_id on save
        // without the user picking it.
        if (foodGroupJs != null) {
            MealSet.instance.setFoodgroup_name(foodGroupJs.getFoodgrorp_name());
            MealSet.instance.setFoodgroup_id(foodGroupJs.getFoodgrorp_id());
        }
        // Only an existing set is loaded; for a new set the model stays as cleanData left it.
        if (!TextUtils.isEmpty(product_id)) {
            addMealSetPresenter.initData(product_id);
        }
        tvTitle.setText(getIntent().getStringExtra("strtitle"));
    }

    /**
     * Re-entry with a new Intent re-reads the extras and recreates both presenters. It does not
     * call initView, so the model is not reset here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        foodGroupJs = JSON.parseObject(getIntent().getStringExtra("foodGroupJs"), ProFoodGroupJs.class);
        addMealSetPresenter = new AddMealSetPresenter(AddMealSetActivity.this);
        photoUpLoadPresenter = new PhotoUpLoadPresenter(AddMealSetActivity.this);

        product_id = getIntent().getStringExtra("product_id");
        if (foodGroupJs != null) {
            MealSet.instance.setFoodgroup_name(foodGroupJs.getFoodgrorp_name());
            MealSet.instance.setFoodgroup_id(foodGroupJs.getFoodgrorp_id());
            // When a group is passed, any product_id from the Intent is dropped. The re-entered
            // screen then adds a new set in that group rather than loading an existing one.
            product_id="";
        }
        if (!TextUtils.isEmpty(product_id)) {
            addMealSetPresenter.initData(product_id);
        }
        tvTitle.setText(getIntent().getStringExtra("strtitle"));
    }

    /**
     * 清空数据
     */
    public void cleanData() {
        // Replaces the shared model with a fresh MealSet, discarding every value typed or picked
        // before. setData then redraws the views from it.
        MealSet.instance=new MealSet();
        // The title only depends on product_id; "save and continue" clears it first, so the next
        // set is added as a new one.
        if (!TextUtils.isEmpty(product_id)) {
            tvTitle.setText("修改套餐");
        }else{
            tvTitle.setText("添加套餐");
        }
        setData();
    }

    /**
     * 设置expand数据
     */
    public void setData() {
        // Empty values clear a field that still holds text, so after cleanData the EditTexts match
        // the empty model; an empty field is left alone and keeps its hint.
        if (!TextUtils.isEmpty(MealSet.instance.getMeal_name())) {
            etSetName.setText(MealSet.instance.getMeal_name());
        } else if (etSetName.length() > 0) {
            etSetName.setText("");
        }
        // A price of 0 counts as "not set" and shows an empty field. This matches the save
        // check, which rejects prices of 0 or less.
        if (MealSet.instance.getPrice() != 0) {
            etPrice.setText(Tools.to2dotString(MealSet.instance.getPrice()));
        } else if (etPrice.length() > 0) {
            etPrice.setText("");
        }
        if (!TextUtils.isEmpty(MealSet.instance.getMeal_short_name())) {
            etSetNickName.setText(MealSet.instance.getMeal_short_name());
        } else if (etSetNickName.length() > 0) {
            etSetNickName.setText("");
        }
        if (!TextUtils.isEmpty(MealSet.instance.getDescription())) {
            etSetDesc.setText(MealSet.instance.getDescription());
        } else if (etSetDesc.length() > 0) {
            etSetDesc.setText("");
        }
        //设置单位
        if (!TextUtils.isEmpty(MealSet.instance.getUnit_name())) {
            // A chosen unit shows its name in black; with none chosen, a grey 请选择 placeholder is
            // shown instead.
            Tools.setText(tvUnit, MealSet.instance.getUnit_name());
            tvUnit.setTextColor(mActivity.getResources().getColor(R.color.black));
        } else {
            Tools.setText(tvUnit, "请选择");
            tvUnit.setTextColor(mActivity.getResources().getColor(R.color.black_26));
        }
        //设置所属分类
        if (!TextUtils.isEmpty(MealSet.instance.getFoodgroup_name())) {
            Tools.setText(tvFoodGroup, MealSet.instance.getFoodgroup_name());
            tvFoodGroup.setTextColor(mActivity.getResources().getColor(R.color.black));
        } else {
            Tools.setText(tvFoodGroup, "请选择");
            tvFoodGroup.setTextColor(mActivity.getResources().getColor(R.color.black_26));
        }
        int activity = MealSet.instance.getActivity();
        //0表未没有，1表示上线，2表示预约
        if (activity == 1) {
            tvStatus.setText("上线");
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black));
            tvDateStamp.setVisibility(View.GONE);
        } else {
            if (activity == 2) {
                tvStatus.setText("预售");
                tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black));
                tvDateStamp.setVisibility(View.VISIBLE);
                // String concatenation turns a null reserve date into the text "null" rather than
                // throwing.
                tvDateStamp.setText("" + MealSet.instance.getReserve_date());
            } else {
                // Any status other than 0, 1 or 2 is shown as 未知状态 and hides the date.
                if (activity==0){
                    tvStatus.setText("已禁用");
                    tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black_26));
                    tvDateStamp.setVisibility(View.GONE);
                } else{
                    tvStatus.setText("未知状态");
                    tvStatus.setTextColor(mActivity.getResources().getColor(R.color.black_26));
                    tvDateStamp.setVisibility(View.GONE);
                }
            }
        }
        //套餐图片
        if (TextUtils.isEmpty(MealSet.instance.getImg_url())) {
            tvTransPic.setVisibility(View.VISIBLE);
            ivFoodPic.setVisibility(View.GONE);
            cvFoodPic.setVisibility(View.GONE);
        } else {
            ImageUtils.loadPic(MealSet.instance.getImg_url(), 5, ivFoodPic);
            tvTransPic.setVisibility(View.GONE);
            ivFoodPic.setVisibility(View.VISIBLE);
            cvFoodPic.setVisibility(View.VISIBLE);
        }
        //必选菜品
        setMealData();
        //可选菜品
        setGroupData();

    }

    /**
     * 设置GroupData（可选菜品）
     */
    private boolean setGroupData() {
        llSelectFoodContainer.removeAllViews();
        if (MealSet.instance.getReserveGroupList() == null || MealSet.instance.getReserveGroupList().size() == 0) {
            return true;
        }
        for (int i = 0; i < MealSet.instance.getReserveGroupList().size(); i++) {
            MealGroup mealGroup = MealSet.instance.getReserveGroupList().get(i);
            View view = getLayoutInflater().inflate(R.layout.meal_group_view, null);
            GroupViewHolder groupViewHolder = new GroupViewHolder(view);
            Tools.setText(groupViewHolder.tvGroupName, mealGroup.getFoodgrorp_name());
            // Shows the line count and the must count: a group with 4 lines, of which 2 must be
            // picked, reads "(4选2)".
            groupViewHolder.tvSelectableCount.setText("(" + mealGroup.getReserveGroupLineList().size() + "选" + mealGroup.getMust_count() + ")");
            for (int j = 0; j < mealGroup.getReserveGroupLineList().size(); j++) {
                MealGroup.GroupLine line = mealGroup.getReserveGroupLineList().get(j);
                View itemView = getLayoutInflater().inflate(R.layout.meal_group_item_view, null);
                GroupItemViewHolder itemViewHolder = new GroupItemViewHolder(itemView);
                Tools.setText(itemViewHolder.tvName, line.getSku_name());
                // An add price of exactly 0 reads 不加价. Any other value, including a negative one,
                // is shown as 加, the formatted amount, then 元.
                if (line.getAdd_price() == 0) {
                    Tools.setText(itemViewHolder.tvAddPrice, "不加价");
                } else {
                    Tools.setText(itemViewHolder.tvAddPrice, "加" + Tools.to2dotString(line.getAdd_price()) + "元");
                }
                groupViewHolder.llGroupLineContainer.addView(itemView);
            }
            llSelectFoodContainer.addView(groupViewHolder.groupView);
            // One listener serves every group; the tag set next tells it which group was tapped.
            groupViewHolder.tvSetting.setOnClickListener(onClickListener);
            groupViewHolder.tvSetting.setTag(i);
        }
        return false;
    }

    /**
     * 设置MealData（必选菜品）
     */
    private boolean setMealData() {
        llFoodsContainer.removeAllViews();
        if (MealSet.instance.getReserveMealLine() == null || MealSet.instance.getReserveMealLine().size() == 0) {
            return true;
        }
        for (int i = 0; i < MealSet.instance.getReserveMealLine().size(); i++) {
            MealLine mealLine = MealSet.instance.getReserveMealLine().get(i);
            View itemSelectableFood = getLayoutInflater().inflate(R.layout.item_selectable_food_in_meal_set, null);
            // The row is added before binding. The ViewHolder is not stored, because the listeners
            // it registers keep the references they need.
            llFoodsContainer.addView(itemSelectableFood);
            ViewHolder viewHolder = new ViewHolder(itemSelectableFood, mealLine, i);
        }
        return false;
    }

    /**
     * 初始化view
     */
    private void initView() {
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvDateStamp = (TextView) findViewById(R.id.tv_date_stamp);
        etSetName = (EditText) findViewById(R.id.et_set_name);
        rlItemFoodGroup = (LinearLayout) findViewById(R.id.rl_item_food_group);
        tvFoodGroup = (TextView) findViewById(R.id.tv_food_group);
        etSetNickName = (EditText) findViewById(R.id.et_set__nick_name);
        llItemUpLoadPic = (LinearLayout) findViewById(R.id.ll_item_up_load_pic);
        tvTransPic = (TextView) findViewById(R.id.tv_trans_pic);
        cvFoodPic = (CardView) findViewById(R.id.cv_food_pic);
        ivFoodPic = (ImageView) findViewById(R.id.iv_food_pic);
        llItemUnit = (LinearLayout) findViewById(R.id.ll_item_unit);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        etPrice = (EditText) findViewById(R.id.et_price);
        llItemFoods = (LinearLayout) findViewById(R.id.ll_item_foods);
        llItemSelectFoods = (LinearLayout) findViewById(R.id.ll_item_select_foods);
        llItemStatus = (LinearLayout) findViewById(R.id.ll_item_status);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        etSetDesc = (EditText) findViewById(R.id.et_set_desc);
        tvSaveAndBack = (TextView) findViewById(R.id.tv_save_and_back);
        tvSaveAndContinue = (TextView) findViewById(R.id.tv_save_and_continue);
        llFoodsContainer = (LinearLayout) findViewById(R.id.ll_foods_container);
        llSelectFoodContainer = (LinearLayout) findViewById(R.id.ll_select_food_container);
        rlItemFoodGroup.setOnClickListener(this);
        llItemUpLoadPic.setOnClickListener(this);
        llItemUnit.setOnClickListener(this);
        llItemFoods.setOnClickListener(this);
        llItemSelectFoods.setOnClickListener(this);
        llItemStatus.setOnClickListener(this);
        tvSaveAndBack.setOnClickListener(this);
        tvSaveAndContinue.setOnClickListener(this);
        etSetName.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    // Only non-empty text is stored. When the field is cleared, the model keeps
                    // its last name, which is then shown as the hint.
                    if (!TextUtils.isEmpty(s.toString())) {
                        MealSet.instance.setMeal_name(s.toString());
                    } else {
                        etSetName.setHint("" + MealSet.instance.getMeal_name());
                    }

                } catch (Exception e) {
                    etSetName.setHint("" + MealSet.instance.getMeal_name());
                }

            }
        });
        etSetNickName.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        MealSet.instance.setMeal_short_name(s.toString());
                    } else {
                        etSetNickName.setHint("" + MealSet.instance.getMeal_short_name());
                    }
                } catch (Exception e) {
                    etSetNickName.setHint("" + MealSet.instance.getMeal_short_name());
                }


            }
        });
        etPrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    // Text that does not parse as a double, including an empty field, throws and
                    // leaves the previous price in the model, which is then shown as the hint.
                    // Typing "12.5" stores 12.5.
                    MealSet.instance.setPrice(Double.parseDouble(s.toString()));
                } catch (Exception e) {
                    etPrice.setHint("" + MealSet.instance.getPrice());
                }
            }
        });

        etSetDesc.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    // As with the name, a cleared note leaves the last description in the model
                    // and shows it as the hint.
                    if (!TextUtils.isEmpty(s.toString())) {
                        MealSet.instance.setDescription(s.toString());
                    } else {
                        etSetDesc.setHint("" + MealSet.instance.getDescription());
                    }
                } catch (Exception e) {
                    etSetDesc.setHint("" + MealSet.instance.getDescription());
                }
            }
        });


        // Runs last, so the watchers are already attached. For a fresh model the fields are
        // already empty, so setData calls no setText on them.
        cleanData();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                onBackPressed();
                break;
            case R.id.tv_save_and_back:
            // Both save buttons share the same validation and request. Only AddComplete tells them
            // apart, by the clicked view's id, which is why v is final and captured by the
            // callbacks.
            case R.id.tv_save_and_continue:
                // The checks run in order and stop at the first failure: name, then group id, then
                // a price above 0, then at least one required dish or one optional group.
                if (TextUtils.isEmpty(MealSet.instance.getMeal_name())) {
                    Tools.showToast("请填写套餐名称");
                    return;
                }
                if (TextUtils.isEmpty(MealSet.instance.getFoodgroup_id())) {
                    Tools.showToast("请选择分类");
                    return;
                }
                if (MealSet.instance.getPrice() <= 0) {
                    Tools.showToast("输入价格");
                    return;
                }
                if (MealSet.instance.getReserveMealLine().size() == 0 && MealSet.instance.getReserveGroupList().size() == 0) {
                    Tools.showToast("请选择套餐必选菜品");
                    return;
                }

                HashMap<String, String> params = new HashMap<>();

                // store_id comes from the store kept in SharePreUtil.
                params.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
                params.put("foodgroup_id", MealSet.instance.getFoodgroup_id());
                // unit_id is never validated; with no unit chosen it is sent as "", since a null
                // field value stops the request before it is sent.
                params.put("unit_id", MealSet.instance.getUnit_id() != null ? MealSet.instance.getUnit_id() : "");//unit_id
                // The model travels as the text produced by MealSet.toString().
                params.put("data", MealSet.instance.toString());
                // An empty product_id means a new set, so the request goes to the add endpoint;
                // otherwise the update endpoint edits the existing set.
                if (TextUtils.isEmpty(product_id))
                    RetofitM.getInstance().post("/mapp/reservegroup/addReserveMealWithGroup", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult simpleDataResult) {
                            // A result of 1 counts as success. Any other value shows the server's
                            // message and leaves the form as it is.
                            if (simpleDataResult.getResult() == 1) {
                                AddComplete(v.getId());
                                Tools.showToast("添加成功");
                            } else {
                                Tools.showToast(simpleDataResult.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {

                        }
                    });
                else
                    RetofitM.getInstance().post("/mapp/reservegroup/updateReserveMealWithGroup", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult simpleDataResult) {
                            if (simpleDataResult.getResult() == 1) {
                                AddComplete(v.getId());
                                Tools.showToast("修改成功");
                            } else {
                                Tools.showToast(simpleDataResult.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {

                        }
                    });

                break;

            case R.id.ll_item_up_load_pic:
                ArrayList<String> selectedPhoto = new ArrayList<>();
                // The current photo, if there is one, is passed to the picker as its preselected
                // entry.
                if (!TextUtils.isEmpty(photoFilePath)) {
                    selectedPhoto.add(photoFilePath);
                }
                pickPhoto(selectedPhoto, new SmartCallBack<ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<String> data) {
                        if (data != null && data.size() > 0) {
                            // Only the first picked path is used, and it is uploaded only when it
                            // differs from the current one. Choosing the same photo again does not
                            // start a second upload.
                            if ((photoFilePath == null) || (!photoFilePath.equals(data.get(0)))) {
                                photoFilePath = data.get(0);
                                tvTransPic.setVisibility(View.GONE);
                                cvFoodPic.setVisibility(View.VISIBLE);
                                uploadPicture();
                            }
                        }
                    }
                }, 1);
                break;
            // The unit picker answers under 10444, handled in onActivityResult.
            case R.id.ll_item_unit:
                startActivityForResult(new Intent(this, SelectUnitActivity.class), 10444);
                break;
            // The required-dish picker answers under 10334, and its selection replaces the whole
            // required list.
            case R.id.ll_item_foods:
                startActivityForResult(new Intent(this, AddFoodForSetMealActivity.class), 10334);
                break;
            // No branch in onActivityResult handles 11211; an OK result only triggers the final
            // setData redraw.
            case R.id.ll_item_select_foods:
                startActivityForResult(new Intent(this, AddMealSetSelectableFoodActivity.class), 11211);
                break;
            // The status picker receives the current status and reserve date so it opens on them,
            // and its answer returns under 11001.
            case R.id.ll_item_status:
                //请选择状态
                mActivity.startActivityForResult(new Intent(mActivity, SetMealStatusActivity.class).putExtra("isMealActivity", MealSet.instance.getActivity()).putExtra("activity_date", MealSet.instance.getReserve_date()), 11001);
                break;

            case R.id.rl_item_food_group:
                //套餐分组
                startActivityForResult(new Intent(this, SelectFoodGroupActivity.class), 10333);
                break;
        }
    }

    /**
     * Called only after the server reports success. "Save and back" reports RESULT_OK and closes
     * the screen. "Save and continue" clears product_id first, so cleanData titles the form 添加套餐
     * and the next save adds a new set.
     */
    private void AddComplete(int id) {
        if (id == R.id.tv_save_and_back) {
            setResult(RESULT_OK);
            finish();
        }
        if (id == R.id.tv_save_and_continue) {
            product_id = "";
            cleanData();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 0表未没有状态，1表示上线，2表示预约
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //选择单位
            if (requestCode == 10444) {
                UnitJs unitJs = (UnitJs) data.getSerializableExtra("unitJs");
                // The unit id becomes a String by concatenation, matching the String unit_id sent
                // on save.
                MealSet.instance.setUnit_id(unitJs.getUnit_id() + "");
                MealSet.instance.setUnit_name(unitJs.getUnit_name());
            }
            //选择分类
            if (requestCode == 10333) {
                ProFoodGroupJs proFoodGroupJs = (ProFoodGroupJs) data.getSerializableExtra("proFoodGroupJs");
                MealSet.instance.setFoodgroup_id(proFoodGroupJs.getFoodgrorp_id());
                MealSet.instance.setFoodgroup_name(proFoodGroupJs.getFoodgrorp_name());

            }
            //状态
            if (requestCode == 11001) {
                // A missing "isMealActivity" extra defaults to 1, the online status.
                int isMealActivityPos = data.getIntExtra("isMealActivity", 1);
                String s_date = data.getStringExtra("activity_date");
                MealSet.instance.setActivity(isMealActivityPos);
                MealSet.instance.setReserve_date(s_date);

            }
            //套餐必选菜品
            if (requestCode == 10334) {
                String foodsArray = data.getStringExtra("selectedSku");
                List<SkuJs> list = JSON.parseArray(foodsArray, SkuJs.class);
                // The picked dishes replace the required list instead of being added to it. Each
                // new MealLine copies only the code, sku id and name; quantity is not set here and
                // is edited later in the rows.
                MealSet.instance.getReserveMealLine().clear();
                for (int i = 0; i < list.size(); i++) {
                    SkuJs skuJs = list.get(i);
                    MealLine mealLine = new MealLine();
                    mealLine.setCode(skuJs.getProduct_code());
                    mealLine.setSku_id(skuJs.getSku_id());
                    mealLine.setSku_name(skuJs.getSku_name());
                    MealSet.instance.getReserveMealLine().add(mealLine);
                }
            }

            if (requestCode == 99) {
                //套餐可选+
                String mealGroup = data.getStringExtra("mealGroup");
                MealGroup returnedGroup = JSON.parseObject(mealGroup, MealGroup.class);
                // A missing or unparsable group returns before setData, so the form is not
                // redrawn.
                if (returnedGroup == null) {
                    return;
                }
                List<MealGroup> list = MealSet.instance.getReserveGroupList();
                // The edited group replaces the first existing group with the same foodgrorp_id.
                // If none matches, the list stays unchanged.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFoodgrorp_id().equals(returnedGroup.getFoodgrorp_id())) {
                        list.set(i, returnedGroup);
                        break;
                    }
                }
            }


            setData();
        }

    }

    /**
     * Local path of the last picked photo; it starts empty, so the first pick has nothing
     * preselected.
     */
    private String photoFilePath = "";
    /**
     * URL returned by the last successful upload.
     */
    private String foodImageUrl = "";

    /**
     * Starts the upload of photoFilePath and registers the callback. The callback shows the
     * loading dialog on start, hides it on error, and on success stores the URL as the set's
     * image. Each call registers a new callback on the same presenter.
     */
    private void uploadPicture() {
        photoUpLoadPresenter.uploadPic(new File(photoFilePath), 5);
        photoUpLoadPresenter.setOnUpLoadCallBack(new PhotoUpLoadPresenter.OnUpLoadCallBack() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onProcess(int process_int) {

            }

            @Override
            public void onError() {
                loadingDialog.disMiss();
            }

            @Override
            public void onSuccess(String foodImageUrl_) {
                foodImageUrl = foodImageUrl_;
                // The URL is stored and the views are updated inside a Runnable posted to
                // OusiApplication.baseHandler, not directly in the callback.
                OusiApplication.baseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MealSet.instance.setImg_url(foodImageUrl);
                        Tools.showToast("上传成功");
                        loadingDialog.disMiss();
                        ImageUtils.loadPic(MealSet.instance.getImg_url(), 5, ivFoodPic);
                        tvTransPic.setVisibility(View.GONE);
                        ivFoodPic.setVisibility(View.VISIBLE);
                        cvFoodPic.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Binds one required-dish row to the line at position in getReserveMealLine(). The index is
     * captured once and stays correct only because every removal rebuilds all rows.
     */
    class ViewHolder {
        private TextView tvFoodName;
        private EditText etFoodCount;
        private TextView tvUnit;
        private TextView tvAction;

        public ViewHolder(View view, MealLine mealLine, final int position) {
            tvFoodName = (TextView) view.findViewById(R.id.tv_food_name);
            etFoodCount = (EditText) view.findViewById(R.id.et_food_count);
            tvUnit = (TextView) view.findViewById(R.id.tv_unit);
            tvAction = (TextView) view.findViewById(R.id.tv_action);

            Tools.setText(tvFoodName, mealLine.getSku_name());
            Tools.setText(etFoodCount, mealLine.getQty() + "");
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by index shifts later lines down, so setMealData recreates every
                    // row with fresh indexes.
                    MealSet.instance.getReserveMealLine().remove(position);
                    setMealData();
                }
            });

            etFoodCount.addTextChangedListener(new MyTextWatcher() {
                @Override
                protected void onTextChanged(CharSequence s) {
                    try {
                        // An empty or non-integer quantity throws, keeping the previous quantity
                        // and showing it as the hint; typing "3" sets qty to 3.
                        MealSet.instance.getReserveMealLine().get(position).setQty(Integer.parseInt(s.toString()));
                    } catch (Exception e) {
                        etFoodCount.setHint(MealSet.instance.getReserveMealLine().get(position).getQty() + "");
                    }

                }
            });

        }
    }

    /**
     * Holds the views of one optional-dish group. groupView is kept so the whole inflated block
     * can be added to the container.
     */
    class GroupViewHolder {
        private View groupView;
        private LinearLayout llGroupLineTitle;
        private TextView tvGroupName;
        private TextView tvSelectableCount;
        private TextView tvSetting;
        private LinearLayout llGroupLineContainer;


        public GroupViewHolder(View view) {
            this.groupView = view;
            llGroupLineTitle = (LinearLayout) view.findViewById(R.id.ll_group_line_title);
            tvGroupName = (TextView) view.findViewById(R.id.tv_group_name);
            tvSelectableCount = (TextView) view.findViewById(R.id.tv_selectable_count);
            tvSetting = (TextView) view.findViewById(R.id.tv_setting);
            llGroupLineContainer = (LinearLayout) view.findViewById(R.id.ll_group_line_container);
        }
    }

    /**
     * Holds the name label and add-price label of one line inside an optional group.
     */
    class GroupItemViewHolder {
        private TextView tvName;
        private TextView tvAddPrice;

        public GroupItemViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAddPrice = (TextView) view.findViewById(R.id.tv_add_price);

        }
    }
}
