/*
 * Callbacks the home presenter reports results through: opening the camera popup, plus success and
 * failure for points, sign-in and the holiday message.
 */
package com.bramerix.mix.ui.home;

import android.content.Context;

import com.bramerix.mix.model.holiday.HolidayResponse;
import com.bramerix.mix.model.points.PointsResponse;
import com.bramerix.mix.ui.base.MvpView;

public interface HomeMvpView extends MvpView {
    void openCamear(Context context);

    void getPointsSuccess(PointsResponse response);

    void getPointsFailed();

    void signInSuccess();

    void signInFailed();

    void getHolidayMsgSuccess(HolidayResponse response);

    void getHolidayMsgFailed();
}
