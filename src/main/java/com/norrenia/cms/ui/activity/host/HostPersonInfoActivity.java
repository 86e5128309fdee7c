package com.norrenia.cms.ui.activity.host;
public class HostPersonInfoActivity extends androidx.appcompat.app.AppCompatActivity {
}
