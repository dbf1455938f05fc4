/*
 * Shows one Sunday-to-Saturday week, weeksBack weeks before the current one, as seven date cells
 * with weekday labels. onCreate takes weeksBack from the arguments and the chosen date from
 * ProMainActivity.CHOOSEN_DATE, onCreateView inflates the layout and saves its default text
 * colours, and every onResume rebuilds the cells. Days after today are greyed. A click on an
 * earlier day selects only that cell and, if the activity implements DateItemClickCallback,
 * reports the day's yyyyMMdd text and month number. Preselection of the chosen date is gated by
 * the static ProMainviewAdapter.NOT_FIRST flag.
 */
package com.telvavel.main.view;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.main.adapter.ProMainviewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass showing one week of dates.
 * Activities that contain this fragment may implement
 * {@link OneWeekCalendarFragment.DateItemClickCallback}
 * to receive date selections.
 * Use the {@link OneWeekCalendarFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OneWeekCalendarFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_WEEKS_BACK = "one_week_calendar_fragment";
    private static final String ARG_CHOSEN_DATE = "one_week_calendar_fragment_choose_date";

    private int weeksBack;

    private int currentChosenTime = 0;

    private View myView;                // 我的view
    // 从星期一到星期日的TextView
    private List<TextView> weekDayTextView = new ArrayList<TextView>();
    // 从近到远日期的TextView // 点击才会改变这个TextView,点击前和点击后
    private List<TextView> monthDayTextView = new ArrayList<TextView>();
    /**
     * Both lists are filled in cell order, index 0 for the Saturday and 6 for the Sunday, so
     * onClick reads both at the clicked cell's index.
     */
    private List<String> monthList = new ArrayList<String>();
    private List<String> dateListToCompare = new ArrayList<String>();
    // Text colours as inflated, by monthDayId and weekDayId index
    private ColorStateList[] dateDefaultColors = new ColorStateList[7];
    private ColorStateList[] weekDayDefaultColors = new ColorStateList[7];
    private int weekDayId[] = new int[]{
            R.id.calendar_mon, R.id.calendar_tue, R.id.calendar_wen,
            R.id.calendar_thr, R.id.calendar_fri, R.id.calendar_sat, R.id.calendar_sun};
    /**
     * Index i is the cell for Saturday minus i days: text_date_seven is the Saturday and
     * text_date_one the Sunday.
     */
    private int monthDayId[] = new int[]{
            R.id.text_date_seven, R.id.text_date_six, R.id.text_date_five,
            R.id.text_date_four, R.id.text_date_three, R.id.text_date_two, R.id.text_date_one
    };
    /**
     * time is the yyyyMMdd string and month is 1 to 12 as text.
     */
    public interface DateItemClickCallback{
        void DateItemSelected(String time,String month);
    }


    public OneWeekCalendarFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OneWeekCalendarFragment.
     */
    public static OneWeekCalendarFragment newInstance(int weeksBack, String chosenDate) {
        OneWeekCalendarFragment fragment = new OneWeekCalendarFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_WEEKS_BACK, weeksBack);
        args.putString(ARG_CHOSEN_DATE, chosenDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("lifecycle","on creat   " + weeksBack);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            weeksBack = getArguments().getInt(ARG_WEEKS_BACK);
            String tempTime = ProMainActivity.CHOOSEN_DATE;
            // Integer.valueOf throws NumberFormatException unless CHOOSEN_DATE holds numeric text,
            // and the comparison in initMyView needs it in yyyyMMdd form.
            currentChosenTime = Integer.valueOf(tempTime);
            Log.v("weekDay", "currentChosenTime  : " + currentChosenTime);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("lifecycle","on onCreateView   " + weeksBack);
        myView = inflater.inflate(R.layout.calendar_item_view, container, false);
        for (int i = 0; i < 7; i++) {
            // These are saved before any recolouring, so each initMyView pass can restore the
            // layout's colours on days that are selectable.
            dateDefaultColors[i] = ((TextView) myView.findViewById(monthDayId[i])).getTextColors();
            weekDayDefaultColors[i] = ((TextView) myView.findViewById(weekDayId[i])).getTextColors();
        }
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initMyView();
        Log.v("lifecycle","on onResume   " + weeksBack);
    }

    @Override
    public void onClick(View v) {
        // Unless the host activity implements the callback, nothing happens, not even selection;
        // each case maps a cell id to its list index.
        if (getActivity() instanceof DateItemClickCallback){
            switch (v.getId()){
                case R.id.text_date_one:
                    clearSelected();
                    monthDayTextView.get(6).setSelected(true);
                    ((DateItemClickCallback)getActivity()).DateItemSelected(dateListToCompare.get(6),monthList.get(6));
                    break;
                case R.id.text_date_two:
                    ((DateItemClickCallback)getActivity()).DateItemSelected(dateListToCompare.get(5),monthList.get(5));
                    clearSelected();
                    monthDayTextView.get(5).setSelected(true);
                    break;
                case R.id.text_date_three:
                    ((DateItemClickCallback)getActivity()).DateItemSelected(dateListToCompare.get(4),monthList.get(4));
                    clearSelected();
                    monthDayTextView.get(4).setSelected(true);
                    break;
                case R.id.text_date_four:
                    ((DateItemClickCallback)getActivity()).DateItemSelected(dateListToCompare.get(3),monthList.get(3));
                    clearSelected();
                    monthDayTextView.get(3).setSelected(true);
                    break;
                case R.id.text_date_five:
                    ((DateItemClickCallback)getActivity()).DateItemSelected(dateListToCompare.get(2),monthList.get(2));
                    clearSelected();
                    monthDayTextView.get(2).setSelected(true);
                    break;
                case R.id.text_date_six:
                    ((DateItemClickCallback)getActivity()).DateItemSelected(dateListToCompare.get(1),monthList.get(1));
                    clearSelected();
                    monthDayTextView.get(1).setSelected(true);
                    break;
                case R.id.text_date_seven:
                    clearSelected();
                    monthDayTextView.get(0).setSelected(true);
                    ((DateItemClickCallback)getActivity()).DateItemSelected(dateListToCompare.get(0),monthList.get(0));
                    break;
                default:
                    ((DateItemClickCallback)getActivity()).DateItemSelected("others","13");
                    break;
            }

        }

    }

    // 初始化设置颜色啊TextView的属性
    @SuppressLint("SimpleDateFormat")
    private void initMyView() {
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        // 当前日期;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowTime);

        SimpleDateFormat simpleDateFormatCompare = new SimpleDateFormat("yyyyMMdd");
        // A yyyyMMdd integer grows with the date, because year, month and day fill the digits from
        // most to least significant, so the <= test below compares days.
        int maxDateValue=Integer.valueOf(simpleDateFormatCompare
                .format(calendar.getTime()));

		/*
		 * 获得今天是星期几，然后换算多少天到本周星期六，
		 * 这时候calendar对象就设置成了本周的星期六的时间
		 */
        int addnum = (7 - calendar.get(Calendar.DAY_OF_WEEK));
        // Calendar.SUNDAY is 1 and SATURDAY 7, so addnum is the number of days to this week's
        // Saturday: a Wednesday (4) adds 3, and a Saturday adds 0.
        calendar.add(Calendar.DATE, addnum);
        // A negative weeksBack would move forward instead.
        calendar.add(Calendar.DATE, weeksBack * (-7));        // 向前回溯 weeksBack 周
        Date lastDate = calendar.getTime(); // 所显示一周的最后一天
        // Clearing lets repeated onResume calls rebuild the seven entries instead of appending to
        // them, which keeps indexes 0 to 6 aligned with onClick.
        monthDayTextView.clear();
        weekDayTextView.clear();
        monthList.clear();
        dateListToCompare.clear();
        for (int i = 0; i < 7; i++) {
            // Resetting to the Saturday on each pass makes the -i offset absolute instead of
            // piling onto the previous day.
            calendar.setTime(lastDate); // 设置成Date
            TextView textView = (TextView) myView.findViewById(monthDayId[i]);
            calendar.add(Calendar.DATE, -i);
            textView.setText(simpleDateFormat.format(calendar.getTime()));
            int nowFullTimeValue=Integer.valueOf(simpleDateFormatCompare
                    .format(calendar.getTime()));
            // Index i is Saturday minus i days; weekDayId runs Monday to Sunday.
            int weekDayIndex = (12 - i) % 7;
            TextView dayInWeek = (TextView) myView.findViewById(weekDayId[weekDayIndex]);
            // Today and earlier days get the listener and their layout colours; later days are
            // greyed and get no listener in this pass.
            if(nowFullTimeValue<=maxDateValue){
                textView.setOnClickListener(this);
                textView.setTextColor(dateDefaultColors[i]);
                dayInWeek.setTextColor(weekDayDefaultColors[weekDayIndex]);
            }else {
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_white_can_not_choose));
                dayInWeek.setTextColor(getActivity().getResources().getColor(R.color.color_white_can_not_choose));
            }
            dateListToCompare.add(simpleDateFormatCompare
                    .format(calendar.getTime()));
            // The chosen date is preselected only while the shared static flag is false, and the
            // flag is then set, so later passes skip this.
            if (nowFullTimeValue == currentChosenTime&&!ProMainviewAdapter.NOT_FIRST){
                textView.setSelected(true);
                ProMainviewAdapter.NOT_FIRST=true;
            }
            monthDayTextView.add(textView);
            int weekInt = calendar.get(Calendar.DAY_OF_WEEK);
            // SUNDAY and default share one branch, so every day appends its label and month,
            // keeping these lists index-aligned with the cells.
            switch (weekInt) {
                case Calendar.SUNDAY:
                default:
                    weekDayTextView.add(dayInWeek);
                    int tempMonthInt = calendar.get(Calendar.MONTH);
                    // Calendar.MONTH counts from 0, so the first month is stored as "1".
                    String tempMonthString = String.valueOf((tempMonthInt + 1));
                    monthList.add(tempMonthString);
                    break;
            }
        }
    }

    // 清楚选中
    public void clearSelected(){
        Log.v("datefen","in clearSelected");
        for (int i = 0; i < monthDayTextView.size(); i++) {
            monthDayTextView.get(i).setSelected(false);
        }
    }
}
