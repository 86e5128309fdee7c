/*
 * Opens the contacts app with the phone number from the mobile parameter prefilled.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.jalravel.module.webview.utils.MapUtil;

/**
 * Action - 添加到已有联系人：打开通讯录选择联系人，把 mobile 加进去
 */
public class ActionAddExistContact extends BaseAction {

    public ActionAddExistContact(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        // ACTION_INSERT_OR_EDIT with the contact item type lets the user choose an existing
        // contact to add the number to, or create a new one.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, MapUtil.getString(protocolParam, "mobile"));
        mContext.startActivity(intent);
    }
}
