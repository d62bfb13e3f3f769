/*
 * Builds the popup marker for a highlighted point on a line chart of scale readings. It finds the
 * bean behind the point and fills rows for time, weight, stability, operation and warning, hiding
 * all content when no bean matches. draw uses the point's x position to decide whether the marker
 * fits to the right of the point, paints a dot and a pointer triangle on that side, and stores the
 * choice in isRight. getOffset, which the base MarkerView calls while drawing, then places the box
 * on the same side and centres it vertically on the point.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.VolatilityDetailBean;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.util.List;

public class MyMarkerView extends MarkerView {
    /**
     * width is the horizontal span that draw compares with the point's x to decide which side has
     * room for the marker.
     */
    private int width,heigh,deth;

    /**
     * The side chosen by the latest draw; it starts as true, so the marker sits to the right until
     * a draw says otherwise.
     */
    boolean isRight ;
    private LineChart mLineChart;
    private List<VolatilityDetailBean> mList;
    private RelativeLayout mRlTime,mRlWeigth,mRlStatus,mRlOperation;
    private LinearLayout mRlWarn;

    private  LinearLayout mLlItem;
    private TextView mTvTime,mTvWeigth,mTvStatus,mTvOperation,mTvWarn;
    public MyMarkerView(Context context, int layoutResource,int width,int heigh,LineChart lineChart,List<VolatilityDetailBean> list) {
        super(context, layoutResource);
        isRight = true;
        this.width = width;
        this.heigh = heigh;
        mLineChart = lineChart;
        mList = list;
        mLlItem =  findViewById(R.id.ll_item);
        mRlTime = findViewById(R.id.lr_time);
        mTvTime = findViewById(R.id.tv_time);
        mRlWeigth = findViewById(R.id.lr_weigth);
        mTvWeigth = findViewById(R.id.tv_weigth);
        mRlStatus = findViewById(R.id.lr_status);
        mTvStatus = findViewById(R.id.tv_status);
        mRlOperation = findViewById(R.id.lr_operation);
        mTvOperation = findViewById(R.id.tv_operation);
        mRlWarn  = findViewById(R.id.lr_warn);
        mTvWarn = findViewById(R.id.tv_warn);
    }

    //每次回调内容时调用该方法
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's index in the chart's first data set is used as the index into mList, so
        // mList must be in the same order as that data set's entries. An index past the end of
        // mList leaves detailBean null, which hides the content.
        int index = ((LineDataSet)mLineChart.getLineData().getDataSetByIndex(0)).getEntryIndex(e);
        VolatilityDetailBean detailBean;
        if (index > mList.size() - 1) {
            detailBean = null;
        }else {
            detailBean = mList.get(index);
        }

        if(detailBean != null){
            mLlItem.setVisibility(View.VISIBLE);
            mTvTime.setText(DateUtil.getHHmmss(detailBean.getVolatility_date()));
            mTvWeigth.setText(detailBean.getUse_value()+"g");
            // Stability codes 10, 11 and 12 have labels; any other value shows the fallback label.
            switch (detailBean.getIs_stable()){
                case 10:
                    mTvStatus.setText("超重");
                    break;
                case 11:
                    mTvStatus.setText("稳定");
                    break;
                case 12:
                    mTvStatus.setText("波动");
                    break;
                default:
                    mTvStatus.setText("未知");
                    break;
            }
            // Operation codes 661 and 663 to 667 show the operation row with a label; any other
            // code, 662 included, hides the row.
            switch (detailBean.getOperation()){
                case 661:
                    mTvOperation.setText("空闲");
                    mRlOperation.setVisibility(View.VISIBLE);
                    break;
                case 663:
                    mTvOperation.setText("管理卡");
                    mRlOperation.setVisibility(View.VISIBLE);
                    break;
                case 664:
                    mTvOperation.setText("消费");
                    mRlOperation.setVisibility(View.VISIBLE);
                    break;
                case 665:
                    mTvOperation.setText("放托盘");
                    mRlOperation.setVisibility(View.VISIBLE);
                    break;
                case 666:
                    mTvOperation.setText("取托盘");
                    mRlOperation.setVisibility(View.VISIBLE);
                    break;
                case 667:
                    mTvOperation.setText("提交订单");
                    mRlOperation.setVisibility(View.VISIBLE);
                    break;
                default:
                    mRlOperation.setVisibility(View.GONE);
                    break;
            }

            // Warning code 0 hides the warning row. Each listed code shows its own label, and any
            // unlisted non-zero code still shows the row, with the fallback label.
            switch (detailBean.getWarne_type()){
                case 0:
                    mRlWarn.setVisibility(View.GONE);
                    break;
                case 301:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("没绑定用户");
                    break;
                case 302:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("重量变动了");
                    break;
                case 304:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("余额不足");
                    break;
                case 305:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("未检测到用户");
                    break;
                case 307:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("超出最大金额或最大重量");
                    break;
                case 308:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("离线模式告警");
                    break;
                case 309:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("菜品界面识别托盘跳转");
                    break;
                case 310:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("读盘1秒内重量异常变大");
                    break;
                case 311:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("称断开连接");
                    break;
                case 312:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("压称报警");
                    break;
                case 313:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("超重告警");
                    break;
                default:
                    mRlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText("未知");
                    break;
            }
        }else{
            mLlItem.setVisibility(View.GONE);
        }
        // Called last because the base class measures and lays out the marker view here, so the
        // sizes that getOffset and draw later read match the text just set.
        super.refreshContent(e, highlight);
    }

    //根据标记显示在点的右侧或左侧设置偏移量，并使其垂直居中于该点
    @Override
    public MPPointF getOffset() {
        // On the right, the box's left edge sits 39 px past the point, against the base of the
        // triangle drawn 16 to 40 px out. On the left, the box's right edge sits 39 px before the
        // point. Both shift the box up by half its height to centre it on the point.
        if(isRight)
            return new MPPointF(39, -(getHeight()/2));
        else
            return new MPPointF(-(getWidth()+39), -(getHeight()/2));
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Paint mPointPaint=new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(getResources().getColor(R.color.blue_1f8ce8));
        canvas.drawCircle(posX,posY,10,mPointPaint);

        Paint mPointPaint1=new Paint();
        mPointPaint1.setColor(getResources().getColor(R.color.translucent_black_30));
        Path path = new Path();//创建 一个Path对象
        // The marker goes right only when the room between posX and width exceeds the marker's
        // width plus 80 px. E.g. width 1080, marker 300 and posX 600 leave 480 > 380, so it goes
        // right; posX 800 leaves 280, so it goes left.
        if(width - posX > getWidth() +80){//可以在line的右侧
            isRight = true;
            //这里绘制小三角形
            path.moveTo(posX+16, posY);//移动到三角形的一个角
            path.lineTo(posX+40, posY-20);
            path.lineTo(posX+40, posY+20);
            path.lineTo(posX+16, posY);
        }else {//不可以在line的右侧
            isRight = false;
            // 逆时针画三角形
            path.moveTo(posX-16, posY);//移动到三角形的一个角
            path.lineTo(posX-40, posY-20);
            path.lineTo(posX-40, posY+20);
            path.lineTo(posX-16, posY);
        }
        canvas.drawPath(path, mPointPaint1);
        // Runs after isRight is set, so the base class's call to getOffset uses the side chosen
        // for this frame.
        super.draw(canvas, posX, posY);
    }
}
