/*
 * Holds the setup for the rule dialog and the task or progress dialog: image URLs for the border,
 * top picture and close button, the top button's text and color, lists of rule and mission
 * entries, and one tip. It has no logic. Each getter returns the stored reference as it is, so a
 * list it returns is the same object the setter received. HomeActivity gets one from
 * RuleDialog.getDialogBean and passes it to the presenter's dialog methods.
 */
package com.bramerix.mix.ui.home;

import java.util.List;

/**
 * <p>
 * 用于规则dialog和任务/进步dialog的基类JavaBean
 */

public class BaseDialogBean {

    /**
     * URLs are kept as plain strings, and nothing here checks their format or whether they are
     * null.
     */
    private String borderUrl;
    private String topImageUrl;
    private String closeUrl;

    private String topBtnString;
    private String topBtnColor;

    /**
     * Either list may be null until its setter is called, because no field here has a default.
     */
    private List<RuleDialogBean> ruleBeanList;
    private List<MissionDialogBean> missionBeanList;

    /**
     * The single tip shown in the dialog, or null if none was set.
     */
    private DialogTipBean tipBean;

    public String getBorderUrl() {
        return borderUrl;
    }

    public void setBorderUrl(String borderUrl) {
        this.borderUrl = borderUrl;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    public void setTopImageUrl(String topImageUrl) {
        this.topImageUrl = topImageUrl;
    }

    public String getCloseUrl() {
        return closeUrl;
    }

    public void setCloseUrl(String closeUrl) {
        this.closeUrl = closeUrl;
    }

    public String getTopBtnString() {
        return topBtnString;
    }

    public void setTopBtnString(String topBtnString) {
        this.topBtnString = topBtnString;
    }

    public String getTopBtnColor() {
        return topBtnColor;
    }

    public void setTopBtnColor(String topBtnColor) {
        this.topBtnColor = topBtnColor;
    }

    public List<RuleDialogBean> getRuleBeanList() {
        return ruleBeanList;
    }

    public void setRuleBeanList(List<RuleDialogBean> ruleBeanList) {
        this.ruleBeanList = ruleBeanList;
    }

    public List<MissionDialogBean> getMissionBeanList() {
        return missionBeanList;
    }

    public void setMissionBeanList(List<MissionDialogBean> missionBeanList) {
        this.missionBeanList = missionBeanList;
    }

    public DialogTipBean getTipBean() {
        return tipBean;
    }

    public void setTipBean(DialogTipBean tipBean) {
        this.tipBean = tipBean;
    }


}
