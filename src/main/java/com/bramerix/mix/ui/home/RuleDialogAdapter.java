/*
 * Turns a BaseDialogBean into list rows for an AdapterView. The constructor keeps the tip and
 * copies the rule list. tipCount() shifts each rule's position by one when a tip exists. getView()
 * then fills a recycled or freshly inflated item_rule_dialog row from whichever bean getItem()
 * returns.
 */
package com.bramerix.mix.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a rule dialog: the tip first (if the bean has one), then the rules.
 */
public class RuleDialogAdapter extends BaseAdapter {

    private final Context context;
    private final DialogTipBean tipBean;
    /**
     * A copy of the bean's list, so a null list simply gives no rule rows.
     */
    private final List<RuleDialogBean> rules = new ArrayList<>();

    public RuleDialogAdapter(Context context, BaseDialogBean dialogBean) {
        this.context = context;
        this.tipBean = dialogBean.getTipBean();
        if (dialogBean.getRuleBeanList() != null) {
            rules.addAll(dialogBean.getRuleBeanList());
        }
    }

    private int tipCount() {
        return tipBean == null ? 0 : 1;
    }

    @Override
    public int getCount() {
        return tipCount() + rules.size();
    }

    @Override
    public Object getItem(int position) {
        // With a tip and three rules, getCount() is 4 and position 2 maps to rules.get(1); without
        // a tip, position 2 maps to rules.get(2).
        return position < tipCount() ? tipBean : rules.get(position - tipCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rule_dialog, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_rule_name);
        TextView points = convertView.findViewById(R.id.item_rule_points);
        Object item = getItem(position);
        if (item instanceof DialogTipBean) {
            name.setText(tipBean.getMsg());
            name.setTypeface(null, Typeface.BOLD);
            points.setText(context.getString(R.string.rule_points, tipBean.getPoints()));
        } else {
            RuleDialogBean rule = (RuleDialogBean) item;
            name.setText(context.getString(rule.getNameRes()));
            // Reset to normal because a recycled view may have been the bold tip row.
            name.setTypeface(null, Typeface.NORMAL);
            // A maxTimes of 0 picks the once-only text with just the points; any other value also
            // passes maxTimes, for example 5 points up to 3 times.
            points.setText(rule.getMaxTimes() == 0
                    ? context.getString(R.string.rule_points_once, rule.getPoints())
                    : context.getString(R.string.rule_points_times, rule.getPoints(), rule.getMaxTimes()));
        }
        return convertView;
    }
}
