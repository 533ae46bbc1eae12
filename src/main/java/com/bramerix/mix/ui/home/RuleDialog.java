/*
 * Builds a points dialog that is set up through chained setters before show. The constructor finds
 * every view once and sends the three buttons to onClick, which passes OK and Cancel to an
 * optional listener and then dismisses on any button. getDialogBean fills the data for the list
 * adapter: the earned-points badge, the tip and a fixed rule table. show decides at the last
 * moment whether the three holiday pictures appear, reading their addresses from the "holiday"
 * preferences.
 */
package com.bramerix.mix.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.util.SPUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The points dialog: a top badge with the points just earned, the rows of a RuleDialogAdapter,
 * and OK / Cancel / close buttons. In holiday mode (facade), when the server allows it
 * (showDialog), the holiday pictures stored by HomeActivity frame the dialog.
 */
public class RuleDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; without a listener, OK and Cancel only dismiss, and the close button never calls
     * it.
     */
    public interface RuleClickListener {
        void okClick();

        void cancelClick();
    }

    private final View btnLayout;
    private final TextView cancelBtn;
    private final TextView okBtn;
    private final TextView closeBtn;
    private final TextView topBtn;
    private final ListView listView;
    private final ImageView capIv;
    private final ImageView leftIv;
    private final ImageView rightIv;

    /**
     * Both flags start false, so the pictures stay hidden unless setShowDialog(true) and
     * setFacade(true) are both called before show.
     */
    private boolean showDialog;
    private boolean facade;
    private RuleClickListener ruleClickListener;

    public RuleDialog(Context context, int themeResId) {
        // setContentView must run before the lookups below, since findViewById searches the
        // content that was just set.
        super(context, themeResId);
        setContentView(R.layout.dialog_rule);
        btnLayout = findViewById(R.id.dialog_rule_btns);
        cancelBtn = findViewById(R.id.dialog_rule_cancel);
        okBtn = findViewById(R.id.dialog_rule_ok);
        closeBtn = findViewById(R.id.dialog_rule_close);
        topBtn = findViewById(R.id.dialog_rule_top);
        listView = findViewById(R.id.dialog_rule_list);
        capIv = findViewById(R.id.dialog_rule_cap);
        leftIv = findViewById(R.id.dialog_rule_left);
        rightIv = findViewById(R.id.dialog_rule_right);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    /**
     * A dialog bean with the tip (msg, points), the top badge "+points" and the points rules.
     */
    public static BaseDialogBean getDialogBean(String msg, int points) {
        BaseDialogBean bean = new BaseDialogBean();
        // With points 15 the badge reads "+15", and the tip gets the message with the raw 15.
        bean.setTopBtnString("+" + points);
        bean.setTipBean(new DialogTipBean(msg, points));
        List<RuleDialogBean> rules = new ArrayList<>();
        // Each rule holds a text resource and two numbers, in the order the list shows them; the
        // numbers are fixed here, not read from the server.
        rules.add(new RuleDialogBean(R.string.rule_sign_in, 3, 0));
        rules.add(new RuleDialogBean(R.string.rule_upload, 15, 5));
        rules.add(new RuleDialogBean(R.string.rule_comment, 2, 15));
        rules.add(new RuleDialogBean(R.string.rule_like, 2, 15));
        rules.add(new RuleDialogBean(R.string.rule_follow, 2, 15));
        rules.add(new RuleDialogBean(R.string.rule_share, 10, 5));
        bean.setRuleBeanList(rules);
        return bean;
    }

    public RuleDialog setBtnVisible(boolean visible) {
        btnLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RuleDialog setCancelVisible(boolean visible) {
        cancelBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RuleDialog setOkVisible(boolean visible) {
        okBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RuleDialog setOkString(String okString) {
        okBtn.setText(okString);
        return this;
    }

    public RuleDialog setCloseBtnVisible(boolean visible) {
        closeBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RuleDialog setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    /**
     * The badge over the rows; a null msg hides it.
     */
    public RuleDialog setTopBtnMsg(String msg, int textColor, int bgColor) {
        // Text and colours are set even when msg is null; only the visibility depends on it.
        topBtn.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        topBtn.setText(msg);
        topBtn.setTextColor(textColor);
        topBtn.setBackgroundColor(bgColor);
        return this;
    }

    public RuleDialog setFacade(boolean facade) {
        this.facade = facade;
        return this;
    }

    public RuleDialog setRuleClickListener(RuleClickListener ruleClickListener) {
        this.ruleClickListener = ruleClickListener;
        return this;
    }

    public RuleDialog setAdapter(RuleDialogAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }

    @Override
    public void show() {
        // The holiday decision is made on each show, so changing the flags and showing again
        // updates the pictures.
        boolean holiday = facade && showDialog;
        SPUtils sp = new SPUtils(getContext(), "holiday");
        // Outside holiday mode each picture gets null and is hidden; in holiday mode the stored
        // address is used as returned, and only a null hides it.
        showPicture(capIv, holiday ? sp.getString("capUrl") : null);
        showPicture(leftIv, holiday ? sp.getString("leftUrl") : null);
        showPicture(rightIv, holiday ? sp.getString("rightUrl") : null);
        super.show();
    }

    private void showPicture(ImageView imageView, String url) {
        // Visibility is reset on every call, so a dialog shown first in holiday mode and again
        // outside it hides the pictures the second time.
        imageView.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // These are identity checks; the close button matches neither branch, so it only
        // dismisses.
        if (ruleClickListener != null) {
            if (v == okBtn) {
                ruleClickListener.okClick();
            } else if (v == cancelBtn) {
                ruleClickListener.cancelClick();
            }
        }
        // Dismissal comes after the listener call, so a listener that reads the dialog still sees
        // it open.
        dismiss();
    }
}
