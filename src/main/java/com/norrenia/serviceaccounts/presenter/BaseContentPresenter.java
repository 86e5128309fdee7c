/*
 * Abstract presenter that ties topic operations to the content-list contract; subclasses supply
 * the list requests.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.BaseContentContract;

public abstract class BaseContentPresenter extends TopicOperationPresenter<BaseContentContract.View> implements BaseContentContract.IPresenter {

}
