/*
 * View contract for the mall screen; it declares nothing beyond MvpView.
 */
package com.bramerix.mix.ui.mall;

import com.bramerix.mix.ui.base.MvpView;

public interface MallMvpView extends MvpView {

}
