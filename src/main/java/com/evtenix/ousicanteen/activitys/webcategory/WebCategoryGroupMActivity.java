/*
 * Lets the user manage a list of food categories that arrives as a JSON array: it lists them,
 * reorders them by dragging, flags them as deleted, and opens AddOrUpdateFoodGroupActivity to add
 * or rename one. The adapter, the drag callback and the upload calls all share
 * foodGroupFoodListJsList, and that field is replaced whole whenever the server or the child page
 * returns a new list. Tapping the title-bar text switches between normal mode and sort mode
 * through ui_type_can_move, and leaving sort mode uploads the current order. When the user leaves,
 * the list goes back to the caller as JSON under the same extra key it came in with.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.FoodGroupFoodListJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputFoodGroup;
import com.evtenix.ousicanteen.widget.OnRecyclerItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Collections;
import java.util.List;

public class WebCategoryGroupMActivity extends BaseActivityNew implements View.OnClickListener{
    private RecyclerView rvListCategory ; //分类管理
    /**
     * Holds every category, including those flagged as deleted; flagged entries stay in the list
     * and are sent with it on upload, and the adapter only hides them.
     */
    private List<FoodGroupFoodListJs> foodGroupFoodListJsList ; // 分类管理
    private CategoryAdapter categoryAdapter ;
    private TextView tvBtnAddCategory ; // 新增类目
    private DialogInputFoodGroup dialogInputReason ;

    private DialogInputFoodGroup.ViewHolder viewHolder ;

    private ItemTouchHelper itemTouchHelper ; // 列表拖动组件
    /**
     * Drag rules: items can move only up and down, and there is no swipe; long-press dragging is
     * off, so drags begin only through startDrag calls made from row taps.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN, 0);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves the row on screen and swaps the two entries in the shared list, so a drag goes
            // one step at a time: dragging row 0 down two places swaps 0 with 1, then 1 with 2,
            // and the uploaded order follows the drag.
            categoryAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            Collections.swap(categoryAdapter.getListData(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Runs when a drag starts and again with ACTION_STATE_IDLE when it is released, so the
            // device vibrates for 70 ms at both points.
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
            super.onSelectedChanged(viewHolder, actionState);
        }
    };



    private int ui_type_can_move = 0 ; // 是否处于可以移动状态 0 不可移动 1 可以移动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_category_group_m);
        // A missing or empty extra, or any text that does not start with "[", is replaced by an
        // empty array so parseArray always gets array text.
        String proFoodGroupJsList = getIntent().getStringExtra("proFoodGroupJsList");
        if(!TextUtils.isEmpty(proFoodGroupJsList)){
            if(!proFoodGroupJsList.startsWith("[")){
                proFoodGroupJsList = "[]";
            }
        }else{
            proFoodGroupJsList = "[]";
        }
        foodGroupFoodListJsList = JSON.parseArray(proFoodGroupJsList,FoodGroupFoodListJs.class) ;

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        // tvRefTime doubles as the sort toggle; onClick works out the mode from its current text,
        // so this label and the text compared in onClick must match exactly.
        tvRefTime.setText("排序");
        tvRefTime.setOnClickListener(this);
        tvTitle.setText("分类管理");
        rvListCategory = (RecyclerView) findViewById(R.id.rv_list_category);
        tvBtnAddCategory = (TextView) findViewById(R.id.tv_btn_add_category);
        tvBtnAddCategory.setOnClickListener(this);
        itemTouchHelper = new ItemTouchHelper(callback);
        // Each row tap that OnRecyclerItemClickListener reports is passed to startDrag, because
        // the callback turns off long-press dragging.
        rvListCategory.addOnItemTouchListener(new OnRecyclerItemClickListener(rvListCategory) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                itemTouchHelper.startDrag(vh);
            }
        });
        rvListCategory.setLayoutManager(new WrapContentLinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter();
        rvListCategory.setAdapter(categoryAdapter);
        categoryAdapter.setdatalist();
    }

    @Override
    public void onBackPressed() {
        // Returns the current list, including rows flagged as deleted, to the caller under the key
        // it was received with.
        setResult(RESULT_OK,new Intent().putExtra("proFoodGroupJsList",Tools.toJson(foodGroupFoodListJsList,1)));
        finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_menu:
                // Same hand-back to the caller as onBackPressed.
                setResult(RESULT_OK,new Intent().putExtra("proFoodGroupJsList",Tools.toJson(foodGroupFoodListJsList,1)));
                finish();
                break;
            case R.id.tv_ref_time:
                // The mode is read from the button text: "排序" enters sort mode and attaches the
                // drag helper; any other text ends sort mode, detaches the helper and uploads the
                // reordered list.
                if(tvRefTime.getText().toString().equals("排序")){
                    ui_type_can_move = 1 ;
                    tvRefTime.setText("完成");
                    itemTouchHelper.attachToRecyclerView(rvListCategory);
                }else{
                    ui_type_can_move = 0 ;
                    tvRefTime.setText("排序");
                    itemTouchHelper.attachToRecyclerView(null);

                    mActivity.showLoading();
                    // initData swaps in the rows the server sends back, so the list shown
                    // afterwards is the server's reply, not the local copy.
                    WebCategoryTool.upDateDataList(foodGroupFoodListJsList, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult simpleDataResult) {
                            initData(simpleDataResult);
                        }
                    });
                }
                // Rebinds every row so each one switches between the sort icon and the edit/delete
                // buttons for the new mode.
                categoryAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_btn_add_category: // 添加类目
                showDialogAddFoodGroup();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 55 is handled; the add page and the rename page both
        // start with 55 and return the whole updated list, which replaces the local one.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 55:
                        foodGroupFoodListJsList = JSON.parseArray(data.getStringExtra("proFoodGroupJsList"),FoodGroupFoodListJs.class) ;
                        categoryAdapter.setdatalist();
                        break;
                }
                break;
        }
    }

    /**
     * Reads the activity's foodGroupFoodListJsList field directly, so when that field is replaced
     * the next notify call picks up the new list.
     */
    public class CategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new CategoryViewHolder(getLayoutInflater().inflate(R.layout.item_web_category_foodgroup,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder ;
            FoodGroupFoodListJs foodGroupFoodListJs = foodGroupFoodListJsList.get(position);
            holder.tvFoodGroup.setText(""+foodGroupFoodListJs.getFoodgrorp_name());
            if(ui_type_can_move == 0){  // 不可移动
                holder.ivSort.setVisibility(View.GONE);
                holder.llDelete.setVisibility(View.VISIBLE);
                holder.llEdit.setVisibility(View.VISIBLE);
            }else{                  // 可移动
                holder.ivSort.setVisibility(View.VISIBLE);
                holder.llDelete.setVisibility(View.GONE);
                holder.llEdit.setVisibility(View.GONE);
            }

            // Rows with isDelete == 1 stay in the adapter but are collapsed, so adapter positions
            // still match indexes in the full list.
            if(foodGroupFoodListJs.getIsDelete() != 1){
                holder.setVisibility(true);
            }else{
                holder.setVisibility(false);
            }

            // Stores the position on both buttons so the shared onClick knows which entry was
            // tapped; each bind writes it again.
            holder.llDelete.setTag(position);
            holder.llEdit.setTag(position);

            holder.llDelete.setOnClickListener(this);
            holder.llEdit.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return foodGroupFoodListJsList == null ? 0 : foodGroupFoodListJsList.size();
        }

        public void setdatalist() {
            notifyDataSetChanged();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder{
            private TextView tvFoodGroup ;
            private LinearLayout llDelete ;
            private LinearLayout llEdit ;
            private ImageView ivSort ;
            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                tvFoodGroup = itemView.findViewById(R.id.tv_food_group) ;
                llDelete = itemView.findViewById(R.id.ll_delete) ;
                llEdit = itemView.findViewById(R.id.ll_edit) ;
                ivSort = itemView.findViewById(R.id.iv_sort) ;
            }

            /**
             * Showing a row restores WRAP_CONTENT height and MATCH_PARENT width, because a
             * recycled holder may have been collapsed to 0 by 0 earlier.
             */
            public void setVisibility(boolean visibility){
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if(visibility){
                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    itemView.setVisibility(View.VISIBLE);
                }else{
                    itemView.setVisibility(View.GONE);
                    param.height = 0;
                    param.width = 0 ;
                }
                itemView.setLayoutParams(param);
            }
        }

        public List<FoodGroupFoodListJs> getListData() {
            return foodGroupFoodListJsList ;
        }

        @Override
        public void onClick(View v) {
            // Taps that Tools.isFastClick reports are dropped.
            if(Tools.isFastClick()){
                return ;
            }
            int position = (int)v.getTag() ;
            switch (v.getId()){
                case R.id.ll_delete :
                    showDialogDelete(position);
                    break;
                case R.id.ll_edit:
                    showRenameDialog(position);
                    break;
            }
        }

        /**
         * Opens the shared add/edit page with the full list and the current name; the edited list
         * comes back through onActivityResult under code 55.
         */
        private void showRenameDialog(final int position){
            Intent intent = new Intent(mActivity,AddOrUpdateFoodGroupActivity.class);
            intent.putExtra("proFoodGroupJsList",Tools.toJson(foodGroupFoodListJsList,1)) ;
            intent.putExtra("food_group_name",foodGroupFoodListJsList.get(position).getFoodgrorp_name()) ;
            mActivity.startActivityForResult(intent,55);
        }

        //删除类目
        private void showDialogDelete(final int position) {
            final DialogUtil dialogUtil = new DialogUtil(WebCategoryGroupMActivity.this);
            DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
            viewHolder.tvDialogTitle.setText("警告提示");
            viewHolder.tvDialogContent.setText("删除类目会同时删除该类目下的菜品，确定删除该类目？");
            viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Tools.isFastClick()){
                        return ;
                    }
                    dialogUtil.disMiss();
                    // The entry is only flagged, not removed; the whole list, flag included, is
                    // uploaded, and the server's reply replaces it.
                    foodGroupFoodListJsList.get(position).setIsDelete(1);
                    mActivity.showLoading();    // 显示正在上传加载框
                    WebCategoryTool.upDateDataList(foodGroupFoodListJsList,new ICallBack() {
                        @Override
                        public void response(SimpleDataResult simpleDataResult) {
                            initData(simpleDataResult);
                        }
                    }) ;
                }
            });
            // Hides the loading indicator whenever this dialog closes, including when it closes
            // without a confirm.
            dialogUtil.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    disMissLoading();
                }
            });
        }
    }

    /**
     * 打开新增类目页面
     */
    private void showDialogAddFoodGroup(){
        // Passes the full list so the add page can return it with the new category; the result
        // arrives in onActivityResult under code 55.
        Intent intent = new Intent(mActivity,AddOrUpdateFoodGroupActivity.class);
        intent.putExtra("proFoodGroupJsList",Tools.toJson(foodGroupFoodListJsList,1)) ;
        mActivity.startActivityForResult(intent,55);
    }

    /**
     * Handles the server reply for both upload paths: result 1 means success, and its rows become
     * the new list; any other result keeps the current list and shows the server's message.
     */
    private void initData(SimpleDataResult res) {
        disMissLoading();
        int result = res.getResult();
        if (result == 1) {  // 成功
            foodGroupFoodListJsList = JSON.parseArray(res.getRows(),FoodGroupFoodListJs.class) ;
            categoryAdapter.notifyDataSetChanged();
        } else {  // 失败
            Tools.showToast(res.getMessage());
        }
    }
}
