/*
 * Declares a singleton-scoped Dagger component built from HttpModule. It exposes the user,
 * announcement, column, file, topic and portal network API interfaces through getters, so
 * HttpModule must be able to provide each of these types.
 */
package com.norrenia.serviceaccounts.dagger2.component;

import com.norrenia.serviceaccounts.dagger2.module.HttpModule;
import com.norrenia.serviceaccounts.net.AnnouncementApis;
import com.norrenia.serviceaccounts.net.ColumnApis;
import com.norrenia.serviceaccounts.net.FileApis;
import com.norrenia.serviceaccounts.net.PortalApis;
import com.norrenia.serviceaccounts.net.TopicApis;
import com.norrenia.serviceaccounts.net.UserApis;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {HttpModule.class})
public interface HttpComponent {

    UserApis getUserApis();

    AnnouncementApis getAnnouncementApis();

    ColumnApis getColumnApis();

    FileApis getFileApis();

    TopicApis getTopicApis();

    PortalApis getPortalApis();
}
