package com.norrenia.cms.ui.activity.caipiao;
public class CaipiaoInfoActivity extends androidx.appcompat.app.AppCompatActivity {
}
