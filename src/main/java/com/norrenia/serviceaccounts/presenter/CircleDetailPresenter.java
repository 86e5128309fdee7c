/*
 * Presenter for a circle topic detail view. It takes all of its behaviour from
 * ContentDetailPresenter and only binds the circle-detail contract.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.CircleDetailContract;

import javax.inject.Inject;

public class CircleDetailPresenter extends ContentDetailPresenter<CircleDetailContract.View> implements CircleDetailContract.IPresenter {

    @Inject
    public CircleDetailPresenter() {
    }
}
