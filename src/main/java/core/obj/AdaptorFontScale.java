/*
 * Renders each font-scale preset as a TextView row built from the resource the caller supplies,
 * bolding and tinting the selected one. A tap on a row hands that row's item to
 * MainActivity.requestPermissionAndApplyFontSize. The activity is held only to route those taps.
 * Selection lives on each ItemFont and getView reads it on every bind, so a redraw after the flags
 * change shows the new selection.
 */
package core.obj;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import core.screen.MainActivity;

/**
 * Rows of font-scale presets. The selected preset is highlighted, and a tap on a row applies it
 * through MainActivity.
 */
public class AdaptorFontScale extends ArrayAdapter<ItemFont> {
    private MainActivity mainActivity;

    public AdaptorFontScale(MainActivity mainActivity, int resource, List<ItemFont> items) {
        super(mainActivity, resource, items);
        this.mainActivity = mainActivity;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast assumes the row resource is a bare TextView; the text ArrayAdapter puts there
        // from the item's toString is replaced by the title on the next line.
        TextView view = (TextView) super.getView(position, convertView, parent);
        final ItemFont item = getItem(position);
        view.setText(item.getTitle());
        // Both branches set typeface and background explicitly, because a recycled convertView may
        // still carry the bold and tint of the row it showed before.
        view.setTypeface(null, item.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
        view.setBackgroundColor(item.isSelect() ? Color.parseColor("#B2EBF2") : Color.TRANSPARENT);
        // A listener is set on every bind and captures this position's item, so a recycled view
        // never applies the preset it used to show.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.requestPermissionAndApplyFontSize(item);
            }
        });
        return view;
    }
}
