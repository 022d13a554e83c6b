/*
 * Shows a chart marker with text "label : value" for the highlighted point. The label is taken
 * from the supplied list by the highlight's x index, and the value is the entry's y halved and
 * truncated.
 */
package com.galvatro.feature.profile;

import android.content.Context;
import android.widget.TextView;

import com.galvatro.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class RadarMarkerView extends MarkerView {

    private TextView contentText;
    private List<String> labels;

    /**
     * The layout must contain a TextView with id tvContent; labels must cover every x index that
     * can be highlighted.
     */
    public RadarMarkerView(Context context, int layoutResource, List<String> labels) {
        super(context, layoutResource);

        contentText = (TextView) findViewById(R.id.tvContent);
        this.labels = labels;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String text = null;
        if (e != null && highlight != null) {
            // Example: highlight x 2.0 and entry y 7.0 give labels[2] + " : 3", since 7 / 2 = 3.5
            // truncates to 3.
            text = labels.get((int) highlight.getX()) + " : " + (int) (e.getY() / 2.0F);
        } else if (e == null && highlight != null) {
            // With a highlight but no entry, the value shown is 0.
            text = labels.get((int) highlight.getX()) + " : " + 0;
        }
        // When the highlight is null, the text keeps whatever was last set.
        if (text != null) {
            contentText.setText(text);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width (integer division) and up by its height plus 10
        // pixels, so it sits centered above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
