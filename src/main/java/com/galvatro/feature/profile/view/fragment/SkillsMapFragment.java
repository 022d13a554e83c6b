/*
 * Shows the user's skill level per topic as a radar chart on a card, with a progress bar while
 * data loads and a link that opens the skills assessment in a browser. newInstance stores the user
 * and organization in static fields that every instance reads. onCreateView binds the views and
 * sets chart styling, and onActivityCreated then injects the presenter, registers this fragment as
 * its view and requests the records. Results come back through the SkillsMapView methods:
 * showTopics merges the default and fetched topics into labels and doubled values and then builds
 * the axes, data and legend, while showError hides the chart and card.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.profile.RadarMarkerView;
import com.galvatro.feature.profile.SkillsMapView;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SkillsMapFragment extends BaseFragment implements SkillsMapView {


    /**
     * These fields are static, so the values from the latest newInstance call are shared by every
     * instance and survive recreation of the fragment within the same process.
     */
    private static User user;
    private static Organization organization;
    @BindView(R.id.chart)
    public RadarChart mChart;
    @BindView(R.id.skills_map_header)
    public AppCompatTextView mSkillMapsHeaderTextView;
    @BindString(R.string.usergraph_skills_map_label)
    public String mSkillMapsLabel;
    @BindView(R.id.spider_chart_card_view)
    public CardView mSpiderCardView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressbar;
    @BindView(R.id.take_the_skill_assessment)
    public AppCompatTextView mTakeTheSkillAssessment;
    @BindString(R.string.take_the_skills_assessment)
    public String mTakeTheSkillAssessmentString;
    @Inject
    public OnBoardingPresenter mOnBoardingPresenter;
    private Unbinder unbinder;
    private Context context;
    private int progressColor;
    /**
     * Holds one value per topic, in the same order as topicLabels; the x-axis formatter and the
     * marker look up the label by that same index.
     */
    private ArrayList<RadarEntry> radarEntries;

    private List<Topic> topics;
    private boolean isNetworkConnected;
    private List<String> topicLabels;

    /**
     * The arguments go into static fields rather than the fragment's arguments bundle, so a later
     * call also replaces them for any instance already on screen.
     */
    public static SkillsMapFragment newInstance(User seriesUser, Organization org) {
        user = seriesUser;
        organization = org;
        return new SkillsMapFragment();
    }

    private void loadSkillsMap() {

        // With no user there is nothing to request, so showError hides the chart straight away.
        if (user != null) {
            mProgressbar.setVisibility(View.VISIBLE);
            // isNetworkConnected was set in onCreateView, which runs before this method.
            mOnBoardingPresenter.getPwcRecords(user.id, user.uid, isNetworkConnected);
        } else {
            showError(null);
        }
    }

    /**
     * Must run after onCreateView, because loadSkillsMap uses the bound progress bar and the
     * presenter has to be injected before it is used; onActivityCreated provides that order.
     */
    private void initialize() {
        DaggerOnBoardingComponent.builder()
                .applicationComponent(GalvaTroApplication.getApplicationComponent())
                .activityModule(new ActivityModule(getActivity()))
                .build()
                .injectSkillsMapFragment(this);

        mOnBoardingPresenter.setSkillsMapView(this);
        // With no organization, topics stays null when it is later passed to mergeTopicLevels.
        if (organization != null) {
            topics = CustomTabConfigUtil.getDefaultTopics(organization);
        }
        // Both lists start empty here and are only ever added to by showTopics.
        topicLabels = new ArrayList<>();
        radarEntries = new ArrayList<>();
        loadSkillsMap();
    }

    private void configureAxes() {
        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setYOffset(0.0f);
        xAxis.setXOffset(0.0f);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.BLACK);

        // Axis labels longer than 8 characters are shortened
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is taken modulo the label count, so topicLabels must be non-empty
                // when labels are drawn. A label such as "Leadership" (10 characters) keeps its
                // first 7 characters and gains "..", giving "Leaders..".
                if (topicLabels.get((int) value % topicLabels.size()).length() > 8) {
                    return topicLabels.get((int) value % topicLabels.size()).
                            substring(0, 7) + "..";
                } else {
                    return topicLabels.get((int) value % topicLabels.size());
                }
            }

        });

        YAxis yAxis = mChart.getYAxis();
        yAxis.setLabelCount(2, false);
        yAxis.setTextSize(9.0f);
        // The y-axis top is at least 3 and grows to the largest plotted value. With entries 2, 5
        // and 4 it becomes 5, which the formatter below shows as 2.5. With no entries it stays at
        // 3.
        float axisMaximum = 3.0f;
        for (RadarEntry entry : radarEntries) {
            axisMaximum = Math.max(axisMaximum, entry.getValue());
        }
        yAxis.setAxisMaximum(axisMaximum);
        yAxis.setAxisMinimum(0.00f);

        // Entry values are stored doubled, so labels are halved
        yAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Rounds half the value to one decimal. For example, 5 gives round(25) / 10 = 2.5,
                // 3 gives 1.5, and 4 gives 2.0, which prints as "2" because it equals its integer
                // part.
                float newValue = Math.round(value * 5) / 10f;
                return newValue == (int) newValue ? String.valueOf((int) newValue) : String.valueOf(newValue);
            }
        });
        yAxis.setDrawLabels(true);
        yAxis.setTextColor(Color.rgb(204, 204, 204));
        yAxis.setDrawTopYLabelEntry(true);
        // setChartData reads radarEntries as filled by showTopics, so this method must run only
        // after those lists are complete.
        setChartData();
        configureLegend();
    }

    /**
     * Called from onCreateView before any data exists. It sets only styling, and turning rotation
     * off keeps the web fixed so that axis labels stay in place.
     */
    private void configureChart() {
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.setWebLineWidth(1f);
        mChart.setWebColor(Color.LTGRAY);
        mChart.setWebLineWidthInner(1f);
        mChart.setWebColorInner(Color.LTGRAY);
        mChart.setWebAlpha(100);
        mChart.setDrawWeb(true);
        mChart.setRotationEnabled(false);
    }

    private void configureLegend() {
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.WHITE);
        l.setEnabled(false);
        l.setWordWrapEnabled(true);
        mChart.setDrawWeb(true);
    }


    /**
     * Wraps radarEntries in one filled dataset with no label. Value text is turned off at both the
     * dataset and the data level, and highlighting stays on so tapped points can be highlighted.
     */
    public void setChartData() {

        RadarDataSet set1 = new RadarDataSet(radarEntries, null);
        set1.setColor(Color.rgb(103, 110, 129));
        set1.setFillColor(Color.rgb(103, 110, 129));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.invalidate();
    }


    @Override
    public void showError(Throwable throwable) {
        // The log line appears only once EdDataConstant.hasLoadedSettings is true. The throwable
        // is not read here, and it may be null, as loadSkillsMap passes.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("inside onAPIFailure : ");
        }
        mProgressbar.setVisibility(View.GONE);
        mChart.setVisibility(View.GONE);
        mSpiderCardView.setVisibility(View.GONE);
    }

    @Override
    public void showTopics(List<Topic> rankerUserTopics) {
        try {
            // The merged result replaces topics and sets the order of the labels and values built
            // below.
            topics = PresentationUtility.mergeTopicLevels(topics, rankerUserTopics);
            if (topics != null && topics.size() > 0) {
                // Each topic adds one label and one value, so the two lists stay the same length
                // and line up by index, unless a parse throws partway, which ends in showError.
                for (Topic topic : topics) {

                    // The lists are appended to without clearing, so a second showTopics call adds
                    // to the labels and entries already there.
                    topicLabels.add(topic.topicLabel);
                    if (topic.level != null) {
                        // Levels are doubled before plotting, and the y-axis labels halve them
                        // back. A level of "2.5" is plotted at 5. A non-numeric level throws,
                        // which the catch below handles.
                        radarEntries.add(new RadarEntry(Float.parseFloat(topic.level) * 2)
                        );
                    } else {
                        // A topic with no level is plotted at 0, the y-axis minimum.
                        radarEntries.add(new RadarEntry(0)
                        );
                    }
                }
            }
            // The marker gets the same topicLabels list, so it sees the labels added above.
            RadarMarkerView mv = new RadarMarkerView(context, R.layout.radar_marker_view, topicLabels);
            mv.setChartView(mChart); // For bounds control
            mChart.setMarker(mv); // Set the marker to the chart 

            // Both lists are created in initialize and never set to null, so this check passes
            // whenever initialize has run.
            if (topicLabels != null && radarEntries != null) {


                configureAxes();
            }

            mProgressbar.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Reached on any exception in the block above, for example a non-numeric level;
            // showError then hides the chart area.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setPWCTopic() -> Error : " + e.toString());

            }
            showError(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection and the data request run here, after onCreateView has bound the views they
        // use.
        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_skills_map, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        // Colours the spinner with the organization's primary colour, using organization id 0 when
        // there is no user. Color.parseColor throws IllegalArgumentException if the stored value
        // is not a valid colour string.
        progressColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(getActivity(), (user != null ? user.organizationId : 0)));
        mProgressbar.getIndeterminateDrawable().setColorFilter(progressColor,
                PorterDuff.Mode.SRC_IN);
        mSkillMapsHeaderTextView.setText(mSkillMapsLabel);
        mTakeTheSkillAssessment.setText(mTakeTheSkillAssessmentString);
        // Checked once per view creation; loadSkillsMap passes this value on to the presenter.
        isNetworkConnected = SystemUtil.hasInternetConnection(context);
        configureChart();


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is still null if the view is destroyed before onActivityCreated has
        // injected it.
        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            // Sets the bound view fields to null. Each onCreateView makes a new unbinder, and
            // calling unbind twice on the same one throws.
            unbinder.unbind();
        }
    }

    @OnClick(R.id.take_assessment_container)
    public void onTakeAssessmentClick() {
        String embedUrl;
        // Nothing opens when there is no user or no token.
        if (user != null && user.jwtToken != null) {
            // The URL is built from the user's token and organization host name, then opened in a
            // browser with the organization id.
            embedUrl = PresentationUtility.buildEmbedUrl(context, user.jwtToken, user.organizationHostName);
            BrowserNavigator.openBrowser(context, embedUrl, null, false, (user != null ? user.organizationId : 0));
        }

    }

}
