/*
 * View callbacks that report whether the interest confirmation succeeded.
 */
package com.bramerix.mix.ui.interest;

import com.bramerix.mix.ui.base.MvpView;

public interface InterestMvpView extends MvpView{
    void confirmSuccess();
    void confirmFail();
}
