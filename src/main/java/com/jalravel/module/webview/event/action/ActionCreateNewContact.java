/*
 * Opens the contacts app's new-contact screen with ACTION_INSERT, prefilling name and phone from
 * the name and mobile parameters.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.jalravel.module.webview.utils.MapUtil;

/**
 * Action - 新建联系人：打开通讯录的新建界面，填入 name、mobile
 */
public class ActionCreateNewContact extends BaseAction {

    public ActionCreateNewContact(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, MapUtil.getString(protocolParam, "name"));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, MapUtil.getString(protocolParam, "mobile"));
        // Nothing is reported back to the page; the action ends once the screen opens.
        mContext.startActivity(intent);
    }
}
