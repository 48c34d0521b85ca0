/*
 * Sets up a LineChart passed in by the caller to plot up to two history series against string x
 * labels, then attaches a tap marker. The constructor first picks the two series titles from type.
 * ChartInit then sets the chart's look and touch handling. settingChat styles the axes, fits the
 * left axis to the values of both series, builds the data sets with per-type value text and loads
 * them. Only after that does the constructor cap the visible window at five x positions and scroll
 * to the last label. The instance itself serves only as the source of context and resources, and
 * all chart state lives on the passed chart.
 */
package com.health.doctor.chart;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryMPChart extends LineChart {
    /**
     * One-decimal formatter used for left-axis labels of every type except 5 and for point values
     * of type 1, so 72.46 prints as "72.5".
     */
    DecimalFormat format=new DecimalFormat("0.0");
    /**
     * Two-decimal formatter for point values of types 3 and 4, so 5.678 prints as "5.68".
     */
    DecimalFormat dformat=new DecimalFormat("0.00");
    private Context context;
    /**
     * Labels copied into the LineDataSets. The constructor overwrites them by type before
     * settingChat reads them; type 5 replaces only the first, and any other unknown type keeps
     * these defaults.
     */
    private String title1="平均心率";
    private String title2="运动时长";
    /**
     * chat is the chart that actually gets configured. xVals1 labels its x axis and sets the
     * scroll target, while xVals2 feeds only the marker text and needs an item for every x index a
     * point can have.
     */
    public HistoryMPChart(Context context, LineChart chat, List<Entry> yVals1,
                          List<Entry> yVals2,List<String> xVals1,List<String> xVals2
                          , int type) {
        super(context);
        this.context=context;
        // Titles must be chosen here, before settingChat creates the data sets that take them.
        if(type==1){
            title1="体重(kg)";
            title2="BMI";
        }else if(type==2){
            title1="收缩压(mmHg)";
            title2="舒张压(mmHg)";
        }else if(type==3){
            title1="餐后血糖(mmol/L)";
            title2="空腹血糖(mmol/L)";
        }else if(type==4){
            title1="总胆固醇(mmol/L)";
            title2="甘油三酯(mmol/L)";
        }else if(type==5){
            title1="步数";
        }
        // Order matters: settingChat calls setData, and the visible-range cap and scroll below act
        // on the loaded data.
        ChartInit(chat);
        settingChat(chat, yVals1,yVals2,xVals1,type);
        // With 12 labels, five fit on screen and the user drags to reach the rest.
        chat.setVisibleXRangeMaximum(5);//显示的条数
        HistoryMarkerView mv=new HistoryMarkerView(context,R.layout.marker_view, xVals2);
        chat.setMarkerView(mv);
        // Scrolls so the last label is in view, e.g. index 11 of 12 labels; an empty xVals1 passes
        // -1.
        chat.moveViewToX(xVals1.size()-1);
    }
    /**
     * Turns on drag with deceleration, separate x and y scaling and touch, and keeps pinch zoom
     * off so the axes scale independently; animateX(0) gives a zero-length animation.
     */
    public void ChartInit(LineChart chat){
        chat.setLogEnabled(true);
        chat.setBackgroundColor(Color.WHITE);
        chat.setDrawGridBackground(false);
        // no description text
        chat.setDescription("");

        chat.setDragEnabled(true);
        chat.setDragDecelerationEnabled(true);
        chat.setScaleXEnabled(true);
        chat.setScaleYEnabled(true);
        // no border
        chat.setDrawBorders(false);
        chat.animateX(0);
        chat.setScrollContainer(true);
        chat.setTouchEnabled(true);

        chat.setPinchZoom(false);
    }
    /**
     * Both yVals1 and yVals2 are read with size() before any null check, so both must be non-null
     * lists on entry; xVals becomes the x-axis labels of the loaded data.
     */
    public void settingChat(LineChart chat,List<Entry> yVals1,
                            List<Entry> yVals2,List<String> xVals,int type){

        XAxis xAxis=chat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setAxisLineWidth(10f);
        xAxis.setTextColor(getResources().getColor(R.color.black_kehu));

        xAxis.resetLabelsToSkip();

        xAxis.setAvoidFirstLastClipping(true);

        // The right axis stays present but is drawn with no labels, grid or line.
        YAxis yAxis=chat.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setTextSize(15f);
        yAxis.setDrawGridLines(false);//右侧坐标横线
        yAxis.setDrawAxisLine(false);
        YAxis leftAxis=chat.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(getResources().getColor(R.color.black_kehu));
        // Left-axis labels are hidden by setDrawLabels(false) below, so these formatters only take
        // effect if labels are turned on: whole numbers for type 5, one decimal otherwise, and an
        // exact 0 prints as "0" rather than "0.0".
        if(type==5){
            leftAxis.setValueFormatter(new YAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    String data="0";
                    if(value!=0){
                        data=(int)value+"";
                    }
                    return data;
                }
            });
        }else{
            leftAxis.setValueFormatter(new YAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    String data="0";
                    if(value!=0){
                        data=format.format(value)+"";
                    }
                    return data;
                }
            });
        }

        // Lets the axis minimum set below be other than zero.
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);//左侧坐标点的数显示与否
        leftAxis.setDrawAxisLine(false);
        // Pools values of both series so one axis range covers both lines.
        List<Float> yValues=new ArrayList<Float>();
        if(yVals1.size()>0){
            for(int i=0;i<yVals1.size();i++){
                yValues.add(yVals1.get(i).getVal());
            }
        }
        if(yVals2.size()>0){
            for(int i=0;i<yVals2.size();i++){
                yValues.add(yVals2.get(i).getVal());
            }
        }
        if(yValues.size()>0){
            float yMaxValue=Collections.max(yValues);
            float yMinValue=Collections.min(yValues);
            // Pads both ends by a fifth of the maximum: values 60..120 give an axis of 36..144,
            // and 10..100 gives -10..120 because the lower pad also uses the maximum.
            leftAxis.setAxisMaxValue(yMaxValue+yMaxValue/5);//上下留出对应的空间
            leftAxis.setAxisMinValue(yMinValue-yMaxValue/5);
        }


        chat.zoom(0, 0, 0, 0);

        // The legend is hidden, so the titles do not appear on screen.
        Legend legend=chat.getLegend();
        legend.setEnabled(false);

        LineDataSet set1=new LineDataSet(yVals1,title1);
        set1.setColor(getResources().getColor(R.color.yellow_kehu));
        LineDataSet set2=new LineDataSet(yVals2,title2);

        // Both lines get cubic smoothing at 0.2, width 2, solid circles and a transparent
        // highlight, so a tap shows the marker but no visible highlight line.
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setLineWidth(2f);
        set1.setCircleSize(3f);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(getResources().getColor(R.color.blue));

        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setValueTextColor(getResources().getColor(R.color.black_text));

        set2.setColor(getResources().getColor(R.color.blue_kehu));
        set2.setDrawCircleHole(false);
        set2.setCircleSize(3f);
        set2.setCircleColor(getResources().getColor(R.color.blue));
        set2.setDrawCubic(true);
        set2.setCubicIntensity(0.2f);
        set2.setLineWidth(2f);
        set2.setHighLightColor(Color.TRANSPARENT);
        set2.setValueTextColor(getResources().getColor(R.color.black_text));

        // Point value text by type: 3 and 4 two decimals, 1 one decimal, 5 and any other type a
        // whole number truncated by the int cast (8765.9 shows "8765"); every branch prints an
        // exact 0 as "0".
        if(type==3||type==4){
            set1.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry,
                                                int dataSetIndex, ViewPortHandler viewPortHandler) {
                    String data="0";
                    if(value!=0){
                        data=dformat.format(value)+"";
                    }
                    return data;
                }
            });
            set2.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry,
                                                int dataSetIndex, ViewPortHandler viewPortHandler) {
                    String data="0";
                    if(value!=0){
                        data=dformat.format(value)+"";
                    }
                    return data;
                }
            });
        }
        else if(type==1){
            set1.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry,
                                                int dataSetIndex, ViewPortHandler viewPortHandler) {
                    String data="0";
                    if(value!=0){
                        data=format.format(value)+"";
                    }
                    return data;
                }
            });
            set2.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry,
                                                int dataSetIndex, ViewPortHandler viewPortHandler) {
                    String data="0";
                    if(value!=0){
                        data=format.format(value)+"";
                    }
                    return data;
                }
            });
        }
        else if(type==5){
            set1.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry,
                                                int dataSetIndex, ViewPortHandler viewPortHandler) {
                    String data="0";
                    if(value!=0){
                        data=(int)value+"";
                    }
                    return data;
                }
            });
            set2.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry,
                                                int dataSetIndex, ViewPortHandler viewPortHandler) {
                    String data="0";
                    if(value!=0){
                        data=(int)value+"";
                    }
                    return data;
                }
            });
        }
        else{
            set1.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry,
                                                int dataSetIndex, ViewPortHandler viewPortHandler) {
                    String data="0";
                    if(value!=0){
                        data=(int)value+"";
                    }
                    return data;
                }
            });
            set2.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value, Entry entry,
                                                int dataSetIndex, ViewPortHandler viewPortHandler) {
                    String data="0";
                    if(value!=0){
                        data=(int)value+"";
                    }
                    return data;
                }
            });
        }
        // set1 is added first so it gets data set index 0; a null list leaves its set out.
        ArrayList<LineDataSet> dataSets=new ArrayList<LineDataSet>();

        if(yVals1!=null){
            dataSets.add(set1);
        }
        if(yVals2!=null){
            dataSets.add(set2);
        }
        // Each Entry's x index picks its label from xVals.
        LineData lineData=new LineData(xVals,dataSets);
        lineData.setDrawValues(true);
        lineData.setValueTextSize(12f);
        chat.setData(lineData);
    }
    /**
     * Tap tooltip that inflates marker_view and writes "label,value" into its text view, e.g.
     * label "A" and value 72.5 give "A,72.5".
     */
    public class HistoryMarkerView extends MarkerView{

        /**
         * Field initializers run after super has inflated the layout, so findViewById finds the
         * text view here.
         */
        private TextView mContentTv=(TextView) findViewById(R.id.tv_content_marker_view);
        private List<String> xVals;
        public HistoryMarkerView(Context context, int layoutResource, List<String> xVals) {
            super(context, layoutResource);
            this.xVals=xVals;
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The label comes from the marker's own list, not the axis labels, by the entry's x
            // index; an index past its end throws IndexOutOfBoundsException.
            mContentTv.setText(xVals.get(e.getXIndex())+","+e.getVal());
        }
        @Override
        public int getXOffset(float xpos) {
            // Shifts left by half the marker width so it is centred on the point.
            return -(getWidth()/2);
        }

        @Override
        public int getYOffset(float ypos) {
            // Shifts up by the full marker height so it sits above the point.
            return -getHeight();
        }
    }
}
